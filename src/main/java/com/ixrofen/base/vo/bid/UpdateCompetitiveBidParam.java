/*
 * Request naming a tender, one competitive bid on it and a prepaid record, used when a lawyer is
 * chosen or paid.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 更新竞标（选中律师、付款）请求参数
 */
public class UpdateCompetitiveBidParam extends BaseParam {

	private static final long serialVersionUID = 2536179539503814267L;

	/**
	 * 招标id
	 */
	private int bid_id;

	/**
	 * 竞标id
	 */
	private int competitive_bid_id;

	/**
	 * 预付款记录id
	 */
	private int prepaid_log_id;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}

	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	/**
	 * Like the two ids above, a plain int that reads 0 when never set. Nothing here checks that
	 * the three ids belong together.
	 */
	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}
}
