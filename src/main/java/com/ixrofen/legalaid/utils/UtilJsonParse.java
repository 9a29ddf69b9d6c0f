/*
 * Thin wrappers that pass straight to JSONObject getInt and getString, so their conversion and
 * exception rules apply unchanged.
 */
package com.ixrofen.legalaid.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON取值，字段缺失时抛出JSONException
 */
public class UtilJsonParse {

	public static int getInt(JSONObject json, String key) throws JSONException {
		return json.getInt(key);
	}

	public static String getString(JSONObject json, String key) throws JSONException {
		return json.getString(key);
	}
}
