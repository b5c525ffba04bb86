/*
 * Turns a bitmap into the Base64 string sent in the img1 to img6 upload fields by passing it
 * straight to ImageUtil.
 */
package com.cyvelix.nt.util;

import android.graphics.Bitmap;

import com.cyvelix.nt.single.utils.ImageUtil;

/**
 * 上传图片转字符串
 */
public class StreamTools {

	/**
	 * 图片转 Base64 上传串（img1..img6 字段），与 ImageUtil.getBitmapStrBase64 相同
	 */
	public static String parseToByteStr(Bitmap bitmap) {
		return ImageUtil.getBitmapStrBase64(bitmap);
	}
}
