/*
 * Sorts a failed BaseResult into one of two error kinds and keeps its status text. A null result
 * or a status of "net_error" or "sys_error" becomes a network error; any other status becomes a
 * server error. Each call overwrites both fields, except that a null result leaves the previous
 * prompt unchanged.
 */
package com.ixrofen.legalaid.dao;

import com.ixrofen.base.vo.base.BaseResult;

public class ResponseError {

	private ErrorType errorType;
	private String errorPrompt;

	public void handleErrorResult(BaseResult errorData) {
		if (errorData == null) {
			errorType = ErrorType.ErrorType_NetworkError;
		} else {
			if("net_error".equals(errorData.getStatusCode()) == true || "sys_error".equals(errorData.getStatusCode()) == true) {
				errorType = ErrorType.ErrorType_NetworkError;
			} else {
				errorType = ErrorType.ErrorType_ServerError;
			}
			errorPrompt = errorData.getStatusCodeInfo();
		}
	}

	/*************************************************************************************************
	 * setter、getter方法
	 *************************************************************************************************/
	public ErrorType getErrorType() {
		return errorType;
	}

	public String getErrorPrompt() {
		return errorPrompt;
	}
}
