/*
 * Backend stand-in (the app's own server can't be had): paging as the app's lists ask for it.
 * Pages count from 1 (the app asks page 1 first, then ceil(rows shown / page_size) + 1).
 */
package com.ixrofen.server;

import java.util.ArrayList;
import java.util.List;

import com.ixrofen.base.vo.base.BasePageParam;

public final class Paging {

	/** the page size used when the param gives none */
	public static final int DEFAULT_PAGE_SIZE = 20;

	private Paging() {
	}

	/** the rows of the asked page (page below 1 counts as 1) */
	public static <T> List<T> page(List<T> all, BasePageParam param) {
		int page = param == null ? 1 : Math.max(1, param.getPage());
		int size = param == null || param.getPage_size() <= 0 ? DEFAULT_PAGE_SIZE
				: param.getPage_size();
		long from = (long) (page - 1) * size;
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
	}
}
