/*
 * One message with a title, content, a time kept as text and the id of the application it relates
 * to. The id matches LegalAidVO.legal_aid_id and is 0 when unset.
 */
package com.ixrofen.base.vo.message;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;	// 标题
	private String content;	// 内容
	private String create_time;	// 时间
	/**
	 * Reads 0 when the message was never tied to an application, since int defaults to 0.
	 */
	private int legal_aid_id;	// 相关申请ID

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getLegal_aid_id() {
		return legal_aid_id;
	}

	public void setLegal_aid_id(int legal_aid_id) {
		this.legal_aid_id = legal_aid_id;
	}
}
