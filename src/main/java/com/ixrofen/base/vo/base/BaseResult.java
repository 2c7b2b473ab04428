/*
 * Base for response classes, carrying a status code, its description and the server time.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

/**
 * 响应结果基类
 */
public class BaseResult implements Serializable {

	private static final long serialVersionUID = -2843307441953862911L;

	/**
	 * 状态码："success" 或错误码
	 */
	private String statusCode;

	/**
	 * 状态说明
	 */
	private String statusCodeInfo;

	/**
	 * 服务器时间（毫秒）
	 */
	private long systemTime;

	/**
	 * This is a String, so compare it to "success" with equals, not ==.
	 */
	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusCodeInfo() {
		return statusCodeInfo;
	}

	public void setStatusCodeInfo(String statusCodeInfo) {
		this.statusCodeInfo = statusCodeInfo;
	}

	/**
	 * In milliseconds as a long; reads 0 if never set.
	 */
	public long getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
}
