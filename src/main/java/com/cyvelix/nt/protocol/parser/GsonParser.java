/*
 * Parses JSON into a single object of type T with Gson, as a JsonObjectParser subclass.
 */
package com.cyvelix.nt.protocol.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;

public class GsonParser<T extends Serializable> extends
		JsonObjectParser<T> {

	Gson gson = new Gson();

	Type type;

	public GsonParser(Class<T> type) {
		this.type = type;
	}

	/**
	 * Accepts any Type, for generic targets a Class cannot express. Nothing checks that it matches
	 * T, so a mismatch shows up as a cast failure where the result is used.
	 */
	public GsonParser(Type type) {
		this.type = type;
	}

	@Override
	public T jsonParse(JsonReader reader)
			throws MalformedJsonException, JSONException, IOException,
			ParseException, InternalException {
		return gson.fromJson(reader, type);
	}

}
