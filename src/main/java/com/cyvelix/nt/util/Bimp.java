package com.cyvelix.nt.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页共用的已选图片：drr 为图片路径，bmp 为对应的缩略图
 */
public class Bimp {
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();

	/**
	 * 清空所选图片并回收图片内存
	 */
	public static void clear() {
		for (Bitmap b : bmp) {
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
		bmp.clear();
		drr.clear();
	}
}
