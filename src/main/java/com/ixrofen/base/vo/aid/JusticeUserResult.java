/*
 * Response wrapping one JusticeUserVO with BaseResult's status fields; the user info is null when
 * not set.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 援助中心用户返回
 */
public class JusticeUserResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private JusticeUserVO justiceUserInfo;	// 用户信息

	public JusticeUserVO getJusticeUserInfo() {
		return justiceUserInfo;
	}

	public void setJusticeUserInfo(JusticeUserVO justiceUserInfo) {
		this.justiceUserInfo = justiceUserInfo;
	}
}
