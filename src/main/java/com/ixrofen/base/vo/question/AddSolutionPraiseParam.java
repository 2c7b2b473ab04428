/*
 * Request holder extending BaseParam that names both the question and the answer being praised by
 * int id; each defaults to 0 when not set.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 回答点赞的参数类
 */
public class AddSolutionPraiseParam extends BaseParam {

	private static final long serialVersionUID = -4581011472265317706L;

	private int question_id;

	private int solution_id;

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}

}
