/*
 * Request to favourite or unfavourite one lawyer, chosen by lawyer_id.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 收藏/取消收藏律师的参数类
 */
public class UserFavoriteParam extends BaseParam {

	private static final long serialVersionUID = -2689100676234495858L;

	private int lawyer_id;

	/** 0收藏 1取消 **/
	private int type;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	/**
	 * Any int is stored; only 0 and 1 have listed meanings.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
