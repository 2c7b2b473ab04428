/*
 * Wraps a single description string for one gift amount option; it holds no amount field of its
 * own.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 心意金额
 */
public class LovePriceVO implements Serializable {

	private static final long serialVersionUID = 5214416712993724267L;

	/**
	 * 描述
	 */
	private String describe;

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
