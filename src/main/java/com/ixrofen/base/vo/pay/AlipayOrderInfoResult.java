/*
 * Result holder extending BaseResult that returns a single order string, stored and returned
 * unchanged; null means it was never set.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 支付宝订单信息的结果类
 */
public class AlipayOrderInfoResult extends BaseResult {

	private static final long serialVersionUID = -857333333866533103L;

	/** 支付宝订单串 **/
	private String orderInfo;

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

}
