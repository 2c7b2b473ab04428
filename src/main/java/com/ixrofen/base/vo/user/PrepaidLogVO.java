/*
 * Holds one prepaid consultation order as a serializable bean: ids, order number, lawyer name,
 * price, creation time and two status codes, all stored as given.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

/**
 * 预付款订单VO
 */
public class PrepaidLogVO implements Serializable {

	private static final long serialVersionUID = 4569718843648952026L;

	private int prepaid_log_id;

	private int lawyer_id;

	private String order_sn;

	private int order_info;

	/** 0-无法提醒 1-可以提醒 **/
	private int remind_status;

	private String lawyer_name;

	private double price;

	/**
	 * Kept as a string; no date parsing happens in this class.
	 */
	private String create_time;

	/** 0-咨询中 1-已完成 2-已评价 3-已申请退款 **/
	private int status;

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	/**
	 * The setter accepts any int; only 0 and 1 have a listed meaning.
	 */
	public int getRemind_status() {
		return remind_status;
	}

	public void setRemind_status(int remind_status) {
		this.remind_status = remind_status;
	}

	public String getLawyer_name() {
		return lawyer_name;
	}

	public void setLawyer_name(String lawyer_name) {
		this.lawyer_name = lawyer_name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * Plain int with no range check; values other than 0 to 3 are stored unchanged and have no
	 * listed meaning.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
