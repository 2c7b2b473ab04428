/*
 * Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient reports
 * (interval, whether with an address; mode, coordinate type and direction change nothing here).
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		/** 高精度 */
		Hight_Accuracy,
		/** 低功耗 */
		Battery_Saving,
		/** 仅设备 */
		Device_Sensors
	}

	private int scanSpan;
	private boolean needAddress;

	public void setLocationMode(LocationMode locationMode) {
	}

	/**
	 * Ignored here; the Baidu SDK returns coordinates in the requested type, such as bd09ll.
	 */
	public void setCoorType(String coorType) {
	}

	/** 定位间隔(毫秒)；小于1000时只定位一次 */
	public int getScanSpan() {
		return scanSpan;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public boolean isNeedAddress() {
		return needAddress;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}
}
