/*
 * Feedback request with the feedback text and a free-form contact String.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 意见反馈请求
 */
public class ReportParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private String content;	// 反馈内容
	private String contact;	// 联系方式

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
