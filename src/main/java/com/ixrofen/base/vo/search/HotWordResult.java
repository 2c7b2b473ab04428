/*
 * Result holder extending BaseResult whose payload is a plain list of strings rather than VO
 * objects; it is null until setHotWordList runs.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 热词查询的结果类
 */
public class HotWordResult extends BaseResult {

	private static final long serialVersionUID = -2039661846812652181L;

	private List<String> hotWordList;

	public List<String> getHotWordList() {
		return hotWordList;
	}

	public void setHotWordList(List<String> hotWordList) {
		this.hotWordList = hotWordList;
	}

}
