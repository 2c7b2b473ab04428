/*
 * Paged request for the income/expense list; BasePageParam supplies paging and this class adds an
 * account_type filter.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 收支列表查询的参数类
 */
public class IEDetailListParam extends BasePageParam {

	private static final long serialVersionUID = -4060562704652103711L;

	/**
	 * Int, 0 when unset.
	 */
	private int account_type;

	public int getAccount_type() {
		return account_type;
	}

	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}

}
