/*
 * Starts a location client as soon as the activity is created and keeps it polling until a fix
 * with a city arrives. Each callback shows a toast for its location type; the first callback
 * carrying a city stores it in AppManager, stops the client and sets isReceiveLocation so later
 * callbacks are ignored.
 */
package com.cyvelix.nt.single.activity;

import android.os.Bundle;

import com.cyvelix.nt.app.AppManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocalActivity extends NTActivity implements BDLocationListener{

	public LocationClient mLocClient = null;
	protected boolean isReceiveLocation = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startLocate();
	}
	
	// 启动定位
	protected void startLocate() {
		try {
			// The client and its listener are built once and reused, so calling startLocate again
			// only restarts the same client; any exception from setup or start is swallowed.
			if (mLocClient == null) {
				mLocClient = new LocationClient(mContext);
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(false);// 设置是否使用gps
				option.setCoorType("bd09ll");// 设置坐标类型
				// With a 1000 ms scan span the SDK keeps delivering callbacks about every second
				// until stop is called.
				option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
				mLocClient.setLocOption(option);
				mLocClient.registerLocationListener(this); // 注册监听函数
			}
			mLocClient.start();
		} catch (Exception e1) {
		}
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || isReceiveLocation) {
			return;
		}
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());// 单位：km/h
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
		}
		
		// This toast runs on every accepted callback, so while no city is known the user may see
		// one toast per second.
		switch (location.getLocType()) {
		case BDLocation.TypeGpsLocation:
			showToast("GPS定位结果");
			break;
		case BDLocation.TypeCriteriaException:
			showToast("扫描整合定位依据失败。此时定位结果无效");
			break;
		case BDLocation.TypeNetWorkException:
			showToast(" 网络异常，没有成功向服务器发起请求。此时定位结果无效");
			break;
		case BDLocation.TypeCacheLocation:
			showToast("定位缓存的结果");
			break;
		case BDLocation.TypeOffLineLocation:
			showToast("离线定位结果。通过requestOfflineLocaiton调用时对应的返回结果");
			break;
		case BDLocation.TypeOffLineLocationFail:
			showToast(" 离线定位失败。通过requestOfflineLocaiton调用时对应的返回结果");
			break;
		case BDLocation.TypeOffLineLocationNetworkFail:
			showToast("网络连接失败时，查找本地离线定位时对应的返回结果");
			break;
		case BDLocation.TypeNetWorkLocation:
			showToast(" 表示网络定位结果");
			break;
		case 162:
		case 163:
		case 164:
		case 165:
		case 166:
		case 167:
			showToast("服务端定位失败");
			break;
		//以下情况为key验证失败
	    case 502:
	    	showToast("key参数错误");
	    	break;
	    case 505:
	    	showToast("key不存在或者非法");
	    	break;
	    case 601:
	    	showToast("key服务被开发者自己禁用");
	    	break;
	    case 602:
	    	showToast("key mcode不匹配");
	    	break;
		default:
			showToast("key验证失败");
			break;
		}
		String city = location.getCity();
		// A null city returns before stopping the client, so polling continues and the next
		// callback tries again.
		if (city == null) {
			return;
		}
		AppManager.getInstance().setCurrentCity(city);
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// Set last, after the city is stored, so only a successful lookup ends processing.
		isReceiveLocation = true;
	}

}
