/*
 * Result holder extending BaseResult for an order placed through any of several payment channels.
 * It gathers the order number, the Alipay order string, the WeChat signing fields and the bid or
 * consult id in one object. A caller reads only the fields its channel filled; the rest stay null
 * or 0. The WeChat fields match those in WXPayOrderInfoResult.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 下单(支付宝/微信/余额)的结果类
 */
public class ThirdPayResult extends BaseResult {

	private static final long serialVersionUID = 1686683553060388802L;

	/** 订单号 **/
	private String order_sn;

	/** 支付宝订单串 **/
	private String orderInfo;

	/** 微信预支付ID **/
	private String prepay_id;

	private String nonce_str;

	/**
	 * Named package_value rather than package because package is a reserved word in Java and
	 * cannot be a field name.
	 */
	private String package_value;

	private String sign;

	/** 微信签名时间戳(秒) **/
	private long timestamp;

	private int bid_id;

	private int consult_id;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getPackage_value() {
		return package_value;
	}

	public void setPackage_value(String package_value) {
		this.package_value = package_value;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

}
