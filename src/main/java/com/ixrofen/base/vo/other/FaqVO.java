/*
 * Serializable pair of question and answer strings, each read and written directly through its
 * accessor with no checks or defaults.
 */
package com.ixrofen.base.vo.other;

import java.io.Serializable;

/**
 * 常见问题VO, 一问一答
 */
public class FaqVO implements Serializable {

	private static final long serialVersionUID = -1210055324821560499L;

	private String question;

	private String answer;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

}
