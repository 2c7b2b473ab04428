/*
 * Request holder extending BaseParam that names the consultation, a reply_user_id, the reply
 * content and an int type, all stored exactly as given.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 更新咨询(回复)的参数类
 */
public class UpdateConsultParam extends BaseParam {

	private static final long serialVersionUID = 3244127782375163659L;

	private int consult_id;

	private int reply_user_id;

	private String content;

	/**
	 * No range check here; it reads 0 when not set.
	 */
	private int type;

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
