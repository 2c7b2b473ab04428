/*
 * Carries the home page response. On top of whatever BaseResult holds, it adds a list of focus
 * pictures and a list of recommended case types. Both lists are stored and returned by reference,
 * with no copying or null check.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 首页响应
 */
public class IndexResult_2_1_0 extends BaseResult {

	private static final long serialVersionUID = 4293759999321876609L;

	/**
	 * 焦点图
	 */
	private List<FocusPictureVO> focusPictureList;

	/**
	 * 推荐案件类型
	 */
	private List<RecommendCaseTypeVO> caseTypeList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

	public List<RecommendCaseTypeVO> getCaseTypeList() {
		return caseTypeList;
	}

	public void setCaseTypeList(List<RecommendCaseTypeVO> caseTypeList) {
		this.caseTypeList = caseTypeList;
	}
}
