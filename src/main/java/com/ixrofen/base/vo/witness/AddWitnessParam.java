/*
 * Request for a premarital property witness; adds nothing beyond BaseParam.
 */
package com.ixrofen.base.vo.witness;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 婚前财产见证的参数类
 */
public class AddWitnessParam extends BaseParam {

	private static final long serialVersionUID = 3931771997661486893L;

}
