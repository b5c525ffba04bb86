/*
 * HTTP helper shared across the process that wraps one OkHttpClient with a persistent cookie
 * store, so session cookies set by the server are sent on later requests. Every request goes
 * through buildRequest, which makes a form POST when fields are given and a GET otherwise.
 * reqSessionHandler runs the call on a three-thread pool and passes a Reader to the callback
 * through a Handler, while syncReqSessionHandler blocks the calling thread. Reader2String reads a
 * Reader into one string.
 */
package com.cyvelix.nt.common.net;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.cyvelix.nt.app.AppManager;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

public class CWebService {
	/**
	 * Created on the first getInstance call and reused for every call after it.
	 */
	private static CWebService mThis = null;
	private static String tag = "WebHandlerUtils";
	private final OkHttpClient client;
	/**
	 * At most three requests run at once; further submissions wait in the pool's queue.
	 */
	private static int THREAD_COUNT = 3;// 3个线程，可根据硬件情况扩展
	ExecutorService executorService = Executors
			.newFixedThreadPool(THREAD_COUNT);

	private CWebService(Application context) {
		client = new OkHttpClient();
		client.setCookieHandler(new CookieManager(new PersistentCookieStore(
				context), CookiePolicy.ACCEPT_ALL));
	}

	public static CWebService getInstance(Application context) {
		if (mThis == null) {
			if (context == null) {
				// With a null argument, the AppManager instance is used instead; once the
				// singleton exists, the argument of any later call is ignored.
				context = AppManager.getInstance();
			}
			mThis = new CWebService(context);
		}
		return mThis;
	}

	public void reqSessionHandler(String market_uri,
			List<NameValuePair> nameValuePairs,
			final WebHandlerCallBack webHandlerCallBack) {
		final Request request = buildRequest(market_uri, nameValuePairs);
		if (request != null) {
			// 主线程处理
			final Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					webHandlerCallBack.callBack((Reader) msg.obj);
				}
			};
			// 开子线程访问网络
			executorService.submit(new Runnable() {
				public void run() {
					try {
						Response response;
						response = client.newCall(request).execute();
						// The Reader streams the response body, so the callback does the reading
						// on the handler's thread rather than the pool thread.
						mHandler.sendMessage(mHandler.obtainMessage(0,
								response.body().charStream()));
					} catch (IOException e) {
						// On IOException the callback runs with a null reader.
						e.printStackTrace();
						mHandler.sendEmptyMessage(0);
					}
				}
			});
		}
	}

	public Reader syncReqSessionHandler(String market_uri,
			List<NameValuePair> nameValuePairs) {
		final Request request = buildRequest(market_uri, nameValuePairs);
		Reader reader = null;
		if (request != null) {
			// 同步访问网络
			Response response;
			try {
				response = client.newCall(request).execute();
				reader = response.body().charStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Stays null when the url is null or empty, or when the call throws IOException.
		return reader;
	}

	private Request buildRequest(String url, List<NameValuePair> nameValuePairs) {
		Request request = null;
		if (url != null && !"".equals(url)) {
			// A new cookie manager is set on every request built, backed by the store of the
			// AppManager instance rather than the constructor's context.
			client.setCookieHandler(new CookieManager(new PersistentCookieStore(
					AppManager.getInstance()), CookiePolicy.ACCEPT_ALL));
			// nameValuePairs must not be null; an empty list gives a GET. A null value is sent as
			// an empty string, so ("dyid", null) becomes dyid=.
			if (nameValuePairs.size() > 0) {
				FormEncodingBuilder formBodyBuilder = new FormEncodingBuilder();
				for (NameValuePair it : nameValuePairs) {
					formBodyBuilder.add(it.getName(), it.getValue() == null ? "" : it.getValue());
				}
				request = new Request.Builder().url(url)
						.post(formBodyBuilder.build()).build();
			} else {
				request = new Request.Builder().url(url).build();
			}
		}
		return request;
	}

	/**
	 * 数据返回回调，渲染的最后一步
	 * 
	 */
	public interface WebHandlerCallBack {
		public void callBack(Reader reader);
	}

	public static String Reader2String(Reader reader) {
		BufferedReader in = new BufferedReader(reader);
		String line = null;
		StringBuffer buffer = new StringBuffer();
		try {
			// readLine drops line breaks, so "a\nb" becomes "ab"; if an IOException occurs, the
			// text read up to that point is returned.
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
}
