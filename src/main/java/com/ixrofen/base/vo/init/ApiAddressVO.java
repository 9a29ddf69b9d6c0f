/*
 * One named API endpoint: a display title and its URL path, both Strings.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 接口地址
 */
public class ApiAddressVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;	// 接口名
	private String path;	// 接口url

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
