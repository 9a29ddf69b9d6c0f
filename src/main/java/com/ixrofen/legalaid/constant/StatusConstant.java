/*
 * Shared status values for request handling: integer codes passed between handlers, string markers
 * matched against the status in server replies (getUrl checks SUCCESS), and integer download
 * states.
 */
package com.ixrofen.legalaid.constant;

public class StatusConstant
{
	public static final int HandlerSuccess = 100; // 成功返回

	public static final int HandlerFailure = 200; // 失败返回

	/**
	 * Registration failure has its own code, separate from the general failure value 200.
	 */
	public static final int registFailure = 250;

	public static final int HandlerUserInvalid = 300; // 用户状态不合法

	public static final int HandlerNetError = 400; // 网络错误

	public static final int HandlerUrlError = 404; // 路径错误

	public static final int HandlerServerError = 500; // 服务器错误

	public static final int HandlerDataError = 600; // 数据错误

	public static final int HandlerConnectionError = 700; // 没有连接错误

	/**
	 * getUrl matches this with equals, so the server's status text must match exactly, including
	 * case.
	 */
	public static final String SUCCESS = "success"; // 成功标记

	public static final String NET_ERROR = "net_error"; // 网络错误

	public static final String NOT_CONNECTION = "not_connection"; // 没有连接错误

	public static final String SYS_ERROR = "sys_error"; // 服务器错误

	public static final String TIMEOUT = "timeOut"; // 超时间错误

	public static final String REFERRER_NOT_FOUND = "referrer_not_found"; // 推荐码错误

	// 下载状态参数
	public static final int DOWNLOADING = 1; // 正在下载

	public static final int DOWNLOADINIT = 2; // 初始化

	public static final int DOWNLOADPAUSE = 3; // 下载暂停

	public static final int DOWNLOADFINISH = 4; // 下载完成

	/**
	 * 数据处理失败
	 */
	public static final String FAILURE = "failure";

	/**
	 * 用户身份验证失败
	 */
	public static final String USER_INVALID = "userInvalid";

}
