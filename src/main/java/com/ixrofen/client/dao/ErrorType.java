package com.ixrofen.client.dao;

/**
 * 响应错误类型
 */
public enum ErrorType {
	/** 网络错误 */
	ErrorType_NetworkError,
	/** 服务端错误 */
	ErrorType_ServerError
}
