/*
 * Request that adds supplementary text to an existing tender, identified by bid_id.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 补充招标描述请求参数
 */
public class UpdateBidParam extends BaseParam {

	private static final long serialVersionUID = 734699713972154019L;

	/**
	 * 招标id
	 */
	private int bid_id;

	/**
	 * 补充内容
	 */
	private String content;

	/**
	 * Reads 0 if never set, so callers must fill it before sending.
	 */
	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
