package com.ixrofen.legalaid.dao;

/**
 * 错误类型
 * 
 */
enum ErrorType {
	/**
	 * ResponseError uses this for null results and for both locally built error codes.
	 */
	ErrorType_NetworkError, // 网络异常
	ErrorType_ServerError // 服务处理错误
}
