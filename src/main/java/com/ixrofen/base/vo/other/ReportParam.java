/*
 * Request holder extending BaseParam with the feedback text and a contact string; both stay null
 * unless their setters are called.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 意见反馈的参数类
 */
public class ReportParam extends BaseParam {

	private static final long serialVersionUID = 869721775980296919L;

	private String content;

	/** 联系方式 **/
	private String contact;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

}
