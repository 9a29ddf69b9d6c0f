/*
 * Request body for a push message, adding to BaseParam a title, content, link address, related
 * business id, message push type, single-device token, client type, push mode, tag and user type.
 * Each field has a plain getter and setter pair that stores and returns the value unchanged, with
 * no checks.
 */
package com.ixrofen.base.vo.push;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 推送请求
 */
public class PushParam extends BaseParam
{

    private static final long serialVersionUID = 4395300056784387469L;


    /**
     * 推送信息的标题
     */
    private String title;
    /**
     * 推送信息的内容
     */
    private String content;

    /**
     * 关联地址
     */
    private String link_address;

    /**
     * 有关业务的ID
     */
    private int object_id;




    /**
     * 消息推送类型
     */
    private String message_push_type;

    /**
     * 单设备ID
     */
    private String device_token;
    /**
     * 客户端类型
     */
    private String client;
    /**
     * 推送方式
     */
    private int push_type;

    /**
     * 标签
     */
    private String tag;

    /**
     * 用户类型
     */
    private int user_type;




    /**
     * object_id is a primitive int, so an instance whose setter was never called reports 0, which
     * callers cannot tell apart from a real id of 0.
     */
    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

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

    public String getLink_address() {
        return link_address;
    }

    public void setLink_address(String link_address) {
        this.link_address = link_address;
    }

    public String getMessage_push_type() {
        return message_push_type;
    }

    public void setMessage_push_type(String message_push_type) {
        this.message_push_type = message_push_type;
    }

    /**
     * device_token is a String and stays null unless set, unlike the int fields, which fall back
     * to 0.
     */
    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    /**
     * push_type also reads 0 when never set, as does user_type below.
     */
    public int getPush_type() {
        return push_type;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
