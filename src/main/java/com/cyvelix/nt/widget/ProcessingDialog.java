/*
 * A Dialog showing a spinner and one message line, with a left image that subclasses may fill; it
 * shows itself from the constructor.
 */
package com.cyvelix.nt.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;

/**
 * 处理中提示框：转圈加一行文字。创建即显示，只由代码关闭；dismiss 可重复调用。
 */
public class ProcessingDialog extends Dialog {

	private TextView messageText;
	protected ImageView leftImage;

	public ProcessingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_processing);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		messageText = (TextView) findViewById(R.id.processing_message_text);
		leftImage = (ImageView) findViewById(R.id.processing_left_image);
		// A touch outside the dialog does not close it.
		setCanceledOnTouchOutside(false);
		// On a finishing activity show is skipped and the dialog stays hidden.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		show();
	}

	public void setMessage(String msg) {
		messageText.setText(msg);
	}

	@Override
	public void dismiss() {
		// Guarding on isShowing and catching the exception from a destroyed window makes repeated
		// or late dismiss calls harmless.
		if (!isShowing()) {
			return;
		}
		try {
			super.dismiss();
		} catch (IllegalArgumentException e) {
			// 所属界面已销毁
		}
	}
}
