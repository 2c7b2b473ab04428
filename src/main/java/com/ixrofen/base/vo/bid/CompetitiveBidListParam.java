/*
 * Paged request for the competitive bids on one tender, identified by bid_id.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 竞标列表请求参数
 */
public class CompetitiveBidListParam extends BasePageParam {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1783978170901536918L;

	/**
	 * 招标id
	 */
	private int bid_id;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}
}
