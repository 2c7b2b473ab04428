/*
 * Carries a mark-as-read request: a message id, a message category, and an all_read flag where 1
 * asks for everything to be marked. The class does not check which of these is set, so a sender
 * may fill the id, the flag or both.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 消息置为已读请求参数
 */
public class UpdateMessageParam extends BaseParam {

	private static final long serialVersionUID = 4245404252993375874L;

	/**
	 * 消息id
	 */
	private int message_id;

	/**
	 * 消息类别
	 */
	private int message_type;

	/**
	 * 1-全部已读
	 */
	private int all_read;

	public int getMessage_id() {
		return message_id;
	}

	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	public int getAll_read() {
		return all_read;
	}

	public void setAll_read(int all_read) {
		this.all_read = all_read;
	}
}
