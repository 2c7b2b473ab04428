/*
 * Message left under a tender. bid_id and competitive_bid_id locate the bid and the tender,
 * reply_user_id names the user being answered, and content is the text. The int ids are 0 and
 * content is null until they are set.
 */
package com.ixrofen.base.vo.bid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 竞标留言请求参数
 */
public class BidMessageParam extends BaseParam {

	private static final long serialVersionUID = 6478979827795275488L;

	/**
	 * 招标id
	 */
	private int bid_id;

	/**
	 * 竞标id
	 */
	private int competitive_bid_id;

	/**
	 * 回复对象id
	 */
	private int reply_user_id;

	/**
	 * 内容
	 */
	private String content;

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

	public int getReply_user_id() {
		return reply_user_id;
	}

	public void setReply_user_id(int reply_user_id) {
		this.reply_user_id = reply_user_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
