package com.cyvelix.nt.single.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片压缩、Base64 与读取
 */
public class ImageUtil {
	/** 上传与显示用图片的最长边 */
	private static final int MAX_SIDE = 1024;

	/**
	 * 按比例缩小到最长边不超过 MAX_SIDE，小图原样返回；null 返回 null
	 */
	public static Bitmap comp(Bitmap image) {
		if (image == null) {
			return null;
		}
		int w = image.getWidth();
		int h = image.getHeight();
		int side = Math.max(w, h);
		if (side <= MAX_SIDE) {
			return image;
		}
		float scale = (float) MAX_SIDE / side;
		return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(w * scale)),
				Math.max(1, Math.round(h * scale)), true);
	}

	/**
	 * JPEG(100) 编码后转 Base64，用于上传字段；null 返回 ""
	 */
	public static String getBitmapStrBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * 文件路径或 content:// / file:// Uri 读成图片（按 MAX_SIDE 取样），失败返回 null
	 */
	public static Bitmap pathToBitmap(Context context, String path) {
		try {
			boolean isUri = path.contains("://");
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			decode(context, path, isUri, opts);
			int side = Math.max(opts.outWidth, opts.outHeight);
			int sample = 1;
			while (side / (sample * 2) >= MAX_SIDE) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			return decode(context, path, isUri, opts);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap decode(Context context, String path, boolean isUri,
			BitmapFactory.Options opts) throws Exception {
		if (!isUri) {
			return BitmapFactory.decodeFile(path, opts);
		}
		InputStream is = context.getContentResolver().openInputStream(Uri.parse(path));
		try {
			return BitmapFactory.decodeStream(is, null, opts);
		} finally {
			is.close();
		}
	}
}
