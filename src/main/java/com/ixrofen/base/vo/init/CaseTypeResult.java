/*
 * Returns the top level of the case type tree in a BaseResult. The full tree is reached by walking
 * each entry's own caseTypeVOList.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 案件类型
 */
public class CaseTypeResult extends BaseResult {

	private static final long serialVersionUID = 3445192632842578395L;

	private List<CaseTypeVO> caseTypeVOList;

	public List<CaseTypeVO> getCaseTypeVOList() {
		return caseTypeVOList;
	}

	public void setCaseTypeVOList(List<CaseTypeVO> caseTypeVOList) {
		this.caseTypeVOList = caseTypeVOList;
	}
}
