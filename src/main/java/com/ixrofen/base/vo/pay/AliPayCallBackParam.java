/*
 * Carries a payment callback's merchant and gateway trade numbers, trade status, fee and a raw
 * map, each stored and returned exactly as given with no checks.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

import java.util.Map;

public class AliPayCallBackParam extends BaseParam{

	private static final long serialVersionUID = -7942595549713303688L;
	private String out_trade_no;
	private String trade_no;
	private String trade_status;
	/**
	 * Raw Map, so entries come out as Object and callers must cast them.
	 */
	private Map map;
	/**
	 * Primitive double, so an unset fee reads as 0.0.
	 */
	private double total_fee;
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
	public String getTrade_status() {
		return trade_status;
	}
	public void setTrade_status(String trade_status) {
		this.trade_status = trade_status;
	}
	public Map getMap() {
		return map;
	}
	public void setMap(Map map) {
		this.map = map;
	}
	public double getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}
}
