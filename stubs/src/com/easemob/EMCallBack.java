/*
 * Stand-in for the Easemob IM SDK's EMCallBack: the outcome of a call such as login.
 */
package com.easemob;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
