/*
 * Client device and session details that BaseParam attaches to every request. It holds device
 * identity, app version, model, screen size, client type, channel, product, package name and the
 * logged-in user id. The ints default to 0 when unset, so a user_id of 0 cannot be told apart from
 * an explicit 0.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

/**
 * 客户端基本信息
 */
public class BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imei;	// 设备IMEI
	private String version;	// 版本号
	private String model;	// 机型
	/**
	 * Despite the image prefix, the existing comments describe imageWidth and imageHeight as the
	 * screen's width and height.
	 */
	private int imageWidth;	// 屏幕宽度
	private int imageHeight;	// 屏幕高度
	/**
	 * Client type as free text; the allowed values are not listed here.
	 */
	private String device;	// 客户端类型
	private String channel;	// 渠道
	private String product;	// 产品标识
	private String packageName;	// 包名
	/**
	 * Set on each request's BaseInfo; reads 0 until a value is assigned.
	 */
	private int user_id;	// 当前登录用户ID

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
