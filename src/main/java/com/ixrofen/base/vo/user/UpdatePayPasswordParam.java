/*
 * Request to set or change the payment password: an action code plus old and new passwords.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 设置/修改支付密码的参数类
 */
public class UpdatePayPasswordParam extends BaseParam {

	private static final long serialVersionUID = 4302196656509243037L;

	/** 1设置 2修改 **/
	private int action;

	/**
	 * Nothing here ties the two password fields to action; any combination can be set and sent.
	 */
	private String oldPayPassword;

	private String newPayPassword;

	/**
	 * Any int is stored; only 1 and 2 have listed meanings.
	 */
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getOldPayPassword() {
		return oldPayPassword;
	}

	public void setOldPayPassword(String oldPayPassword) {
		this.oldPayPassword = oldPayPassword;
	}

	public String getNewPayPassword() {
		return newPayPassword;
	}

	public void setNewPayPassword(String newPayPassword) {
		this.newPayPassword = newPayPassword;
	}

}
