/*
 * Single callback with no arguments, signalled when password entry is complete.
 */
package com.ixrofen.client.base.listener;

/**
 * 密码输入完成监听
 */
public interface OnPasswordInputFinish {

	void inputFinish();
}
