/*
 * Extends BasePageParam with a message type filter, so a message list request carries the paging
 * fields plus the message category to fetch.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 消息列表请求参数
 */
public class MessageListParam extends BasePageParam {

	private static final long serialVersionUID = 5357403686812401674L;

	/**
	 * 消息类别
	 */
	private int message_type;

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}
}
