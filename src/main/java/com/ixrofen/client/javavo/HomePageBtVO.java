/*
 * Serializable wrapper that lets one page of recommended case types be written out as a single
 * object.
 */
package com.ixrofen.client.javavo;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页按钮一页的数据，缓存到本地
 */
public class HomePageBtVO implements Serializable {

	private static final long serialVersionUID = -5309823577015349871L;

	/**
	 * Null until setCaseTypeVOs is called; callers must check before iterating.
	 */
	private ArrayList<RecommendCaseTypeVO> caseTypeVOs;

	public ArrayList<RecommendCaseTypeVO> getCaseTypeVOs() {
		return caseTypeVOs;
	}

	public void setCaseTypeVOs(ArrayList<RecommendCaseTypeVO> caseTypeVOs) {
		this.caseTypeVOs = caseTypeVOs;
	}
}
