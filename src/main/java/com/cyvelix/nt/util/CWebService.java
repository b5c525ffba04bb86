package com.cyvelix.nt.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyvelix.nt.app.AppManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Reader;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

/**
 * 应用的全部接口请求入口。请求交给 common.net.CWebService（同一个 OkHttp 客户端、同一个持久化的 Cookie 会话），
 * 在后台线程执行；回调总在主线程，失败时结果为 null。
 */
public class CWebService {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	/**
	 * 接口返回的文本，失败时为 null
	 */
	public interface WebHandlerCallBack {
		void callBack(String result);
	}

	/**
	 * 返回对象（如 Bitmap），失败时为 null
	 */
	public interface WebHandlerCallBack2 {
		void callBack(Object obj);
	}

	/**
	 * 在主线程调用同步请求时抛出
	 */
	public static class IoOnMainThreadExecption extends Exception {
		public IoOnMainThreadExecption() {
			super("network request on main thread");
		}
	}

	private static com.cyvelix.nt.common.net.CWebService service(Context context) {
		Context app = context == null ? null : context.getApplicationContext();
		return com.cyvelix.nt.common.net.CWebService
				.getInstance(app instanceof Application ? (Application) app : null);
	}

	private static String request(Context context, String url, List<NameValuePair> params) {
		try {
			Reader reader = service(context).syncReqSessionHandler(url, params);
			return reader == null ? null
					: com.cyvelix.nt.common.net.CWebService.Reader2String(reader);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void post(final WebHandlerCallBack callBack, final String result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.callBack(result);
			}
		});
	}

	/**
	 * 带会话的异步请求：参数非空时 POST 表单，为空时 GET
	 */
	public static void reqSessionHandler(final Context context, final String url,
			final List<NameValuePair> params, final WebHandlerCallBack callBack) {
		EXECUTOR.submit(new Runnable() {
			public void run() {
				post(callBack, request(context, url, params));
			}
		});
	}

	/**
	 * 不带 Context 的请求，同样使用应用的会话
	 */
	public static void callWebHandler(String url, List<NameValuePair> params,
			WebHandlerCallBack callBack) {
		reqSessionHandler(AppManager.getInstance(), url, params, callBack);
	}

	/**
	 * 注册/登录请求，服务器返回的新会话 Cookie 会自动保存
	 */
	public static void loginWebHandler(Context context, String url,
			List<NameValuePair> params, WebHandlerCallBack callBack) {
		reqSessionHandler(context, url, params, callBack);
	}

	/**
	 * 同步请求，只能在后台线程调用；失败返回 null
	 */
	public static String synReqSessionHandler(Context context, String url,
			List<NameValuePair> params) throws IoOnMainThreadExecption {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IoOnMainThreadExecption();
		}
		return request(context, url, params);
	}

	/**
	 * 后台保存图片，回调得到文件路径，失败为 null。name 不为 null 时保存为该用户的封面
	 */
	public static void savaBitmapHandler(final Context context, final Bitmap bitmap,
			final String name, final WebHandlerCallBack callBack) {
		EXECUTOR.submit(new Runnable() {
			public void run() {
				post(callBack, FileUtils.savaBitmap(context, bitmap, name));
			}
		});
	}

	/**
	 * 下载图片，主线程回调 Bitmap，失败为 null
	 */
	public static void getURLBitmap(Context context, final String url,
			final WebHandlerCallBack2 callBack) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						callBack.callBack(loadedImage);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						callBack.callBack(null);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						callBack.callBack(null);
					}
				});
			}
		});
	}
}
