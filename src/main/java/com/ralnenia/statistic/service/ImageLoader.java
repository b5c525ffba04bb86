/*
 * Fetches an image by HTTP GET on a new thread with a 5-second connect timeout. When the response
 * is 200 and decodes to a bitmap, the image is set on the ImageView through the activity's UI
 * thread.
 */
package com.ralnenia.statistic.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

	/**
	 * Holds the last bitmap decoded by any call. Each success overwrites it, and it is written
	 * from background threads.
	 */
	static Bitmap bitmap = null;

	public static void loadImage(final Activity activity,
			final ImageView imageView, final String urlpath) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL(urlpath);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					// 设置连接超时的时间
					conn.setConnectTimeout(5 * 1000);
					// 判断请求是否成功
					Bitmap loaded = null;
					if (conn.getResponseCode() == 200) {
						// 获取数据
						InputStream inputStream = conn.getInputStream();
						loaded = BitmapFactory.decodeStream(inputStream);
						bitmap = loaded;
					}
					// A non-200 response or an undecodable stream leaves the view unchanged.
					if (loaded == null)
						return;
					final Bitmap result = loaded;

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							imageView.setImageBitmap(result);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
