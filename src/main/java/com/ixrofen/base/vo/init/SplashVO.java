/*
 * Splash screen image given as a single picture path String.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 启动页图片
 */
public class SplashVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pic_path;	// 图片地址

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
}
