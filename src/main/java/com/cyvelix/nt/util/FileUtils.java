package com.cyvelix.nt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.cyvelix.nt.finals.StorageFinals;
import com.cyvelix.nt.single.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 本地图片文件：发布图片的临时目录、封面缓存、保存图片
 */
public class FileUtils {
	/** 选图、拍照、压缩时用的临时目录，发布完成后由 deleteDir 删除 */
	public static final String SDPATH = Environment.getExternalStorageDirectory()
			+ "/" + StorageFinals.ST_NEITAODIR + "/tmp/";
	private static final String COVER_DIR = "/cover/";
	private static final String PICTURE_DIR = "/pictures/";

	public static boolean existSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 删除临时图片目录 SDPATH 下的全部文件
	 */
	public static void deleteDir() {
		deleteFiles(new File(SDPATH));
	}

	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteFiles(f);
			}
			f.delete();
		}
	}

	/**
	 * 读缓存的用户封面，没有时返回 null
	 */
	public static Bitmap getUserCover(Context context, String userId) {
		File file = new File(getDir(context, COVER_DIR), userId + ".png");
		if (!file.isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/**
	 * 保存图片：name 不为 null 时存为该用户的封面（getUserCover 读取），为 null 时存到图片目录。
	 * 返回文件路径，失败返回 null
	 */
	public static String savaBitmap(Context context, Bitmap bitmap, String name) {
		File dir = getDir(context, name == null ? PICTURE_DIR : COVER_DIR);
		if (bitmap == null || dir == null) {
			return null;
		}
		File file = new File(dir, (name == null ? String.valueOf(System
				.currentTimeMillis()) : name) + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static File getDir(Context context, String sub) {
		String root = FileUtil.getRootFilePath(context);
		if (root == null) {
			return null;
		}
		File dir = new File(root + "/" + StorageFinals.ST_NEITAODIR + sub);
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		return dir;
	}
}
