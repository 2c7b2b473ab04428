/*
 * Describes one recommended case type tile on the home page with a title, an image address and a
 * type string. FocusPictureVO packs a link or id into one string; this class instead keeps the
 * object id as an int and the link address as its own string.
 */
package com.ixrofen.base.vo.index;

import java.io.Serializable;

/**
 * 首页推荐
 */
public class RecommendCaseTypeVO implements Serializable {

	private static final long serialVersionUID = 3624016533022355662L;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 图片地址
	 */
	private String pic;

	/**
	 * 类型
	 */
	private String type;

	/**
	 * 对象id
	 */
	private int object_id;

	/**
	 * 链接地址
	 */
	private String link_address;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * object_id is a primitive int, so an id that was never set reads back as 0 rather than null.
	 */
	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}

	public String getLink_address() {
		return link_address;
	}

	public void setLink_address(String link_address) {
		this.link_address = link_address;
	}
}
