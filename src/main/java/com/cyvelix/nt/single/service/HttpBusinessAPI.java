/*
 * Sends POST requests through a new HttpAsyncClient and hands image display to the ImageLoader
 * singleton. Each request path is prefixed with the current base address. post is synchronized,
 * but every call replaces the shared httpClient field with a fresh client, so the field holds only
 * the latest one.
 */
package com.cyvelix.nt.single.service;

import android.content.Context;
import android.widget.ImageView;

import com.ralnenia.statistic.service.HttpAsyncClient;
import com.ralnenia.statistic.service.core.IResponseListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 网络请求接口调用
 * 
 */
public class HttpBusinessAPI {
	private static final String BASE_URL_INTERNET = "http://api.example:8002/api/v1.0/";// 接口地址
	private static final String BASE_URL_LOCAL = "http://192.168.0.103/api/v1.0/";// 接口地址
	/**
	 * Public and mutable, so reassigning it changes the target of every later post call.
	 */
	public static String BASE_URL = BASE_URL_INTERNET;
	
	private static HttpAsyncClient httpClient;
	
	
	public static synchronized void post(String url, List<NameValuePair> params, IResponseListener responseListener){
		// The arguments are packed in this order: full URL, listener, then form parameters.
		Object[] obj = new Object[] { BASE_URL + url, responseListener,params };
		httpClient = new HttpAsyncClient();
		httpClient.execute(obj);
	}
	
	/**
	 * context is not used here.
	 */
	public static void imageLoader(Context context, ImageView imageView, String imageUrl, ImageLoadingListener loadingListener){
		 ImageLoader.getInstance().displayImage(imageUrl, imageView, loadingListener);
	}

}
