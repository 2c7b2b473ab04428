/*
 * Request for a lawyer callback; it carries only the inherited BaseInfo.
 */
package com.ixrofen.base.vo.callback;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 律师回电请求参数
 */
public class LawyerCallbackParam extends BaseParam {

	private static final long serialVersionUID = 2469721428773444456L;
}
