/*
 * Request holder extending BaseParam that pairs the target question_id with the answer content;
 * question_id reads 0 and content null when not set.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 律师回答问题的参数类
 */
public class AddSolutionParam extends BaseParam {

	private static final long serialVersionUID = -2739603352715211820L;

	private int question_id;

	private String content;

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
