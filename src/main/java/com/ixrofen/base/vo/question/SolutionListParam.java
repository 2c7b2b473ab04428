/*
 * Paged query holder extending BasePageParam that adds only the question_id whose answers are
 * listed; it reads 0 when unset.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 回答列表查询的参数类
 */
public class SolutionListParam extends BasePageParam {

	private static final long serialVersionUID = -347823421158566448L;

	private int question_id;

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

}
