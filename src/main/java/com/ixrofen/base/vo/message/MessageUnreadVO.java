/*
 * Holds two unread counters as plain ints, one for personal messages and one for system messages,
 * with no derived total. A combined badge must sum them, for example 3 and 2 give 5.
 */
package com.ixrofen.base.vo.message;

import java.io.Serializable;

/**
 * 未读消息
 */
public class MessageUnreadVO implements Serializable {

	private static final long serialVersionUID = 1057953501965704945L;

	/** 未读的我的消息数 */
	private int user_message_num;

	/** 未读的系统消息数 */
	private int system_message_num;

	public int getUser_message_num() {
		return user_message_num;
	}

	public void setUser_message_num(int user_message_num) {
		this.user_message_num = user_message_num;
	}

	public int getSystem_message_num() {
		return system_message_num;
	}

	public void setSystem_message_num(int system_message_num) {
		this.system_message_num = system_message_num;
	}
}
