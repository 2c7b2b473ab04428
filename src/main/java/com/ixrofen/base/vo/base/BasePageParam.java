/*
 * Adds a page number and page size to the common request fields for paged list requests.
 */
package com.ixrofen.base.vo.base;

/**
 * 分页请求参数基类
 */
public class BasePageParam extends BaseParam {

	private static final long serialVersionUID = -5390385521567745112L;

	/**
	 * 页码，从1开始
	 */
	private int page;

	/**
	 * 每页条数
	 */
	private int page_size;

	/**
	 * An unset page reads as 0, which is below the first page of 1, so callers must set it
	 * explicitly.
	 */
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
