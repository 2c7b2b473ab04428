/*
 * Paged contract list request with an optional search keyword.
 */
package com.ixrofen.base.vo.contract;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 合同列表请求参数
 */
public class ContractListParam extends BasePageParam {

	private static final long serialVersionUID = 6241881954079767573L;

	/**
	 * 搜索关键字
	 */
	private String keyword;

	/**
	 * Null when unset; passed on as given, without trimming.
	 */
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
