/*
 * Base for every request parameter class; it holds the shared BaseInfo that all subclasses
 * inherit.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

/**
 * 请求参数基类：每个请求都带上公共数据 baseInfo
 */
public class BaseParam implements Serializable {

	private static final long serialVersionUID = 3360279564420498154L;

	/**
	 * 公共数据（设备、版本、用户id）
	 */
	private BaseInfo baseInfo;

	/**
	 * Null until setBaseInfo is called. The setter stores the caller's object by reference.
	 */
	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}
}
