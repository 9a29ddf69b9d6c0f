/*
 * Latest app version info: version number, download URL, change notes and a forced-update flag.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionVO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A String, so ordering versions means parsing it, since String order puts "1.10" before
	 * "1.9".
	 */
	private String version_no;	// 版本号
	private String version_url;	// 下载地址
	private String content;	// 更新说明
	/**
	 * 1 means a forced update; 0, the unset default, and any other value are not forced.
	 */
	private int must;	// 1为强制更新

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getMust() {
		return must;
	}

	public void setMust(int must) {
		this.must = must;
	}
}
