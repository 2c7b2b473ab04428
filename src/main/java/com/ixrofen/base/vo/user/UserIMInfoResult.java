/*
 * Response for the user's IM details; adds nothing beyond BaseResult.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 用户IM信息查询的结果类
 */
public class UserIMInfoResult extends BaseResult {

	private static final long serialVersionUID = 3108065592131550841L;

}
