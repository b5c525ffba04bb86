/*
 * Builds the app's storage paths, preferring external storage and falling back to a private
 * internal directory, each with FILE_FOLDER appended. getDownloadDir and getRootUploadPath both
 * start from getRootFilePath, and both return null when no root is found. Only the upload path
 * creates its directories.
 */
package com.cyvelix.nt.single.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 获取sdcard路径
 * 
 */
public class FileUtil {

	protected static final String FILE_FOLDER = "/alrito";
	protected   static final String FILE_LOG = "/Log";
	protected   static final String FILE_DOWNLOAD = "/download";// 下载
	protected   static final String FILE_UPLOAD = "/upfile";				// 上传
	protected    static final String INTERNAL_FILES_PATH ="files";			// 手机内存files目录
	protected   static final String INTERNAL_COMMON_PATH = "common";		// 手机内存中该应用用于存储的目录 
	
	/**
	 * 获取SD卡根目录，不可用时取手机内存目录
	 */
	public static String getRootFilePath(Context mContext) {
		// getExternalFilePath yields a non-empty path whenever the storage directory object
		// exists. The internal fallback is therefore taken only when that object is null, because
		// mounted state is not checked.
		String path = getExternalFilePath();
		if (TextUtils.isEmpty(path)) {
			path = getInternalDir(mContext);
			if(TextUtils.isEmpty(path)){
				return null;
			}
		} 
		return path;
	}

	/**
	 * 获取外部存储路径
	 */
	public static String getExternalFilePath() {
		String path = null;
		File sdcard = Environment.getExternalStorageDirectory();
		if (sdcard == null) {
			return null;
		}
		path = new StringBuilder(sdcard.getAbsolutePath()).append(FILE_FOLDER).toString();
		return path;
	}

	/****
	 * 获取手机内存中本程序的存储路径
	 */
	public static String getInternalDir(Context context) {
		String path;
		// getDir creates the app-private directory if needed. The appended FILE_FOLDER subfolder
		// is not created here.
		File dir = context.getDir(INTERNAL_FILES_PATH, Context.MODE_PRIVATE);
		if (dir == null) {
			return null;
		}
		path = new StringBuilder(dir.getAbsolutePath()).append(FILE_FOLDER)
				.toString();

		return path;
	}
	
	/****
	 * 获取下载的路径
	 */
	public static String getDownloadDir(Context context) {
		String path;
		String rootPath = getRootFilePath(context);
		if (rootPath == null) {
			return null;
		}
		// The root already ends in FILE_FOLDER, so this gives <root>/alrito/alrito/download. The
		// directory is not created here.
		path = new StringBuilder(rootPath).append(FILE_FOLDER)
				.append(FILE_DOWNLOAD).toString();

		return path;
	}
	
	/**
	 * 获取用于文件上传的目录
	 */
	public static String getRootUploadPath(Context context){
		String rootPath = getRootFilePath(context);
		String uploadPath = null;
		if(!TextUtils.isEmpty(rootPath)){
			File tem = new File(rootPath);
			// Each level is created only if missing, and null is returned if either mkdirs fails.
			// FILE_UPLOAD already starts with a slash, so the joined path contains "//", which
			// File collapses.
			if(tem.exists() || tem.mkdirs()){
				tem = new File(rootPath + "/" + FILE_UPLOAD);
				if(tem.exists() || tem.mkdirs()){
					uploadPath = tem.getAbsolutePath();
				}
			}
		}
		return uploadPath;
	}

}
