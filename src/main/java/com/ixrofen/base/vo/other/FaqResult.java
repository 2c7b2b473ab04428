/*
 * Result holder extending BaseResult with a list of FaqVO question-and-answer pairs; the list is
 * null until setFaqList assigns one.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 常见问题列表的结果类
 */
public class FaqResult extends BaseResult {

	private static final long serialVersionUID = 2372199084495653900L;

	private List<FaqVO> faqList;

	public List<FaqVO> getFaqList() {
		return faqList;
	}

	public void setFaqList(List<FaqVO> faqList) {
		this.faqList = faqList;
	}

}
