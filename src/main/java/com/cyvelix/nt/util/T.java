/*
 * Shorthand for toasts: resource ids are resolved to strings, and every overload ends in show,
 * which hands the text and duration to ToastUtil.
 */
package com.cyvelix.nt.util;

import android.content.Context;
import android.widget.Toast;

import com.cyvelix.nt.single.utils.ToastUtil;

/**
 * Toast 简写，交给 ToastUtil 显示
 */
public class T {

	public static void showShort(Context context, CharSequence message) {
		show(context, message, Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, CharSequence message) {
		show(context, message, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_LONG);
	}

	public static void show(Context context, CharSequence message, int duration) {
		// String.valueOf turns a null message into the text "null" rather than failing.
		ToastUtil.showToast(context, String.valueOf(message), duration);
	}
}
