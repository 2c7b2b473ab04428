/*
 * Review-list response that adds one page of reviews and a count to the shared result type.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 评价列表查询的结果类
 */
public class EvaluateListResult extends BaseResult{

	private static final long serialVersionUID = 7266507727146757144L;
	/**
	 * 评价列表信息
	 */
	private List<EvaluateVO> evaluateList;

	/**
	 * 评价列表中允许查询的最大条数
	 */
	private int totalCount;

	/**
	 * Null until setEvaluateList is called.
	 */
	public List<EvaluateVO> getEvaluateList() {
		return evaluateList;
	}

	public void setEvaluateList(List<EvaluateVO> evaluateList) {
		this.evaluateList = evaluateList;
	}

	/**
	 * Not derived from evaluateList, so it can differ from the list's size.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
