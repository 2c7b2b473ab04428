/*
 * Response for contract details: the requested contract plus a list of other contracts.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 合同详情响应
 */
public class ContractResult extends BaseResult {

	private static final long serialVersionUID = 1768453486872391403L;

	private ContractVO contract;

	/**
	 * 其他合同
	 */
	private List<ContractVO> otherContractList;

	public ContractVO getContract() {
		return contract;
	}

	public void setContract(ContractVO contract) {
		this.contract = contract;
	}

	/**
	 * Returned by reference; null until set.
	 */
	public List<ContractVO> getOtherContractList() {
		return otherContractList;
	}

	public void setOtherContractList(List<ContractVO> otherContractList) {
		this.otherContractList = otherContractList;
	}
}
