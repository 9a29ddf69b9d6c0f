/*
 * Computes a request signature from a parameter map. It copies the map into key order, joins each
 * non-empty entry as k=v&, appends key= plus the app secret from Configure, hashes the UTF-8 bytes
 * with MD5 and returns 32 uppercase hex digits.
 */
package com.ixrofen.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按名称排序拼成 k=v&k=v，末尾加 key=应用密钥，取MD5（大写十六进制）
 */
public class Signature {

	public static String getSign(Map<String, Object> map) throws Exception {
		StringBuilder sb = new StringBuilder();
		// The TreeMap copy sorts keys in natural String order and leaves the caller's map
		// untouched; a null key makes the TreeMap throw NullPointerException.
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(map).entrySet()) {
			// Skips null values and values equal to the String ""; any other value is written with
			// its toString. Example: {b=2, a=1, c=""} builds "a=1&b=2&key=" followed by the
			// secret.
			if (entry.getValue() != null && !"".equals(entry.getValue())) {
				sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
		}
		sb.append("key=").append(Configure.getAppSecret());
		byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// %02X on a negative byte prints its unsigned value, so -1 becomes "FF"; every byte
			// yields exactly two characters, and the 16-byte digest gives 32.
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}
}
