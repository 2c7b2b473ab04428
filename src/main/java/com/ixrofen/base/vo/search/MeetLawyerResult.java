/*
 * Result holder extending BaseResult that returns a page of LawyerVO entries with a totalCount
 * held apart from the list; it shares LawyerVO with NearbyLawyerResult, which has no count.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/**
 * 面谈律师搜索的结果类
 */
public class MeetLawyerResult extends BaseResult {

	private static final long serialVersionUID = -3218207898697827879L;

	private List<LawyerVO> lawyerList;

	private int totalCount;

	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
