/*
 * Paged filter for the bid list, with paging taken from BasePageParam. The fields here narrow the
 * list by case type, province, city and status, choose the sort column and direction, and can
 * limit it to the caller's own bids. Any setter left uncalled leaves its field at 0 or null, and
 * for case_type_id 0 stands for every type.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 招标列表请求参数
 */
public class BidListParam extends BasePageParam {

	private static final long serialVersionUID = 6239415171670443405L;

	/**
	 * 案件类型id，0-全部
	 */
	private int case_type_id;

	/**
	 * 省
	 */
	private String province;

	/**
	 * 市
	 */
	private String city;

	/**
	 * 招标状态筛选
	 */
	private int status;

	/**
	 * 排序字段，如 create_time、competitive_num
	 */
	private String field;

	/**
	 * 排序方向，asc 或 desc
	 */
	private String sort;

	/**
	 * 1-只查自己的
	 */
	private int self;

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public int getSelf() {
		return self;
	}

	public void setSelf(int self) {
		this.self = self;
	}
}
