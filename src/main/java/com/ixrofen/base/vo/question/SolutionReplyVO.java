/*
 * Serializable row for one reply under an answer, holding the author's id, type, names and avatar
 * beside the reply text, its time, and a reminder text with its type. Accessors store and return
 * values unchanged, so ints read 0 and strings null until set.
 */
package com.ixrofen.base.vo.question;

import java.io.Serializable;

/**
 * 回答下的一条回复VO
 */
public class SolutionReplyVO implements Serializable {

	private static final long serialVersionUID = 1508687611809291867L;

	private int user_id;

	/** 2-律师 **/
	private int user_type;

	/**
	 * nickname and real_name are held independently; this class never derives one from the other.
	 */
	private String nickname;

	private String real_name;

	private String avatar;

	private String content;

	private String create_time;

	/** 提醒文字 **/
	private String remind;

	/**
	 * Int companion to remind; it has no range check and reads 0 when not set.
	 */
	private int remind_type;

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getRemind() {
		return remind;
	}

	public void setRemind(String remind) {
		this.remind = remind;
	}

	public int getRemind_type() {
		return remind_type;
	}

	public void setRemind_type(int remind_type) {
		this.remind_type = remind_type;
	}

}
