/*
 * Base of every response type here, holding a String status code, a description and the server
 * time. The existing comment names success as the success code, so callers compare the String
 * rather than a number.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

/**
 * 返回结果基类
 */
public class BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String statusCode;	// 状态码，成功为success
	private String statusCodeInfo;	// 状态说明
	/**
	 * A long that reads 0 when the response did not set it.
	 */
	private long systemTime;	// 服务器时间

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusCodeInfo() {
		return statusCodeInfo;
	}

	public void setStatusCodeInfo(String statusCodeInfo) {
		this.statusCodeInfo = statusCodeInfo;
	}

	public long getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
}
