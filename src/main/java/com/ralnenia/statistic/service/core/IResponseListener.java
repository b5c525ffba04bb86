/*
 * Callback interface that receives an Apache HttpResponse.
 */
package com.ralnenia.statistic.service.core;

import org.apache.http.HttpResponse;

public interface IResponseListener {
	void onResponse(HttpResponse response);

}
