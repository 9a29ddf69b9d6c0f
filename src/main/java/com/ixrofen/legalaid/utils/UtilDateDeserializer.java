/*
 * Gson deserializer for Date fields, used by registering it with a GsonBuilder. For example, 1000
 * becomes one second after the epoch; a non-numeric element makes getAsLong throw.
 */
package com.ixrofen.legalaid.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class UtilDateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement json, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		// Reads epoch milliseconds, the form UtilDateSerializer writes.
		return new Date(json.getAsLong());
	}
}
