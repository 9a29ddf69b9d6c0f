/*
 * Adds a page number and page size to BaseParam; both ints default to 0 when unset.
 */
package com.ixrofen.base.vo.base;

/**
 * 分页请求参数
 */
public class BasePageParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private int page;	// 页码
	private int page_size;	// 每页条数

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
