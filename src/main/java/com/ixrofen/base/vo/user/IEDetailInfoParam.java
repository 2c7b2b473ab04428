/*
 * Request for one income/expense record, picked by detail_id on top of the BaseParam fields.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 收支详细查询的参数类
 */
public class IEDetailInfoParam extends BaseParam {

	private static final long serialVersionUID = -541142550249022897L;

	/**
	 * Defaults to 0 when not set.
	 */
	private int detail_id;

	public int getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(int detail_id) {
		this.detail_id = detail_id;
	}

}
