/*
 * Two callbacks, one for each password entry, so a single host can collect both entries.
 */
package com.ixrofen.client.ui;

/**
 * 设置支付密码的回调: step A hands back the first entry, step B the confirming entry; the
 * activity that hosts both compares them.
 */
public interface SetPayPasswordBack {
	void backPassword(String password);

	void backPassword2(String password);
}
