/*
 * Response for the withdrawal log: a list of CashLogVO entries and a totalCount set separately
 * from the list, so the two can differ.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 提现记录列表的结果类
 */
public class UserCashResult extends BaseResult {

	private static final long serialVersionUID = -1607908204858574690L;

	private List<CashLogVO> cashList;

	private int totalCount;

	public List<CashLogVO> getCashList() {
		return cashList;
	}

	public void setCashList(List<CashLogVO> cashList) {
		this.cashList = cashList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
