/*
 * Answers connectivity questions for the app: whether the active network is connected, whether it
 * is Wi-Fi or another type, and the device's first non-loopback IPv4 address. getNetworkState runs
 * isConnnected first, so a type code is only reported after a connection check passes.
 */
package com.cyvelix.nt.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络状态工具
 */
public class NetUtil {
	/**
	 * Return codes of getNetworkState; NETWORN_MOBILE stands for every connected type that is not
	 * Wi-Fi.
	 */
	public static final int NETWORN_NONE = 0;
	public static final int NETWORN_WIFI = 1;
	public static final int NETWORN_MOBILE = 2;

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isConnnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		// No active network gives null, which counts as not connected, as does a network that
		// exists but is not yet connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 网络类型：NETWORN_NONE / NETWORN_WIFI / NETWORN_MOBILE
	 */
	public static int getNetworkState(Context context) {
		if (!isConnnected(context)) {
			return NETWORN_NONE;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Any connected type other than TYPE_WIFI falls through to NETWORN_MOBILE.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORN_WIFI;
		}
		return NETWORN_MOBILE;
	}

	/**
	 * 本机第一个非回环 IPv4 地址，没有时返回 ""
	 */
	public static String getLocalIPAddress() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// Addresses are taken in the order the system enumerates them and IPv6 is
					// skipped, so the first IPv4 match wins; with none, or on a SocketException,
					// the empty string is returned.
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}
}
