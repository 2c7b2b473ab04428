/*
 * Callbacks for a request's start, its parsed result, and its failure.
 */
package com.ixrofen.client.dao;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * BaseDao请求结果监听，回调在请求线程上执行
 */
public interface IResponseListener {

	void onStart();

	void onSuccess(BaseResult resultData);

	/**
	 * error为ResponseError，或解析失败时的结果(可为null)
	 */
	void onFailure(Object error);
}
