/*
 * Serializable row for one evaluation, carrying the evaluator's nickname and avatar next to the
 * rating, its text and its creation time; accessors store and return values unchanged.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

/**
 * 评价信息VO
 */
public class EvaluateVO implements Serializable {

	private static final long serialVersionUID = 173496306435046112L;

	private String nickname;

	private String avatar;

	/** 1不满意2满意3非常满意 **/
	private int evaluate;

	/**
	 * Free text held beside the numeric evaluate field; neither is derived from the other.
	 */
	private String content;

	/**
	 * Kept as a String; this class does no date parsing or formatting.
	 */
	private String create_time;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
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

}
