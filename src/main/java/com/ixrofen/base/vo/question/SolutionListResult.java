/*
 * Result holder extending BaseResult that returns the question itself as a QuestionVO, one page of
 * SolutionVO answers, and a totalCount held apart from that page. Each field is null or 0 until
 * set.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 回答列表查询的结果类
 */
public class SolutionListResult extends BaseResult {

	private static final long serialVersionUID = 1706518842994237092L;

	private QuestionVO question;

	private List<SolutionVO> solutionList;

	private int totalCount;

	public QuestionVO getQuestion() {
		return question;
	}

	public void setQuestion(QuestionVO question) {
		this.question = question;
	}

	public List<SolutionVO> getSolutionList() {
		return solutionList;
	}

	public void setSolutionList(List<SolutionVO> solutionList) {
		this.solutionList = solutionList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
