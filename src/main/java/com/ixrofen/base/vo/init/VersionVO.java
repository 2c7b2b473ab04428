/*
 * Groups what a client needs to offer an update. version_no is a string, so comparing it with an
 * installed version means parsing it; plain string order would rank 1.10 below 1.9.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 版本
 */
public class VersionVO implements Serializable {

	private static final long serialVersionUID = 5572148782316473064L;

	/**
	 * 版本号
	 */
	private String version_no;

	/**
	 * 下载地址
	 */
	private String version_url;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 更新说明
	 */
	private String content;

	/**
	 * 是否强制更新，1-是
	 */
	private int must;

	public String getVersion_no() {
		return version_no;
	}

	public void setVersion_no(String version_no) {
		this.version_no = version_no;
	}

	public String getVersion_url() {
		return version_url;
	}

	public void setVersion_url(String version_url) {
		this.version_url = version_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * must is an int flag. Per its note only 1 forces the update, so the default 0 and any other
	 * value leave it optional.
	 */
	public int getMust() {
		return must;
	}

	public void setMust(int must) {
		this.must = must;
	}
}
