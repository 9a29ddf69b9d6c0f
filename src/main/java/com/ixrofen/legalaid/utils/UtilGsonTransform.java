/*
 * Static helpers around Gson. The parsing methods return null for null input, or when Gson or the
 * cast throws; they log the exception message instead of passing it on. getEntity, getSerializable
 * and getParam register UtilDateDeserializer for Date fields, while fromJson and fromJsonToObject
 * use a default Gson. toJSON writes Dates as milliseconds through UtilDateSerializer, and toJson
 * returns null on failure without logging. jsonToObject instead uses org.json, throws on bad input
 * and turns top-level values into strings.
 */
package com.ixrofen.legalaid.utils;

import android.util.Log;

import com.ixrofen.base.vo.base.BaseResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:json转换
 */
public class UtilGsonTransform {

	/**
	 * JSON to object
	 * 
	 * @param gson
	 *            string
	 * @return Object/object
	 */
	public static BaseResult fromJson(String gsonStr, Class type) {
		BaseResult bs = null;
		if (gsonStr != null) {
			try {
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				// If the parsed object is not a BaseResult, the cast throws ClassCastException;
				// the catch below turns that into a null return.
				bs = (BaseResult) gson.fromJson(gsonStr, type);
			} catch (Exception ex) {
				Log.e("TEST", " exception , " + ex.getMessage());
			}
		}
		return bs;
	}

	/**
	 * json转换成对象
	 * 
	 * @param gsonStr
	 * @param type
	 * @return
	 * 
	 */
	public static Object fromJsonToObject(String gsonStr, Class type) {
		Object bs = null;
		if (gsonStr != null) {
			try {
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				bs = gson.fromJson(gsonStr, type);
			} catch (Exception ex) {
				Log.e("TEST", " exception , " + ex.getMessage());
			}
		}
		return bs;
	}

	/**
	 * JSON to object entity
	 * 
	 * @param json
	 * @return ApiEntity/entity
	 */
	public static BaseResult getEntity(String json, Class type) {
		BaseResult bs = null;
		if (json != null) {
			try {
				// Logs the whole JSON text at verbose level before parsing.
				Log.v("TAG", "gson = " + json);
				GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(
						Date.class, new UtilDateDeserializer());
				Gson gson = gsonBuilder.create();
				bs = (BaseResult) gson.fromJson(json, type);
			} catch (Exception ex) {
				Log.e("json", " exception , " + ex.getMessage());
			}
		}
		return bs;
	}

	public static Serializable getSerializable(String json, Class type) {
		Serializable bs = null;
		if (json != null) {
			try {
				Log.v("TAG", "gson = " + json);
				GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(
						Date.class, new UtilDateDeserializer());
				Gson gson = gsonBuilder.create();
				// A type that does not implement Serializable fails this cast, and the method
				// returns null.
				bs = (Serializable) gson.fromJson(json, type);
			} catch (Exception ex) {
				Log.e("json", " exception , " + ex.getMessage());
			}
		}
		return bs;
	}

	/**
	 * Object to JSON
	 * 
	 * @param object
	 * @return String/JSON
	 */
	public static String toJson(Object object) {
		String json = null;
		if (object != null) {
			try {
				GsonBuilder gsonBuilder = new GsonBuilder();
				Gson gson = gsonBuilder.create();
				// Any failure leaves json null with nothing logged, so a null return can mean
				// either null input or a failed conversion.
				json = gson.toJson(object);
			} catch (Exception ex) {

			}
		}
		return json;
	}

	/**
	 * Entity to JSON
	 * 
	 * @param entity
	 * @return String/JSON
	 */
	public static String toJSON(Object entity) {
		String json = null;
		if (entity != null) {
			try {
				GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(
						Date.class, new UtilDateSerializer());
				gsonBuilder.setDateFormat("yyyy-MM-dd");
				Gson gson = gsonBuilder.create();
				json = gson.toJson(entity);
			} catch (Exception ex) {
				Log.e("json", " exception , " + ex.getMessage());
			}
		}
		return json;
	}

	/**
	 * JSON转换成结果对象
	 * 
	 * @param json
	 * @return ApiEntity/entity
	 */
	public static BaseResult getParam(String json, Class type) {
		BaseResult bs = null;
		if (json != null) {
			try {
				Log.v("TAG", "gson = " + json);
				GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(
						Date.class, new UtilDateDeserializer());
				Gson gson = gsonBuilder.create();
				bs = (BaseResult) gson.fromJson(json, type);
			} catch (Exception ex) {
				Log.e("json", " exception , " + ex.getMessage());
			}
		}
		return bs;
	}

	public static Map jsonToObject(String json) throws Exception {
		// Malformed JSON throws JSONException, which goes to the caller; nothing is caught here.
		JSONObject jasonObject = new JSONObject(json);
		Iterator<String> iterator = jasonObject.keys();
		String key = null;
		String value = null;
		Map<String, String> valueMap = new HashMap<String, String>();
		while (iterator.hasNext()) {
			key = iterator.next();
			// getString turns each value into text: a number 5 becomes "5", and a nested object
			// becomes its JSON text. The HashMap keeps no key order.
			value = jasonObject.getString(key);
			valueMap.put(key, value);
		}
		return valueMap;
	}

}
