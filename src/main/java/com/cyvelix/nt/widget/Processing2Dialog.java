/*
 * Adds a left icon to ProcessingDialog; since the dialog is already shown on construction,
 * setLeftImage changes it while visible and unhides the icon.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.view.View;

/**
 * 带左侧图标的处理中提示框（园区匿名/实名模式切换时使用）。
 */
public class Processing2Dialog extends ProcessingDialog {

	public Processing2Dialog(Context context) {
		super(context);
	}

	public void setLeftImage(int resId) {
		leftImage.setImageResource(resId);
		leftImage.setVisibility(View.VISIBLE);
	}
}
