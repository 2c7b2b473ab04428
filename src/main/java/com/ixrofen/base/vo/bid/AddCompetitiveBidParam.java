/*
 * A lawyer's tender on one bid: bid_id names the bid being answered, and scheme holds the proposal
 * text, on top of BaseParam's fields.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 律师投标请求参数
 */
public class AddCompetitiveBidParam extends BaseParam {

	private static final long serialVersionUID = 655520464557658015L;

	/**
	 * 招标id
	 */
	private int bid_id;

	/**
	 * 投标方案
	 */
	private String scheme;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(String scheme) {
		this.scheme = scheme;
	}
}
