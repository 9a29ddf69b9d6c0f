/*
 * Mutable pair of a directory and a file name telling where a request result is cached locally;
 * neither value is checked.
 */
package com.ixrofen.legalaid.dao;

/**
 * 请求结果的本地缓存位置：目录和文件名
 */
public class CacheConfig {

	private String path;
	private String fileName;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
