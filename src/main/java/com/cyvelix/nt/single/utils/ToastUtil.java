/*
 * Shows toasts in two ways: directly through the static showToast, or through a singleton that
 * posts each text to a Handler, which builds the Toast. init must run before getInstance, which
 * otherwise throws. The Context first passed to init is kept for every later toast.
 */
package com.cyvelix.nt.single.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.text.MessageFormat;

/**
 * toast显示工具类
 * 
 */
public class ToastUtil {
	private static ToastUtil sInstance;
	private final Context mContext;
	/**
	 * toast显示时长，默认短时间
	 * 
	 */
	private int duration = Toast.LENGTH_SHORT;
	/**
	 * Handler() binds to the looper of the thread that creates the singleton, so toasts posted
	 * from other threads are shown on that thread. The duration travels in arg1.
	 */
	private final Handler mToast = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Toast.makeText(mContext, (String) msg.obj, msg.arg1).show();
		};
	};

	public static void showToast(Context con, String content, int lenth) {
		Toast.makeText(con, content, lenth).show();
	}

	private ToastUtil(Context context) {
		this.mContext = context;
	}

	public static void init(Context context) {
		if (sInstance == null) {
			sInstance = new ToastUtil(context);
		}
	}

	public static ToastUtil getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException("LZToast has not been inited.");
		}
		return sInstance;
	}

	public void showToast(String str) {
		// arg1 is left at 0, which is Toast.LENGTH_SHORT.
		Message msg = Message.obtain(mToast, 0, str);
		msg.sendToTarget();
	}

	public void showToast(int res) {
		showToast(mContext.getString(res));
	}

	public void showToast(int res, int duration) {
		showToast(mContext.getString(res), duration);
	}

	public void showToast(String str, int duration) {
		Message msg = Message.obtain(mToast, 0, str);
		msg.arg1 = duration;
		msg.sendToTarget();
	}

	/**
	 * MessageFormat fills the placeholders {0}, {1}, and so on in the resource string from array,
	 * in order.
	 */
	public void showToast(int formatRes, Object[] array) {
		showToast(MessageFormat.format(mContext.getString(formatRes), array));
	}
}
