/*
 * Holds the client credentials used by the auth classes: the app ID, the AES key that CryptoUitl
 * reads, and the app secret that Signature appends when signing.
 */
package com.ixrofen.auth;

/**
 * 接口签名与参数加密的配置
 */
public class Configure {

	/** 应用ID，随每个请求发送 */
	public static final String APP_ID = "YOUR_APP_ID";

	/** 参数加密的密钥（AES，16字节） */
	public static final String CRYPTO_KEY = "ixrofen-legalaid";

	/**
	 * Not final, so setAppSecret can replace it at runtime; Signature reads it on every call, so
	 * the next signature computed uses the new value.
	 */
	private static String appSecret = "YOUR_APP_SECRET";

	public static String getAppSecret() {
		return appSecret;
	}

	public static void setAppSecret(String secret) {
		appSecret = secret;
	}
}
