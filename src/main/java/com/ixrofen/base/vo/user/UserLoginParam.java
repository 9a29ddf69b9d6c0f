/*
 * Request for logging in with an SMS code: the phone number, the code that was received and a push
 * token, layered on BaseParam. Getters and setters store values as given, so any checks on the
 * phone or the code must happen before the request is built.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 验证码登录请求
 */
public class UserLoginParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private String phone;	// 手机号
	private String code;	// 短信验证码
	private String push_token;	// 推送token

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPush_token() {
		return push_token;
	}

	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}
}
