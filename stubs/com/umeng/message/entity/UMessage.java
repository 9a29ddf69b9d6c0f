// Stand-in for Umeng push's UMessage: a push message read from its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

/** 推送消息 */
public class UMessage {
	/** 自定义内容（JSON的"custom"，没有时为null） */
	public String custom;

	public UMessage(JSONObject json) {
		custom = json.optString("custom", null);
	}
}
