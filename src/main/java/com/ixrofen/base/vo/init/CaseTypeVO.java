/*
 * Forms a tree of case types: each node has an int id, a name and a list of child nodes of the
 * same class, so the type sets no limit on nesting depth. A leaf may hold null or an empty child
 * list, and code walking the tree must handle both.
 */
package com.ixrofen.base.vo.init;

import java.io.Serializable;
import java.util.List;

/**
 * 案件类型
 */
public class CaseTypeVO implements Serializable {

	private static final long serialVersionUID = 3902533608577970413L;

	/**
	 * 案件类型id
	 */
	private int case_type_id;

	/**
	 * 名称
	 */
	private String case_type_name;

	/**
	 * 子类型
	 */
	private List<CaseTypeVO> caseTypeVOList;

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getCase_type_name() {
		return case_type_name;
	}

	public void setCase_type_name(String case_type_name) {
		this.case_type_name = case_type_name;
	}

	public List<CaseTypeVO> getCaseTypeVOList() {
		return caseTypeVOList;
	}

	public void setCaseTypeVOList(List<CaseTypeVO> caseTypeVOList) {
		this.caseTypeVOList = caseTypeVOList;
	}
}
