/*
 * Response for one page of income/expense records plus a total count.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 收支列表查询的结果类
 */
public class IEDetailListResult extends BaseResult {

	private static final long serialVersionUID = 595916696956590037L;

	private List<IEDetailVO> ieDetailList;

	/**
	 * Set independently of ieDetailList, so it need not equal that list's size.
	 */
	private int totalCount;

	public List<IEDetailVO> getIeDetailList() {
		return ieDetailList;
	}

	public void setIeDetailList(List<IEDetailVO> ieDetailList) {
		this.ieDetailList = ieDetailList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
