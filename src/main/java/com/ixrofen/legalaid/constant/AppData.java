/*
 * App-wide static settings and runtime values: the server base, the endpoints for the URL map,
 * local paths filled in at startup, the push token and region data. URL_MAP_DEF is built once,
 * when the class loads, by urlMap, so every default endpoint is SERVER followed by /api/ and its
 * own key.
 */
package com.ixrofen.legalaid.constant;

/**
 * 全局配置与运行时数据
 */
public class AppData {

	/** 是否测试环境 */
	public static final boolean DEBUG = false;

	/** 服务器地址（唯一的服务器设置） */
	public static final String SERVER = "http://127.0.0.1:8090";

	/** 接口地址表是否已获取 */
	public static boolean URL_HASGET = false;

	/** 获取接口地址表的地址 */
	public static final String URL_MAP_WEB = SERVER + "/api/URL_MAP_WEB";

	/** 预置的接口地址表（网络和缓存都取不到时使用） */
	public static final String URL_MAP_DEF = urlMap("URL_ADD_REPORT", "URL_BOUND_JUSTICE_PHONE",
			"URL_DOWN_LEGAL_AID", "URL_FAST_LOGIN", "URL_GET_AID_APPSET", "URL_GET_APPSET",
			"URL_GET_JUSTICE_USER_INFO", "URL_GET_LEGAL_AID_LIST", "URL_GET_MESSAGE_LIST",
			"URL_GET_NEWS_LIST", "URL_GET_SPLASH", "URL_GET_USERINFO", "URL_GET_USER_REMIND",
			"URL_GET_VERSION_INFO", "URL_INDEX_1_0_0", "URL_INSERT_LEGAL_AID",
			"URL_JUSTICE_USER_LOGIN", "URL_SEND_SMS", "URL_UPDATE_JUSTICE_PASSWORD",
			"URL_UPDATE_UNSUBMIT_LEGAL_AID", "URL_UPLOAD_AID_IMG");

	/** 本地缓存目录、图片目录（以"/"结尾）、头像图片，由LegalAidApplication启动时设置 */
	public static String filePath;
	public static String userImageFile;
	public static String userImagePath;

	/** 友盟推送TOKEN */
	public static String UMENG_TOKEN;

	/** 提醒消息更新的广播 */
	public static final String UPDATE_MESSAGE_BROADCAST = "com.ixrofen.legalaid.update.message";

	/** 地域数据、身份证前6位对应地区（JSON，来自应用设置） */
	public static String aeraJson;
	public static String idCardJson;

	/** 援助中心申请入驻页面 */
	public static String aid_center_login_url = SERVER + "/h5/apply";

	/**
	 * Builds the JSON by hand: statusCode success plus an apiAddressList array with one title/path
	 * object per key. For example, key URL_SEND_SMS gives title URL_SEND_SMS and path SERVER +
	 * "/api/URL_SEND_SMS". Keys are inserted without escaping, so they must not contain quotes or
	 * backslashes.
	 */
	private static String urlMap(String... keys) {
		StringBuilder sb = new StringBuilder("{\"statusCode\":\"success\",\"apiAddressList\":[");
		for (int i = 0; i < keys.length; i++) {
			// A comma goes before every entry except the first, so the array never ends with a
			// trailing comma.
			sb.append(i == 0 ? "" : ",").append("{\"title\":\"").append(keys[i])
					.append("\",\"path\":\"").append(SERVER).append("/api/").append(keys[i]).append("\"}");
		}
		return sb.append("]}").toString();
	}
}
