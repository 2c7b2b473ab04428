/*
 * Paged query holder extending BasePageParam that adds one int type, which reads 0 when unset.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 热词查询的参数类
 */
public class HotWordParam extends BasePageParam {

	private static final long serialVersionUID = -2227763000989140620L;

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
