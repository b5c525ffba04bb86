package com.cyvelix.nt.util;

/**
 * 列表图片加载任务的占位对象：调用方只创建它，图片由 Tool.imageLoader 加载
 */
public class AsyncImageTask {

	public AsyncImageTask() {
	}
}
