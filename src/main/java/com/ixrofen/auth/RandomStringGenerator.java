/*
 * Produces random strings of lowercase letters and digits for use as request nonces. Each
 * character is drawn independently and uniformly from a 36-character alphabet with one shared
 * SecureRandom.
 */
package com.ixrofen.auth;

import java.security.SecureRandom;

/**
 * 随机字符串，用作请求的nonce_str
 */
public class RandomStringGenerator {

	private static final String BASE = "abcdefghijklmnopqrstuvwxyz0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * A length of 0 or less returns an empty string. A length of 32 gives 32 characters, with
	 * 36^32 possible results.
	 */
	public static String getRandomStringByLength(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(BASE.charAt(RANDOM.nextInt(BASE.length())));
		}
		return sb.toString();
	}
}
