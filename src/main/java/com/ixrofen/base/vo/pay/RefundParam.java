/*
 * Carries a refund request as an order number, an integer action code and a free-text description,
 * each exposed through getters and setters that do no validation.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

public class RefundParam extends BaseParam{

	private static final long serialVersionUID = -5624019209392366026L;

	private String order_sn;
	
	/**
	 * Primitive int, so a request that never sets it reads as 0.
	 */
	private int action;
	
	private String refund_des;//描述信息
	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getRefund_des() {
		return refund_des;
	}

	public void setRefund_des(String refund_des) {
		this.refund_des = refund_des;
	}
	
}
