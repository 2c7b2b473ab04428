/*
 * Backend stand-in (the app's own server can't be had): one lawyer as the server keeps it: the
 * LawyerVO the app reads, plus what lists filter and sort on (case type ids, where the lawyer
 * is) and the lawyer's phone.
 */
package com.ixrofen.server;

import java.util.ArrayList;
import java.util.List;

import com.ixrofen.base.vo.base.LawyerVO;

public class StoredLawyer {

	private final LawyerVO vo;
	private final List<Integer> caseTypeIds = new ArrayList<Integer>();
	private final double latitude;
	private final double longitude;
	private final String phone;

	StoredLawyer(LawyerVO vo, List<Integer> caseTypeIds, double latitude, double longitude,
			String phone) {
		this.vo = vo;
		if (caseTypeIds != null) {
			this.caseTypeIds.addAll(caseTypeIds);
		}
		this.latitude = latitude;
		this.longitude = longitude;
		this.phone = phone;
	}

	public int getId() {
		return vo.getUser_id();
	}

	/** the stored LawyerVO itself: change counts and ratings here */
	public LawyerVO getVo() {
		return vo;
	}

	/** a copy for a reply */
	public LawyerVO view() {
		return Json.copy(vo, LawyerVO.class);
	}

	/** a copy for a reply, with distance (km) and is_nearby from the given place (0,0 = unknown) */
	public LawyerVO view(double fromLatitude, double fromLongitude) {
		LawyerVO copy = view();
		if (fromLatitude != 0 || fromLongitude != 0) {
			double km = distanceKm(fromLatitude, fromLongitude);
			copy.setDistance(Math.round(km * 100) / 100.0);
			copy.setIs_nearby(km <= ServerStore.NEARBY_KM ? 1 : 0);
		}
		return copy;
	}

	/** the child case type ids the lawyer takes */
	public List<Integer> getCaseTypeIds() {
		return caseTypeIds;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getPhone() {
		return phone;
	}

	/** great-circle distance in km from the given place */
	public double distanceKm(double fromLatitude, double fromLongitude) {
		double dLat = Math.toRadians(latitude - fromLatitude);
		double dLon = Math.toRadians(longitude - fromLongitude);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(fromLatitude)) * Math.cos(Math.toRadians(latitude))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
