/*
 * Request holder extending BaseParam that names the prepaid log entry to confirm, plus an
 * order_info value; both are ints that default to 0.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 用户确认预付款的参数类
 */
public class AffirmPrepaidParam extends BaseParam {

	private static final long serialVersionUID = 3361750059360172416L;

	private int prepaid_log_id;

	private int order_info;

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

}
