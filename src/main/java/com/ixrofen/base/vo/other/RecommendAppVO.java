/*
 * Serializable description of one recommended app: its name, icon address, description text and
 * download address, each a String stored exactly as set.
 */
package com.ixrofen.base.vo.other;

import java.io.Serializable;

/**
 * 推荐应用VO
 */
public class RecommendAppVO implements Serializable {

	private static final long serialVersionUID = -1805334799258133962L;

	private String app_name;

	/** 图标地址 **/
	private String app_img;

	/**
	 * Free description text; this class applies no length limit and no trimming.
	 */
	private String app_describe;

	/** 下载地址 **/
	private String app_path;

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getApp_img() {
		return app_img;
	}

	public void setApp_img(String app_img) {
		this.app_img = app_img;
	}

	public String getApp_describe() {
		return app_describe;
	}

	public void setApp_describe(String app_describe) {
		this.app_describe = app_describe;
	}

	public String getApp_path() {
		return app_path;
	}

	public void setApp_path(String app_path) {
		this.app_path = app_path;
	}

}
