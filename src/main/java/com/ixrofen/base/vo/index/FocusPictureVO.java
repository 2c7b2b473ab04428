/*
 * Holds one focus picture entry as four plain strings: a title, an image address, a type tag and a
 * link field. It is Serializable, so lists of it can travel inside the home page, meeting home
 * page and letter home page results.
 */
package com.ixrofen.base.vo.index;

import java.io.Serializable;

/**
 * 焦点图
 */
public class FocusPictureVO implements Serializable {

	private static final long serialVersionUID = -7233709811703843123L;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 图片地址
	 */
	private String pic;

	/**
	 * 类型：lawyer、link、bid、question、contract、letter、callback、meet ...
	 */
	private String type;

	/**
	 * 链接或对象id
	 */
	private String link;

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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
