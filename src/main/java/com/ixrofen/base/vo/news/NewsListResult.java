/*
 * Returns a list of NewsVO in a BaseResult without a total count, unlike the meeting and message
 * list results.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 资讯列表查询的结果类
 */
public class NewsListResult extends BaseResult {

	private static final long serialVersionUID = 2941821080158540581L;

	private List<NewsVO> newsList;

	public List<NewsVO> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsVO> newsList) {
		this.newsList = newsList;
	}

}
