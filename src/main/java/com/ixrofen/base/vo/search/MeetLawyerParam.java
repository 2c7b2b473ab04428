/*
 * Carries the filters of a search for lawyers to meet in person, on top of BasePageParam's paging:
 * a case type, an area, a name or firm keyword, a sort field and direction, and a position.
 * Setters store values as given, and nothing here checks that sort is asc or desc or that field
 * names a sortable column.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 面谈律师搜索的参数类
 */
public class MeetLawyerParam extends BasePageParam {

	private static final long serialVersionUID = -2601734241935045891L;

	private int case_type_id;

	/** 排序字段 **/
	private String field;

	/** asc desc **/
	private String sort;

	/** 律师姓名或律所 **/
	private String keyword;

	private String province;

	private String city;

	/**
	 * Latitude and longitude are primitives that default to 0.0, so an unset position reads the
	 * same as the point 0,0.
	 */
	private double latitude;

	private double longitude;

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
