/*
 * Result holder extending BaseResult that carries the list of AutoCompleteContractVO suggestions;
 * the list reference is stored and returned as is, and is null until set.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 合同搜索联想的结果类
 */
public class ContractAutoCompleteResult extends BaseResult {

	private static final long serialVersionUID = 2279021629704008746L;

	private List<AutoCompleteContractVO> contractList;

	public List<AutoCompleteContractVO> getContractList() {
		return contractList;
	}

	public void setContractList(List<AutoCompleteContractVO> contractList) {
		this.contractList = contractList;
	}

}
