/*
 * Holds one news entry for a list: an int id, a heading and subheading, an image address and a
 * time string. The content field holds the address of the news page rather than its body text.
 */
package com.ixrofen.base.vo.news;

import java.io.Serializable;

/**
 * 资讯信息VO; content holds the page (link) that NewsInfoActivity opens
 */
public class NewsVO implements Serializable {

	private static final long serialVersionUID = -1498013211472280072L;

	/**
	 * news_id has no field note. As an int it reads 0 when unset, which cannot be told apart from
	 * a real id of 0.
	 */
	private int news_id;

	/** 标题 **/
	private String heading;

	/** 副标题 **/
	private String subheading;

	/** 图片地址 **/
	private String icon;

	/** 资讯时间 **/
	private String news_time;

	/** 资讯页地址 **/
	private String content;

	public int getNews_id() {
		return news_id;
	}

	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getSubheading() {
		return subheading;
	}

	public void setSubheading(String subheading) {
		this.subheading = subheading;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * news_time is a plain string, so its format is whatever the sender supplied.
	 */
	public String getNews_time() {
		return news_time;
	}

	public void setNews_time(String news_time) {
		this.news_time = news_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
