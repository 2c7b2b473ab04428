/*
 * Paged request for referred users, filtered by user_type on top of BasePageParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 引荐用户列表的参数类
 */
public class UserReferrerListParam extends BasePageParam {

	private static final long serialVersionUID = -1177934567961472046L;

	/**
	 * Int, 0 when unset.
	 */
	private int user_type;

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

}
