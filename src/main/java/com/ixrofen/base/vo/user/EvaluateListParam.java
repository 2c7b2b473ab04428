/*
 * Paged request for one lawyer's reviews: it inherits the page fields and adds the lawyer id to
 * filter on.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 评价列表查询的参数类
 */
public class EvaluateListParam extends BasePageParam{

	private static final long serialVersionUID = 6722479117742260605L;

	/**
	 * Stays 0 when never set, since int fields default to zero.
	 */
	private int lawyer_id;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

}
