/*
 * Describes one ranking navigation tab with an int ranking type, a display name and a selected
 * flag.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 排行榜导航
 */
public class RankNavVO implements Serializable {

	private static final long serialVersionUID = 4733371655515704365L;

	/**
	 * 榜单类型
	 */
	private int rank_type;

	/**
	 * 名称
	 */
	private String rank_nav_name;

	/**
	 * 是否默认选中，1-是
	 */
	private int selected;

	public int getRank_type() {
		return rank_type;
	}

	public void setRank_type(int rank_type) {
		this.rank_type = rank_type;
	}

	public String getRank_nav_name() {
		return rank_nav_name;
	}

	public void setRank_nav_name(String rank_nav_name) {
		this.rank_nav_name = rank_nav_name;
	}

	/**
	 * selected is a plain int with no check, so values other than 0 and 1 pass through unchanged.
	 */
	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
