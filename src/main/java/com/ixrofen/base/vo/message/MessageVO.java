/*
 * Represents one message row in a list. It holds ids, a category, a business type with its object
 * and user ids, title and content, a time kept as a string, and a read flag.
 */
package com.ixrofen.base.vo.message;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageVO implements Serializable {

	private static final long serialVersionUID = 2355822829063943274L;

	/**
	 * 消息id
	 */
	private int message_id;

	/**
	 * 消息类别，1-系统消息
	 */
	private int message_type;

	/**
	 * 业务类型
	 */
	private int type;

	/**
	 * 业务对象id
	 */
	private int object_id;

	/**
	 * 相关用户id
	 */
	private int user_id;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 内容
	 */
	private String content;

	/**
	 * 时间
	 */
	private String create_time;

	/**
	 * 是否已读，1-已读
	 */
	private int is_read;

	public int getMessage_id() {
		return message_id;
	}

	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}

	/**
	 * message_type uses 1 for system messages; no other code is named in this class.
	 */
	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	/**
	 * type and object_id together name the business item a message points at; both are ints, so an
	 * unset pair reads 0 and 0.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * create_time is kept as a string with no parsing here, so sorting by it only works if its
	 * format sorts in time order.
	 */
	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * is_read uses 1 for read; an unset field reads 0, which by that rule means unread.
	 */
	public int getIs_read() {
		return is_read;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}
}
