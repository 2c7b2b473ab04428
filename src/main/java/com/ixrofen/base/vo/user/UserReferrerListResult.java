/*
 * Response for the referred-users list: UserVO entries and a totalCount set separately from the
 * list.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 引荐用户列表的结果类
 */
public class UserReferrerListResult extends BaseResult {

	private static final long serialVersionUID = 250645386947590855L;

	private List<UserVO> userList;

	private int totalCount;

	public List<UserVO> getUserList() {
		return userList;
	}

	public void setUserList(List<UserVO> userList) {
		this.userList = userList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
