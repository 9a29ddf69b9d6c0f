/*
 * Request for the aid center user's info, adding only a push token to BaseParam's client info.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 援助中心用户信息请求
 */
public class JusticeUserInfoParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private String push_token;	// 推送token

	public String getPush_token() {
		return push_token;
	}

	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}
}
