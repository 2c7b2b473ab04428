/*
 * Paged query holder extending BasePageParam that adds a latitude and a longitude; both are
 * doubles that default to 0.0, so an unset pair reads as 0,0.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 附近律师查询的参数类
 */
public class NearbyLawyerParam extends BasePageParam {

	private static final long serialVersionUID = -658151868070498952L;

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
