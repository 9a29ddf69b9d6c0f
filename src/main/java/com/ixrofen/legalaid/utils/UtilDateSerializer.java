/*
 * A Gson serializer that writes a Date as its epoch-millisecond number; for example, a Date 1000
 * ms after the epoch becomes the JSON number 1000.
 */
package com.ixrofen.legalaid.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class UtilDateSerializer implements JsonSerializer<Date> {

	@Override
	public JsonElement serialize(Date date, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(date.getTime());
	}
}
