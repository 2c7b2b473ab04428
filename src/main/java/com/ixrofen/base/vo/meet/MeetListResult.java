/*
 * Returns a list of MeetVO entries along with totalCount. The count is set separately from the
 * list, so it can exceed the list size when the list holds only one page.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 约见列表响应
 */
public class MeetListResult extends BaseResult {

	private static final long serialVersionUID = 6952015512104405555L;

	/**
	 * 总条数
	 */
	private int totalCount;

	private List<MeetVO> meetList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<MeetVO> getMeetList() {
		return meetList;
	}

	public void setMeetList(List<MeetVO> meetList) {
		this.meetList = meetList;
	}
}
