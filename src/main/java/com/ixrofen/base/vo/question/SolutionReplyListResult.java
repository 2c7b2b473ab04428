/*
 * Result bundling a list of replies with the question and the solution they belong to, each held
 * by reference and null until set.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class SolutionReplyListResult extends BaseResult {

	private static final long serialVersionUID = 4339345859294754585L;

	/**
	 * Separate from any replyList inside solution; nothing here keeps the two lists in step.
	 */
	private List<SolutionReplyVO> replyList;

	private QuestionVO question; // 问题内容
	
	private SolutionVO solution; //问答内容
	
	public List<SolutionReplyVO> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<SolutionReplyVO> replyList) {
		this.replyList = replyList;
	}

	public QuestionVO getQuestion() {
		return question;
	}

	public void setQuestion(QuestionVO question) {
		this.question = question;
	}

	public SolutionVO getSolution() {
		return solution;
	}

	public void setSolution(SolutionVO solution) {
		this.solution = solution;
	}

}
