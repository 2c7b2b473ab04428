/*
 * Paged query holder extending BasePageParam with the lawyer search filters: case type, keyword,
 * province, city, is_fee and rank_type, plus a sort field and direction. It repeats
 * MeetLawyerParam's filters without the coordinates and adds the keyword, is_fee and rank_type.
 * Every value is stored as set, with no validation.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 搜索律师的参数类
 */
public class SearchLawyerParam extends BasePageParam {

	private static final long serialVersionUID = 3364726938533250144L;

	private int case_type_id;

	/** 排序字段 **/
	private String field;

	/** asc desc **/
	private String sort;

	/**
	 * Null when unset; this class does no trimming and no empty check.
	 */
	private String keyword;

	private String province;

	private String city;

	/**
	 * Int flag that reads 0 when the caller leaves it unset.
	 */
	private int is_fee;

	/** 排行类型 **/
	private int rank_type;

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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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

	public int getIs_fee() {
		return is_fee;
	}

	public void setIs_fee(int is_fee) {
		this.is_fee = is_fee;
	}

	public int getRank_type() {
		return rank_type;
	}

	public void setRank_type(int rank_type) {
		this.rank_type = rank_type;
	}

}
