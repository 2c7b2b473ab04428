/*
 * Registration request; adds nothing beyond BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 注册的参数类
 */
public class UserRegisterParam extends BaseParam {

	private static final long serialVersionUID = 2985945495901979604L;

}
