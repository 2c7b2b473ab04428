/*
 * Response for the favourites list: FavoriteVO entries and a totalCount set separately from the
 * list, so its size need not match.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 收藏列表的结果类
 */
public class UserFavoriteResult extends BaseResult {

	private static final long serialVersionUID = 197718810774608865L;

	private List<FavoriteVO> favoriteList;

	private int totalCount;

	public List<FavoriteVO> getFavoriteList() {
		return favoriteList;
	}

	public void setFavoriteList(List<FavoriteVO> favoriteList) {
		this.favoriteList = favoriteList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
