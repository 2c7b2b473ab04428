/*
 * Request bean for posting a review of a lawyer, extending the shared parameter type with the
 * lawyer id, the source record id, a score, the review text and a code for the kind of source.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 添加评价信息对象
 */
public class AddEvaluateParam extends BaseParam{

	private static final long serialVersionUID = 139785299645653179L;
	/**律师Id*/
	private int lawyer_id;
	/**评价来源,对应类型的咨询记录*/
	private int  source_id;
	/**评价分数*/
	private int evaluate;
	/**评价内容*/
	private String content;

	/**
	 * 评价来源: 1-文字，2-发函，3-电话
	 */
	private int evaluate_source;

	public int getLawyer_id() {
		return lawyer_id;
	}
	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}
	/**
	 * Identifies a record whose kind is given by evaluate_source, so the two must be read
	 * together; e.g. with evaluate_source 3 this id refers to a phone consultation record.
	 */
	public int getSource_id() {
		return source_id;
	}
	public void setSource_id(int source_id) {
		this.source_id = source_id;
	}
	/**
	 * No range is enforced on the score; any int, including 0 or a negative number, is stored as
	 * given.
	 */
	public int getEvaluate() {
		return evaluate;
	}
	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public int getEvaluate_source() {
		return evaluate_source;
	}

	public void setEvaluate_source(int evaluate_source) {
		this.evaluate_source = evaluate_source;
	}
}
