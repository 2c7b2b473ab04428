/*
 * Result holder extending BaseResult that returns one page of QuestionVO entries with a totalCount
 * held apart from the list, so a caller reads the count here instead of from the list size.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 问题列表查询的结果类
 */
public class QuestionListResult extends BaseResult {

	private static final long serialVersionUID = -916794259703448327L;

	private List<QuestionVO> questionList;

	private int totalCount;

	public List<QuestionVO> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionVO> questionList) {
		this.questionList = questionList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
