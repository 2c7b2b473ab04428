/*
 * Paged query holder extending BasePageParam that adds a case type filter, a keyword and the self
 * flag to the paging fields it inherits.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 问题列表查询的参数类
 */
public class QuestionListParam extends BasePageParam {

	private static final long serialVersionUID = 2997236417636388634L;

	/**
	 * Defaults to 0 when the caller leaves it unset.
	 */
	private int case_type_id;

	private String keyword;

	/** 1-只查自己的 **/
	private int self;

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getSelf() {
		return self;
	}

	public void setSelf(int self) {
		this.self = self;
	}

}
