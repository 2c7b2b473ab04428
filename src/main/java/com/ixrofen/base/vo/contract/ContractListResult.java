/*
 * Response for the contract list: a count of downloadable contracts, a flag for whether the search
 * matched, and the contracts.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 合同列表响应
 */
public class ContractListResult extends BaseResult {

	private static final long serialVersionUID = 2326959529296936431L;

	/**
	 * 可下载合同份数
	 */
	private int showNum;

	/**
	 * 搜索是否有结果，1-有
	 */
	private int have;

	private List<ContractVO> contractList;

	/**
	 * A separate count, not derived from contractList.size().
	 */
	public int getShowNum() {
		return showNum;
	}

	public void setShowNum(int showNum) {
		this.showNum = showNum;
	}

	/**
	 * Only 1 means the search found matches; it reads 0 when unset.
	 */
	public int getHave() {
		return have;
	}

	public void setHave(int have) {
		this.have = have;
	}

	public List<ContractVO> getContractList() {
		return contractList;
	}

	public void setContractList(List<ContractVO> contractList) {
		this.contractList = contractList;
	}
}
