/*
 * Withdrawal request: target account name and number, account type, requested amount, amount after
 * fees and the payment password.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 提现申请的参数类
 */
public class UserAddCashParam extends BaseParam {

	private static final long serialVersionUID = -1931101745345956660L;

	private String account_name;

	/** 1余额 **/
	private int account_type;

	private String account;

	/** 申请金额 **/
	private double price;

	/** 扣除手续费后到账金额 **/
	private double account_price;

	private String pay_password;

	public String getAccount_name() {
		return account_name;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public int getAccount_type() {
		return account_type;
	}

	/**
	 * Any int is stored; only 1 has a listed meaning.
	 */
	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Set by the caller, not derived from price here; for price 100 and a fee of 2 it holds 98
	 * only if the caller computed that.
	 */
	public double getAccount_price() {
		return account_price;
	}

	public void setAccount_price(double account_price) {
		this.account_price = account_price;
	}

	public String getPay_password() {
		return pay_password;
	}

	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}

}
