/*
 * Serializable snapshot of one solution: its ids, content, praise count, evaluation, three reward
 * amounts, creation time, author name and avatar, a praise flag and its replies. Each value is
 * stored as given, and nothing is derived or cross-checked.
 */
package com.ixrofen.base.vo.question;

import java.io.Serializable;
import java.util.List;

public class SolutionVO implements Serializable{

	/**
	 * The class implements Serializable directly, so changing this value stops previously
	 * serialized instances from being read back.
	 */
	private static final long serialVersionUID = 3499287686246015672L;

	private int solution_id;

	private int question_id;

	private int lawyer_id;

	private String solution_content;

	private int praise_num;

	/**
	 * Plain int with default 0, so an unset evaluate and an explicit 0 look the same.
	 */
	private int evaluate;
	
	/**
	 * The three reward fields are independent ints; no total is kept, so any sum must be worked
	 * out by the reader.
	 */
	private int first_reward;
	
	private int adopt_reward;
	
	private int love_reward;
	
	private String create_time;
	
	private String real_name;
	
	private String avatar;
	
	/**
	 * An int flag rather than a boolean, so values other than 0 and 1 are not ruled out.
	 */
	private int is_praise;
	
	private List<SolutionReplyVO> replyList;

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getSolution_content() {
		return solution_content;
	}

	public void setSolution_content(String solution_content) {
		this.solution_content = solution_content;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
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

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object;
	 * it is null until set.
	 */
	public List<SolutionReplyVO> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<SolutionReplyVO> replyList) {
		this.replyList = replyList;
	}

	public int getFirst_reward() {
		return first_reward;
	}

	public void setFirst_reward(int first_reward) {
		this.first_reward = first_reward;
	}

	public int getAdopt_reward() {
		return adopt_reward;
	}

	public void setAdopt_reward(int adopt_reward) {
		this.adopt_reward = adopt_reward;
	}

	public int getLove_reward() {
		return love_reward;
	}

	public void setLove_reward(int love_reward) {
		this.love_reward = love_reward;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

}
