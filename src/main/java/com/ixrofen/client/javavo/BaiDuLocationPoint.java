/*
 * Serializable pair of coordinates from a location fix, set and read through plain accessors.
 */
package com.ixrofen.client.javavo;

import java.io.Serializable;

/**
 * 百度定位得到的经纬度
 */
public class BaiDuLocationPoint implements Serializable {

	private static final long serialVersionUID = -3215586724391287370L;

	/**
	 * Both default to 0.0, so an unset point looks the same as a real position at 0,0.
	 */
	private double latitude;
	private double longitude;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
