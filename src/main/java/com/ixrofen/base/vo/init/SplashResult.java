/*
 * Splash response wrapping one SplashVO that is null when not set.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 启动页返回
 */
public class SplashResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private SplashVO splash;	// 启动页

	public SplashVO getSplash() {
		return splash;
	}

	public void setSplash(SplashVO splash) {
		this.splash = splash;
	}
}
