/*
 * Paged request for followed lawyers, filtered by case type and location on top of BasePageParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 关注律师列表的参数类
 */
public class WatchLawyerParam extends BasePageParam {

	private static final long serialVersionUID = -3265024029068319186L;

	/**
	 * Int, 0 when unset.
	 */
	private int case_type_id;

	/**
	 * Province and city stay null unless set.
	 */
	private String province;

	private String city;

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
