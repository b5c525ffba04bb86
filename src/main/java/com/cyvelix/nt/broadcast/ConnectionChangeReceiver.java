/*
 * Recomputes the shared network state on every connectivity broadcast. Only when that state is
 * NETWORN_NONE does it call onNetChange on each handler in the static mListeners list. Handlers
 * add and remove themselves through that list.
 */
package com.cyvelix.nt.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.util.NetUtil;

import java.util.ArrayList;

/**
 * 网络连接变化：更新 AppManager.mNetWorkState，网络断开时通知监听者
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	public static ArrayList<netEventHandler> mListeners = new ArrayList<netEventHandler>();

	public interface netEventHandler {
		void onNetChange();
	}

	public ConnectionChangeReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppManager.mNetWorkState = NetUtil.getNetworkState(context);
		if (AppManager.mNetWorkState == NetUtil.NETWORN_NONE) {
			// Iterating over a copy lets a handler remove itself from mListeners inside
			// onNetChange without breaking the loop.
			for (netEventHandler handler : new ArrayList<netEventHandler>(mListeners)) {
				handler.onNetChange();
			}
		}
	}
}
