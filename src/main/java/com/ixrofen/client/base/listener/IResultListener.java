package com.ixrofen.client.base.listener;

/**
 * action执行结果监听
 */
public interface IResultListener {
	/**
	 * 开始执行action
	 */
	void onStart();

	/**
	 * 执行action成功
	 */
	void onSuccess(Object result);

	/**
	 * 执行action出现错误，result为失败原因
	 */
	void onFailure(String result);

	/**
	 * 返回网络异常
	 */
	void onNetError();

	/**
	 * 返回用户失效
	 */
	void onUserInvalid();

	/**
	 * 网络连接异常
	 */
	void onConnectionError();
}
