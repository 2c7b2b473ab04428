/*
 * Request for the user's IM details; adds nothing beyond BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 用户IM信息查询的参数类
 */
public class UserIMInfoParam extends BaseParam {

	private static final long serialVersionUID = -4511398184550115196L;

}
