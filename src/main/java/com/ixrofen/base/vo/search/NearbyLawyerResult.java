/*
 * Result holder extending BaseResult with a LawyerVO list and, unlike MeetLawyerResult, no
 * totalCount; the list is null until set.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/**
 * 附近律师查询的结果类
 */
public class NearbyLawyerResult extends BaseResult {

	private static final long serialVersionUID = -4105624471556142682L;

	private List<LawyerVO> lawyerList;

	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}

}
