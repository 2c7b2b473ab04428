/*
 * Wraps a single SplashVO in a BaseResult; the splash field stays null until it is set.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 启动页
 */
public class SplashResult extends BaseResult {

	private static final long serialVersionUID = 3158814684810476569L;

	private SplashVO splash;

	public SplashVO getSplash() {
		return splash;
	}

	public void setSplash(SplashVO splash) {
		this.splash = splash;
	}
}
