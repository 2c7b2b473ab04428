/*
 * Request holder extending BaseParam that identifies a lawyer and a prepaid log entry by int ids;
 * an unset id reads as 0, not null.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 提醒律师的参数类
 */
public class RemindPrepaidParam extends BaseParam {

	private static final long serialVersionUID = 2295459145629707558L;

	private int lawyer_id;

	private int prepaid_log_id;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

}
