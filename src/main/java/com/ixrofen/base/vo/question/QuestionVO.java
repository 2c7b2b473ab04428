/*
 * Serializable row for one free consultation question, holding the asker's id, nickname and avatar
 * next to the question's content, timing and status flags. Every field is set and read through a
 * plain accessor with no checks, so ints read 0 and strings null until filled. Instances appear as
 * lists in QuestionListResult and singly in SolutionListResult.
 */
package com.ixrofen.base.vo.question;

import java.io.Serializable;

/**
 * 免费咨询问题VO
 */
public class QuestionVO implements Serializable {

	/**
	 * Keep this value fixed so that serialized QuestionVO instances stay readable after fields
	 * change.
	 */
	private static final long serialVersionUID = 2935256345492433092L;

	/**
	 * SolutionListResult also reads this field, since it embeds a QuestionVO above its answers.
	 */
	private int question_id;

	private int user_id;

	private int case_type_id;

	/**
	 * Question text as a plain String; this class checks neither its length nor its markup.
	 */
	private String content;

	private String nickname;

	private String avatar;

	/**
	 * Kept as text, so no date parsing happens here.
	 */
	private String create_time;

	/** 剩余时间 **/
	private String surplus_time;

	/** 回答人数 **/
	private int solution_num;

	/** 0-公开 **/
	private int secret;

	/** 1,2-已失效的类别 **/
	private int is_invalid;

	/** 0-未评价, 1-已评价 **/
	private int is_evaluate;

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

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

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getSurplus_time() {
		return surplus_time;
	}

	public void setSurplus_time(String surplus_time) {
		this.surplus_time = surplus_time;
	}

	public int getSolution_num() {
		return solution_num;
	}

	public void setSolution_num(int solution_num) {
		this.solution_num = solution_num;
	}

	public int getSecret() {
		return secret;
	}

	public void setSecret(int secret) {
		this.secret = secret;
	}

	public int getIs_invalid() {
		return is_invalid;
	}

	public void setIs_invalid(int is_invalid) {
		this.is_invalid = is_invalid;
	}

	public int getIs_evaluate() {
		return is_evaluate;
	}

	public void setIs_evaluate(int is_evaluate) {
		this.is_evaluate = is_evaluate;
	}

}
