/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, using Configure.CRYPTO_KEY
 * as the key, and carries the ciphertext as standard Base64 text. encrypt goes from UTF-8 bytes to
 * cipher to Base64, and decrypt undoes those steps in reverse order, so a string round-trips only
 * if it was made by encrypt with the same key.
 */
package com.ixrofen.auth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES/ECB/PKCS5Padding，结果为Base64文本
 */
public class CryptoUitl {

	public static String encrypt(String text) throws Exception {
		// PKCS5 padding always adds padding, rounding up to whole 16-byte blocks: 5 input bytes
		// become one 16-byte block (24 Base64 characters), and exactly 16 input bytes become 32
		// bytes (44 characters).
		byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(data);
	}

	/**
	 * Invalid Base64 makes decode throw IllegalArgumentException; ciphertext made with another key
	 * or cut short usually fails in doFinal with a padding or block-size exception; null text
	 * throws NullPointerException.
	 */
	public static String decrypt(String text) throws Exception {
		byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text));
		return new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * Builds a fresh Cipher on each call, because a Cipher instance holds state between init and
	 * doFinal. The UTF-8 key bytes must be 16, 24 or 32 long, or init throws InvalidKeyException.
	 */
	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Configure.CRYPTO_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		return cipher;
	}
}
