/*
 * Pairs two strings, an action name and its path. Both are stored as given with no check, so
 * either reads back null if never set.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 接口地址
 */
public class ApiAddressVO implements Serializable {

	private static final long serialVersionUID = -8280448632054571630L;

	/**
	 * 接口名（action）
	 */
	private String title;

	/**
	 * 地址
	 */
	private String path;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
