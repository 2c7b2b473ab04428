/*
 * Request holder extending BaseParam that carries a consult_id and an order_sn; unset values read
 * 0 and null.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 咨询详情的参数类
 */
public class ConsultInfoParam extends BaseParam {

	private static final long serialVersionUID = 4538963322245667035L;

	private int consult_id;

	private String order_sn;

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

}
