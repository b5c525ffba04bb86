// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: the fix comes from a setting, not a device.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * start() 后在主线程把一次定位结果交给已注册的监听。结果取自系统属性
 * nt.location = "纬度,经度,城市,地址"（地址可含逗号；城市、地址为空即无地址）。
 */
public class LocationClient {

	public static final String LOCATION_PROPERTY = "nt.location";
	private static final String DEFAULT_LOCATION = "39.9087,116.3975,北京市,北京市东城区东长安街";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	/**
	 * The option is ignored here; the SDK client applies it.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Gives one fix read from nt.location; the SDK locates the device and keeps reporting at the
	 * scan span.
	 */
	public void start() {
		if (started)
			return;
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started)
					return;
				BDLocation location = locate();
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
					l.onReceiveLocation(location);
			}
		});
	}

	public void stop() {
		started = false;
	}

	private static BDLocation locate() {
		String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", 4);
		BDLocation location = new BDLocation();
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		location.locType = BDLocation.TypeNetWorkLocation;
		location.latitude = Double.parseDouble(parts[0].trim());
		location.longitude = Double.parseDouble(parts[1].trim());
		location.city = parts.length > 2 ? parts[2].trim() : "";
		location.addrStr = parts.length > 3 ? parts[3].trim() : "";
		return location;
	}
}
