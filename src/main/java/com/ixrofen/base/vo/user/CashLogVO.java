/*
 * Serializable row for one withdrawal record: id, amount, account, creation time and status, each
 * read and written through an unchecked accessor.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

/**
 * 提现记录VO
 */
public class CashLogVO implements Serializable {

	private static final long serialVersionUID = 3995300499800024927L;

	private int cash_id;

	/**
	 * Held as a double, so fractional amounts are stored in binary floating point and may not be
	 * exact.
	 */
	private double price;

	/** 提现账号 **/
	private String account;

	private String create_time;

	/**
	 * Int status with no range check here; it reads 0 when unset.
	 */
	private int status;

	public int getCash_id() {
		return cash_id;
	}

	public void setCash_id(int cash_id) {
		this.cash_id = cash_id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
