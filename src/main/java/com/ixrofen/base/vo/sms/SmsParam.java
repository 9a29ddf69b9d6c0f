/*
 * Request to send an SMS verification code, adding the target phone number and a message type
 * string to what BaseParam already carries.
 */
package com.ixrofen.base.vo.sms;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 发送短信验证码请求
 */
public class SmsParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private String phone;	// 手机号
	private String type;	// 短信类型，1登录 8绑定手机

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
