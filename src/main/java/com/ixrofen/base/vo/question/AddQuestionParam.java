/*
 * Carries a new question as a case type id and its content text, stored unchecked through plain
 * accessors; an unset case_type_id reads as 0.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BaseParam;

public class AddQuestionParam extends BaseParam {

	private static final long serialVersionUID = -7248032931059239576L;

	private int case_type_id;
	private String content;
	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
