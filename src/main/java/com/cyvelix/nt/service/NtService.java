/*
 * Keeps a connectivity-change broadcast receiver registered for the service's lifetime and
 * subscribes itself to the receiver's static listener list, so each onNetChange callback shows a
 * short toast on the application context. onCreate registers both and onDestroy undoes both in the
 * same order.
 */
package com.cyvelix.nt.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.cyvelix.nt.broadcast.ConnectionChangeReceiver;
import com.cyvelix.nt.util.T;

/**
 * 此服务监听网络连接变化
 */
public class NtService extends Service implements ConnectionChangeReceiver.netEventHandler {

	private ConnectionChangeReceiver netStateChangeReceiver;

	public NtService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service runs only when started.
		return null;
	}

	/* 注册广播，处理网络连接变化问题 */
	@Override
	public void onCreate() {
		super.onCreate();

		netStateChangeReceiver = new ConnectionChangeReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netStateChangeReceiver, mFilter);
		ConnectionChangeReceiver.mListeners.add(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (netStateChangeReceiver != null) {
			unregisterReceiver(netStateChangeReceiver);
		}
		ConnectionChangeReceiver.mListeners.remove(this);
	}

	@Override
	public void onNetChange() {
		T.showShort(getApplication(), "网络已断开...");

	}
}
