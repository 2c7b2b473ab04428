/*
 * Describes one lawyer's bid on a tender: the lawyer's identity and specialities, the proposed
 * scheme, price and salary range, payment tracking fields, and the win and order status codes.
 * Getters and setters store and return values unchanged, and numeric fields read as 0 until set.
 */
package com.ixrofen.base.vo.bid;

import java.io.Serializable;
import java.util.List;

/**
 * 律师竞标信息
 */
public class CompetitiveBidVO implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 499046593775230695L;

	/**
	 * 竞标id
	 */
	private int competitive_bid_id;

	/**
	 * 招标id
	 */
	private int bid_id;

	/**
	 * 律师id
	 */
	private int lawyer_id;

	/**
	 * 律师姓名
	 */
	private String real_name;

	/**
	 * 律师头像
	 */
	private String avatar;

	/**
	 * 律师电话
	 */
	private String phone;

	/**
	 * 律师专长
	 */
	private List<String> specialityList;

	/**
	 * 投标方案
	 */
	private String scheme;

	/**
	 * 竞标价格
	 */
	private double price;

	/**
	 * 期望最低年薪（万元）
	 */
	private double low_salary;

	/**
	 * 期望最高年薪（万元）
	 */
	private double high_salary;

	/**
	 * 剩余应付律师费
	 */
	private double remain_pay_price;

	/**
	 * 预付款记录id
	 */
	private int prepaid_log_id;

	/**
	 * 状态，1-中标
	 */
	private int status;

	/**
	 * 订单状态
	 */
	private int order_status;

	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}

	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returns the stored list itself; any changes the caller makes show in this object.
	 */
	public List<String> getSpecialityList() {
		return specialityList;
	}

	public void setSpecialityList(List<String> specialityList) {
		this.specialityList = specialityList;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	/**
	 * A plain amount. The salary pair below is in ten thousand yuan, so it cannot be compared with
	 * price directly.
	 */
	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getLow_salary() {
		return low_salary;
	}

	public void setLow_salary(double low_salary) {
		this.low_salary = low_salary;
	}

	public double getHigh_salary() {
		return high_salary;
	}

	public void setHigh_salary(double high_salary) {
		this.high_salary = high_salary;
	}

	public double getRemain_pay_price() {
		return remain_pay_price;
	}

	public void setRemain_pay_price(double remain_pay_price) {
		this.remain_pay_price = remain_pay_price;
	}

	/**
	 * Same field name as UpdateCompetitiveBidParam.prepaid_log_id; reads 0 until set.
	 */
	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	/**
	 * Only 1 marks the winning bid. order_status is a separate code and is not derived from this
	 * one.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
}
