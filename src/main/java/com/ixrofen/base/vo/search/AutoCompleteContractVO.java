/*
 * Serializable suggestion entry pairing a contract id with its name, both stored and returned
 * unchanged; ContractAutoCompleteResult carries a list of these.
 */
package com.ixrofen.base.vo.search;

import java.io.Serializable;

/**
 * 合同搜索联想VO
 */
public class AutoCompleteContractVO implements Serializable {

	private static final long serialVersionUID = -806281165054351771L;

	private int contract_id;

	private String contract_name;

	public int getContract_id() {
		return contract_id;
	}

	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}

	public String getContract_name() {
		return contract_name;
	}

	public void setContract_name(String contract_name) {
		this.contract_name = contract_name;
	}

}
