/*
 * Request holder extending BaseParam with the two identifiers of a payment callback, both strings
 * that the setters store as received.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 微信支付回调的参数类
 */
public class WXPayCallBackParam extends BaseParam {

	private static final long serialVersionUID = -3835237163737603231L;

	/** 订单号 **/
	private String out_trade_no;

	/** 微信预支付ID **/
	private String trade_no;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

}
