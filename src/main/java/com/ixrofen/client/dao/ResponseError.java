/*
 * Classifies a failed BaseResult: null, net_error and sys_error become network errors, and any
 * other status code becomes a server error.
 */
package com.ixrofen.client.dao;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 响应错误,分为网络错误和服务端错误.
 *
 */
public class ResponseError {

	private ErrorType errorType;
	private String errorPrompt;

	public void handleErrorResult(BaseResult errorData) {
		// On null the prompt keeps the previous call's value.
		if(errorData==null){
			this.errorType=ErrorType.ErrorType_NetworkError;
		}else{
			if("net_error".equals(errorData.getStatusCode())||"sys_error".equals(errorData.getStatusCode())){
				this.errorType=ErrorType.ErrorType_NetworkError;
			}else{
				this.errorType=ErrorType.ErrorType_ServerError;
			}
			this.errorPrompt=errorData.getStatusCodeInfo();
		}
	}
	public ErrorType getErrorType() {
		return errorType;
	}
	public String getErrorPrompt() {
		return errorPrompt;
	}
}
