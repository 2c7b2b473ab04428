/*
 * Result holder that extends BaseResult with a list of NoticeVO entries; the list stays null until
 * setNoticeList is called.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 公告列表查询的结果类
 */
public class NoticeListResult extends BaseResult {

	private static final long serialVersionUID = 2847985217292201298L;

	private List<NoticeVO> noticeList;

	public List<NoticeVO> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<NoticeVO> noticeList) {
		this.noticeList = noticeList;
	}

}
