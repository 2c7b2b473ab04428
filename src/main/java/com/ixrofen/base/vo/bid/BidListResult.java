/*
 * Bid list reply: BaseResult's status, plus bidList with the BidVO rows and totalCount with the
 * overall count. bidList stays null until it is set, so readers must allow for null.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 招标列表响应
 */
public class BidListResult extends BaseResult {

	private static final long serialVersionUID = 1744650587724941671L;

	/**
	 * 总条数
	 */
	private int totalCount;

	private List<BidVO> bidList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<BidVO> getBidList() {
		return bidList;
	}

	public void setBidList(List<BidVO> bidList) {
		this.bidList = bidList;
	}
}
