/*
 * Paged query holder extending BasePageParam that adds only a keyword string, which stays null
 * unless set.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 合同搜索联想的参数类
 */
public class AutoCompleteParam extends BasePageParam {

	private static final long serialVersionUID = 4329836258298534247L;

	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
