/*
 * Serializable bundle of filter values for the lawyer list. Nothing is checked here, so sort can
 * hold any string, and an unset id stays 0.
 */
package com.ixrofen.client.javavo;

import java.io.Serializable;

/**
 * 律师列表的筛选条件：地区、案件类型、排序字段与顺序
 */
public class SearchVo implements Serializable {

	private static final long serialVersionUID = 4458046327417302539L;

	/**
	 * Null until set, like city, field and sort; a reader has to treat null as "no filter".
	 */
	private String province;
	private String city;
	/** 案件类型id */
	private int id;
	/** 排序字段 */
	private String field;
	/** asc / desc */
	private String sort;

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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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
}
