/*
 * Response for a tender's competitive bid list. It carries the total count, the tender itself as a
 * BidVO, and the page of CompetitiveBidVO entries.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 竞标列表响应
 */
public class CompetitiveBidListResult extends BaseResult {

	private static final long serialVersionUID = 4181105597530322828L;

	/**
	 * 总条数
	 */
	private int totalCount;

	/**
	 * 招标信息
	 */
	private BidVO bid;

	private List<CompetitiveBidVO> competitiveBidList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * The tender being bid on, sent alongside its bids; it is null until set.
	 */
	public BidVO getBid() {
		return bid;
	}

	public void setBid(BidVO bid) {
		this.bid = bid;
	}

	/**
	 * Returns the stored list by reference, and it is null until set.
	 */
	public List<CompetitiveBidVO> getCompetitiveBidList() {
		return competitiveBidList;
	}

	public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
		this.competitiveBidList = competitiveBidList;
	}
}
