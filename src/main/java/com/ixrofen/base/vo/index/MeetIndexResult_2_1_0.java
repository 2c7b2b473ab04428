/*
 * Carries the meeting home page response. It extends BaseResult with the same kind of focus
 * picture list the home page uses, plus a list of LawyerVO entries. Setters store the given list
 * references directly, so a null list stays null.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/**
 * 约见首页响应
 */
public class MeetIndexResult_2_1_0 extends BaseResult {

	private static final long serialVersionUID = 5921450719742362969L;

	/**
	 * 焦点图
	 */
	private List<FocusPictureVO> focusPictureList;

	/**
	 * 律师列表
	 */
	private List<LawyerVO> lawyerList;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}
}
