/*
 * Request for one lawyer's details, picked by lawyer_id on top of the BaseParam fields.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 律师信息查询的参数类
 */
public class LawyerInfoParam extends BaseParam {

	private static final long serialVersionUID = -2954199621675378675L;

	/**
	 * Int, 0 when unset.
	 */
	private int lawyer_id;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

}
