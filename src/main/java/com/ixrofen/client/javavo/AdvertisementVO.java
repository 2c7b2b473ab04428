/*
 * Serializable value for one scrolling notice on the home page, filled through setters. Because
 * spanned is transient, it is never written out and is null after deserialization, so it has to be
 * rebuilt from content before display.
 */
package com.ixrofen.client.javavo;

import android.text.Spanned;

import java.io.Serializable;

/**
 * 首页滚动公告的一条
 */
public class AdvertisementVO implements Serializable {

	/**
	 * A fixed id keeps serialized copies readable as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 2786120950346118573L;

	private int id;
	private String title;
	private String content;
	/** 公告内容按HTML解析后的文字 */
	private transient Spanned spanned;
	private int type;
	private String link;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public Spanned getSpanned() {
		return spanned;
	}

	public void setSpanned(Spanned spanned) {
		this.spanned = spanned;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
