/*
 * Response wrapping one UserVO, null until set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 用户信息的结果类
 */
public class UserResult extends BaseResult {

	private static final long serialVersionUID = 1824731013747167124L;

	private UserVO userInfo;

	public UserVO getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserVO userInfo) {
		this.userInfo = userInfo;
	}

}
