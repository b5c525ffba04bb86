/*
 * Drives a verification-code button through a countdown with an Android CountDownTimer. init must
 * run before start or cancel, as it records the button and its original text, background and text
 * colour. start disables the button and shows the label with the remaining seconds on each tick;
 * finishing or cancel restores the saved look.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 发送验证码按钮的倒计时：start 后按钮不可点，显示“文字(剩余秒数)”；
 * 倒计时结束恢复可点并显示提示文字，cancel 则把按钮完全恢复原样。
 */
public class CountDownButton {
	private final long millisInFuture;
	private final long countDownInterval;
	private CountDownTimer timer;

	private Button button;
	private String tickText;
	private Drawable tickBackground;
	private Integer tickTextColor;

	private CharSequence origText;
	private Drawable origBackground;
	private ColorStateList origTextColor;

	public CountDownButton(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	public void init(Context context, Button btn) {
		this.button = btn;
		origText = btn.getText();
		origBackground = btn.getBackground();
		origTextColor = btn.getTextColors();
		tickText = origText.toString();
	}

	public void init(Context context, Button btn, String tickText, Drawable tickBackground, int tickTextColor) {
		init(context, btn);
		this.tickText = tickText;
		this.tickBackground = tickBackground;
		this.tickTextColor = tickTextColor;
	}

	public void start() {
		// Restarting cancels the running timer, so two timers never write to the same button.
		if (timer != null) {
			timer.cancel();
		}
		button.setEnabled(false);
		// Only the optional tick background and colour given to the five-argument init are
		// applied.
		if (tickBackground != null) {
			button.setBackgroundDrawable(tickBackground);
		}
		if (tickTextColor != null) {
			button.setTextColor(tickTextColor);
		}
		showSeconds(millisInFuture);
		timer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				showSeconds(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				// After the original look is restored, the text becomes tickText, which equals the
				// original text unless the five-argument init set another.
				timer = null;
				restore();
				button.setText(tickText);
			}
		}.start();
	}

	public void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// cancel before init only stops a timer, since there is no button to restore.
		if (button != null) {
			restore();
		}
	}

	private void showSeconds(long millis) {
		// Seconds round up: 59001 ms shows 60 and 59000 ms shows 59.
		button.setText(tickText + "(" + ((millis + 999) / 1000) + ")");
	}

	private void restore() {
		button.setText(origText);
		button.setBackgroundDrawable(origBackground);
		button.setTextColor(origTextColor);
		button.setEnabled(true);
	}
}
