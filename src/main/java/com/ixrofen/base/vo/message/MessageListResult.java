/*
 * Response holding a list of MessageVO, null when not set.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseResult;
import java.util.List;

/**
 * 消息列表返回
 */
public class MessageListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private List<MessageVO> messageList;	// 消息列表

	public List<MessageVO> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageVO> messageList) {
		this.messageList = messageList;
	}
}
