/*
 * Sends the url and form pairs through CWebService.synReqSessionHandler on the background thread.
 * A non-null body is wrapped in a locally built 200 response with a UTF-8 string entity. A null
 * body or any exception gives null instead. onPostExecute hands the result to the listener on the
 * UI thread. The listener is only stored once doInBackground runs, so it must be passed as the
 * second execute argument.
 */
package com.ralnenia.statistic.service;

import android.os.AsyncTask;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.util.CWebService;
import com.ralnenia.statistic.service.core.IResponseListener;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;

import java.util.List;

/**
 * 异步表单请求。参数为 {String url, IResponseListener listener, List&lt;NameValuePair&gt; params}；
 * 请求经 CWebService（应用的会话）发出，结果在界面线程交给 listener，失败时为 null
 */
public class HttpAsyncClient extends AsyncTask<Object, Void, HttpResponse> {
	private IResponseListener listener;

	public HttpAsyncClient() {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected HttpResponse doInBackground(Object... params) {
		String url = (String) params[0];
		listener = (IResponseListener) params[1];
		List<NameValuePair> pairs = (List<NameValuePair>) params[2];
		try {
			String body = CWebService.synReqSessionHandler(AppManager.getInstance(), url, pairs);
			if (body == null) {
				return null;
			}
			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1,
					HttpStatus.SC_OK, "OK");
			response.setEntity(new StringEntity(body, "UTF-8"));
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		// A null second argument is allowed and simply drops the result.
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
