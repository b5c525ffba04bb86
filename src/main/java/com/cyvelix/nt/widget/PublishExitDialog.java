/*
 * Wraps a ConfirmDialog asking whether to abandon the current edit. Its negative button only
 * dismisses the dialog, and the caller supplies the positive action.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class PublishExitDialog {
	private Context mContext ;
	ConfirmDialog dialog ;

	public PublishExitDialog(Context context) {
		super();
		this.mContext = context ;
		dialog = new ConfirmDialog(mContext);
		dialog.setTitle("提示") ;
		dialog.setMessage("放弃此次编辑？");
		// Parses to a message size of 16.
		dialog.setMessageSize(Float.valueOf("16"));
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setNegativeButton("继续", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Refers to the dialog field, so it closes the dialog built in this constructor.
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * 设定 放弃 按钮事件
	 */
	public void setPositiveButton (String text, View.OnClickListener click) {
		dialog.setPositiveButton(text, click);
	}
}
