/*
 * String checks: a null-or-blank test and an 11-digit mobile number pattern.
 */
package com.ixrofen.legalaid.utils;

/**
 * 字符串工具
 */
public class StrUtil {

	/** null或只含空白时为空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 大陆手机号：1开头的11位数字 */
	public static boolean isMobileNo(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}
}
