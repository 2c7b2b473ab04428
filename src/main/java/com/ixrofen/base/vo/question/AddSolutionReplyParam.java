/*
 * Request holder extending BaseParam that carries the solution_id a reply belongs to and the reply
 * text; this class performs no validation.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 回答追问/回复的参数类
 */
public class AddSolutionReplyParam extends BaseParam {

	private static final long serialVersionUID = -1846015034876805064L;

	private int solution_id;

	private String content;

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
