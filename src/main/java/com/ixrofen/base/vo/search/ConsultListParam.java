/*
 * Paged query holder extending BasePageParam that adds one int type, which reads 0 when the caller
 * leaves it unset.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 咨询列表的参数类
 */
public class ConsultListParam extends BasePageParam {

	private static final long serialVersionUID = -4097324537346368756L;

	/** 1用户 2律师 **/
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
