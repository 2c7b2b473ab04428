/*
 * Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient reports
 * (interval, whether with an address; mode, coordinate type and direction are kept only).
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

	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coorType = "gcj02";
	private int scanSpan;
	private boolean needAddress;
	private boolean needDeviceDirect;

	public LocationMode getLocationMode() {
		return locationMode;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public String getCoorType() {
		return coorType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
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

	public boolean isNeedDeviceDirect() {
		return needDeviceDirect;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}
}
