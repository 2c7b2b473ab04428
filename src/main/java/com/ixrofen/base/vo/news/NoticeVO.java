/*
 * Serializable data holder for one notice row, pairing the notice's own fields with lawyer, avatar
 * and amount fields. Every accessor reads or writes a single field with no checks, so values come
 * back exactly as the caller set them.
 */
package com.ixrofen.base.vo.news;

import java.io.Serializable;

/**
 * 公告信息VO (首页公告和律师送心意列表)
 */
public class NoticeVO implements Serializable {

	/**
	 * Keep this value fixed so that NoticeVO instances serialized earlier still deserialize after
	 * fields change.
	 */
	private static final long serialVersionUID = -1239783201730466391L;

	private int notice_id;

	private String title;

	/** html内容 **/
	private String content;

	/** 纯文本内容 **/
	private String content_text;

	/**
	 * Plain int with no range check here; it reads 0 when never set.
	 */
	private int type;

	private String link;

	private int lawyer_id;

	/** 律师姓名 **/
	private String real_name;

	/** 头像 **/
	private String avatar;

	/** 金额 **/
	private double price;

	/**
	 * Kept as a String, so this class does no date parsing or formatting and passes the text
	 * through as set.
	 */
	private String create_time;

	public int getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(int notice_id) {
		this.notice_id = notice_id;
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

	public String getContent_text() {
		return content_text;
	}

	public void setContent_text(String content_text) {
		this.content_text = content_text;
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

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
