/*
 * Version check response wrapping one VersionVO, null when not set.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 版本信息返回
 */
public class VersionResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private VersionVO versionInfo;	// 版本信息

	public VersionVO getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionVO versionInfo) {
		this.versionInfo = versionInfo;
	}
}
