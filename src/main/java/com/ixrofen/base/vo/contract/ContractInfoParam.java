/*
 * Request for one contract's details, identified by contract_id.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 合同详情请求参数
 */
public class ContractInfoParam extends BaseParam {

	private static final long serialVersionUID = 6437590034479691906L;

	/**
	 * 合同id
	 */
	private int contract_id;

	/**
	 * Reads 0 if never set.
	 */
	public int getContract_id() {
		return contract_id;
	}

	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}
}
