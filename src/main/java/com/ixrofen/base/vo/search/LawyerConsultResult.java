/*
 * Result holder extending BaseResult that returns a page of ConsultVO entries and a separate
 * totalCount, which the caller reads here rather than from the list size.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 咨询列表的结果类
 */
public class LawyerConsultResult extends BaseResult {

	private static final long serialVersionUID = -2504426236478483105L;

	private List<ConsultVO> consultList;

	private int totalCount;

	public List<ConsultVO> getConsultList() {
		return consultList;
	}

	public void setConsultList(List<ConsultVO> consultList) {
		this.consultList = consultList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
