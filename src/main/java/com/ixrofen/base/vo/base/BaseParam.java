/*
 * Base of every request type here; holds one BaseInfo reference, which is null until set.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

/**
 * 请求参数基类
 */
public class BaseParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private BaseInfo baseInfo;	// 客户端基本信息

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}
}
