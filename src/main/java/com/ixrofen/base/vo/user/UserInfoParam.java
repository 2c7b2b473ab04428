/*
 * Request for the current user's profile that also carries a push token and the device's
 * coordinates.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 用户信息查询的参数类
 */
public class UserInfoParam extends BaseParam {

	private static final long serialVersionUID = -4451284784483649975L;

	private String push_token;

	/**
	 * Doubles default to 0.0, so an unset position reads as latitude 0, longitude 0 rather than as
	 * absent.
	 */
	private double latitude;

	private double longitude;

	public String getPush_token() {
		return push_token;
	}

	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}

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
