/*
 * Response for the prepaid order list: PrepaidLogVO entries and a totalCount set separately, so
 * the two can differ.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 预付款订单列表的结果类
 */
public class UserPrepaidResult extends BaseResult {

	private static final long serialVersionUID = 3118197393843154325L;

	private List<PrepaidLogVO> prepaidList;

	private int totalCount;

	public List<PrepaidLogVO> getPrepaidList() {
		return prepaidList;
	}

	public void setPrepaidList(List<PrepaidLogVO> prepaidList) {
		this.prepaidList = prepaidList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
