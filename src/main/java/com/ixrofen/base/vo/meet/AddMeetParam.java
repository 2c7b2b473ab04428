/*
 * Carries a request to book a meeting with a lawyer. It adds to BaseParam the lawyer id, the
 * applicant's name, phone and case description, an expected handling period and a price.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 约见律师请求参数
 */
public class AddMeetParam extends BaseParam {

	private static final long serialVersionUID = -7826126651268131733L;

	/**
	 * 律师id
	 */
	private int lawyer_id;

	/**
	 * 申请人姓名
	 */
	private String user_name;

	/**
	 * 申请人电话
	 */
	private String user_phone;

	/**
	 * 案情描述
	 */
	private String user_describe;

	/**
	 * 期望办案期限
	 */
	private int expected_time;

	/**
	 * 价格
	 */
	private double price;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * user_phone is a string, so leading zeros or a plus sign survive; no format check happens
	 * here.
	 */
	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_describe() {
		return user_describe;
	}

	public void setUser_describe(String user_describe) {
		this.user_describe = user_describe;
	}

	/**
	 * expected_time is a bare int with no unit stated in this class, and an unset value reads back
	 * as 0.
	 */
	public int getExpected_time() {
		return expected_time;
	}

	public void setExpected_time(int expected_time) {
		this.expected_time = expected_time;
	}

	/**
	 * price is a double and is not checked here against any minimum from the settings results.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
