/*
 * Login request for an aid center account: username, password and push token, all Strings that
 * stay null until set.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 援助中心登录请求
 */
public class JusticeUserLoginParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private String username;	// 账号
	/**
	 * Stored and sent exactly as given; nothing here encodes or hashes it.
	 */
	private String password;	// 密码
	private String push_token;	// 推送token

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPush_token() {
		return push_token;
	}

	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}
}
