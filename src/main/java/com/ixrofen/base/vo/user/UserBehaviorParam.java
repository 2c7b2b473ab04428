/*
 * Request that reports one user action as a free-form behavior string alongside the BaseParam
 * data.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 用户行为统计的参数类
 */
public class UserBehaviorParam extends BaseParam {

	private static final long serialVersionUID = 2541406931784310470L;

	private String behavior;

	public String getBehavior() {
		return behavior;
	}

	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}

}
