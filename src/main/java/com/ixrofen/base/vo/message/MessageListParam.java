/*
 * Paged message list request adding a message type filter that reads 0 when unset.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 消息列表请求
 */
public class MessageListParam extends BasePageParam {
	private static final long serialVersionUID = 1L;

	private int type;	// 消息类型

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
