/*
 * Wraps a Dialog with a title, a message and up to two buttons. The constructor builds and shows
 * the dialog at once, so the setters run afterwards and change what is already on screen; each
 * button runs the caller's listener and then closes the dialog.
 */
package com.cyvelix.nt.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyvelix.nt.R;

/**
 * 标题、提示文字和两个按钮的确认框。创建即显示；按钮点击先回调调用者，再关闭对话框。
 */
public class ConfirmDialog {

	private Dialog dialog;
	private TextView titleText;
	private TextView messageText;
	private Button negativeBtn;
	private Button positiveBtn;

	public ConfirmDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_confirm);
		// A transparent window background lets the layout's own shape show without the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		titleText = (TextView) dialog.findViewById(R.id.confirm_title_text);
		messageText = (TextView) dialog.findViewById(R.id.confirm_message_text);
		negativeBtn = (Button) dialog.findViewById(R.id.confirm_negative_btn);
		positiveBtn = (Button) dialog.findViewById(R.id.confirm_positive_btn);
		// Showing a dialog on a finishing activity can fail, so in that case the dialog is built
		// but never shown.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		dialog.show();
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	/** 单位 sp */
	public void setMessageSize(float size) {
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setMessageGravity(int gravity) {
		messageText.setGravity(gravity);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(negativeBtn, text, listener);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(positiveBtn, text, listener);
	}

	private void setButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		// The button is made visible here, so a button the caller never sets keeps whatever
		// visibility the layout gives it.
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null listener still leaves a button that just closes the dialog; the listener
				// runs first, so it can read the dialog's views before dismissal.
				if (listener != null) {
					listener.onClick(v);
				}
				dismiss();
			}
		});
	}

	public void dismiss() {
		// Skipping a dialog that is not showing, and swallowing the exception when its window is
		// already gone, makes dismiss harmless to call twice or after the activity ends.
		if (!dialog.isShowing()) {
			return;
		}
		try {
			dialog.dismiss();
		} catch (IllegalArgumentException e) {
			// 所属界面已销毁
		}
	}
}
