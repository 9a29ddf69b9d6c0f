/*
 * Request to bind a contact phone number: the phone number plus the SMS code sent to it, added to
 * BaseParam's client info.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 绑定联系电话请求
 */
public class BoundJusticeUserPhoneParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private String phone;	// 手机号
	private String code;	// 短信验证码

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
}
