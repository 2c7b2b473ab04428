/*
 * Declares no fields of its own, so a letter request carries only what BaseParam provides.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 律师函请求参数
 */
public class AddLetterParam extends BaseParam {

	private static final long serialVersionUID = 6587161792242943382L;
}
