/*
 * Reads and writes string values in one private preferences file. saveString uses commit, so the
 * write to disk is finished before the method returns.
 */
package com.ixrofen.legalaid.utils;

import android.content.Context;

/**
 * 本地配置的读写
 */
public class SharedPreferencesUtils {

	private static final String SP_NAME = "legalaid_config";

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
