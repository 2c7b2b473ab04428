/*
 * Lets one listener serve several requests: each callback gets the result along with mUrlKey to
 * tell them apart.
 */
package com.ixrofen.client.dao;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * BaseDao请求结果监听，带上请求的接口名，回调在请求线程上执行
 */
public interface DataResponseListener {

	void onSuccess(BaseResult resultData, String mUrlKey);

	void onFailure(BaseResult error, String mUrlKey);
}
