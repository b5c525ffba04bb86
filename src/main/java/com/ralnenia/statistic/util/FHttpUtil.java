/*
 * Posts text and bitmap updates to the activity's UI thread, so they can be called from any
 * thread. runOnUiThread runs the Runnable at once when already on that thread and queues it
 * otherwise. loadUrl4Iv fetches a bitmap through CWebService.getURLBitmap, shows it and writes it
 * to a file as PNG on a new thread.
 */
package com.ralnenia.statistic.util;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.util.CWebService;

import java.io.FileOutputStream;

/**
 * 在界面线程上填充文字、图片；网络图片下载后保存到本地文件
 */
public class FHttpUtil {

	public static void loadStr4Tv(FragmentActivity activity, final TextView tv,
			final String text) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				tv.setText(text);
			}
		});
	}

	public static void loadBitmap4Iv(FragmentActivity activity, final ImageView iv,
			final Bitmap bitmap) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				iv.setImageBitmap(bitmap);
			}
		});
	}

	/**
	 * 下载图片显示到 iv，并以 PNG 保存到 saveAbsPath
	 */
	public static void loadUrl4Iv(FragmentActivity activity, String url,
			final ImageView iv, final String saveAbsPath) {
		CWebService.getURLBitmap(activity, url, new CWebService.WebHandlerCallBack2() {
			@Override
			public void callBack(Object obj) {
				// Any result that is not a bitmap, null included, leaves both the view and the
				// file untouched.
				if (!(obj instanceof Bitmap)) {
					return;
				}
				final Bitmap bitmap = (Bitmap) obj;
				iv.setImageBitmap(bitmap);
				// Compression runs on its own thread; the quality value 100 has no effect on
				// lossless PNG.
				new Thread(new Runnable() {
					public void run() {
						try {
							FileOutputStream out = new FileOutputStream(saveAbsPath);
							try {
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
							} finally {
								out.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
	}
}
