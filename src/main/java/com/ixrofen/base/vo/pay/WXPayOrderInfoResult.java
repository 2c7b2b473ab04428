/*
 * Result holder extending BaseResult with the order number and the signing fields a client needs
 * to start a payment. This is the same set ThirdPayResult carries, without its Alipay and bid or
 * consult fields.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 微信订单信息的结果类
 */
public class WXPayOrderInfoResult extends BaseResult {

	private static final long serialVersionUID = -3460846326638289695L;

	private String order_sn;

	private String prepay_id;

	private String nonce_str;

	/**
	 * Named package_value because package is a Java keyword and cannot be used as a field name.
	 */
	private String package_value;

	private String sign;

	/**
	 * Held as a long, so large epoch counts fit without int overflow; it reads 0 when never set.
	 */
	private long timestamp;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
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

}
