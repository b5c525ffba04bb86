// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: the request settings, which the stand-in ignores.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	/**
	 * These setters drop their values; the SDK option stores them.
	 */
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setLocationMode(LocationMode locationMode) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}
}
