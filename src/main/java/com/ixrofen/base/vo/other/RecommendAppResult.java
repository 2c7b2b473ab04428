/*
 * Result holder extending BaseResult that carries a list of RecommendAppVO entries;
 * getRecommendAppList returns the same list reference that was set, or null if none was.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 推荐应用列表的结果类
 */
public class RecommendAppResult extends BaseResult {

	private static final long serialVersionUID = 1853954528740261602L;

	private List<RecommendAppVO> recommendAppList;

	public List<RecommendAppVO> getRecommendAppList() {
		return recommendAppList;
	}

	public void setRecommendAppList(List<RecommendAppVO> recommendAppList) {
		this.recommendAppList = recommendAppList;
	}

}
