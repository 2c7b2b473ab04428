/*
 * Holds only the splash image path as a string, stored and returned as given with no check on its
 * form.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;

/**
 * 启动页图片
 */
public class SplashVO implements Serializable {

	private static final long serialVersionUID = 2867417446648602L;

	/**
	 * 图片地址
	 */
	private String pic_path;

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
}
