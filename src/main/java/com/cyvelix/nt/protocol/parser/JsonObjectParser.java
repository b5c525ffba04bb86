/*
 * Parses a JSON response into a T. Subclasses implement jsonParse and callers call parse.
 * parse(InputStream) wraps the stream as UTF-8 and goes through parse(JsonReader). There, a null
 * result and all JSON format errors become ParseException. IOException and InternalException pass
 * through unchanged, and the reader is not closed here.
 */
package com.cyvelix.nt.protocol.parser;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

/**
 * 解析器基类：子类实现 jsonParse，调用方使用 parse。
 * JSON 格式错误统一转为 ParseException。
 */
public abstract class JsonObjectParser<T> {

	public abstract T jsonParse(JsonReader reader)
			throws MalformedJsonException, JSONException, IOException,
			ParseException, InternalException;

	public T parse(InputStream is) throws IOException, ParseException,
			InternalException {
		return parse(new JsonReader(new InputStreamReader(is, "UTF-8")));
	}

	public T parse(JsonReader reader) throws IOException, ParseException,
			InternalException {
		// IllegalStateException is caught because JsonReader throws it when the next token has the
		// wrong type, for example nextString on a BEGIN_OBJECT. Such a mismatch is reported as a
		// ParseException, not as a crash.
		try {
			T result = jsonParse(reader);
			if (result == null) {
				// Gson 读到空文档时返回 null，不抛异常
				throw new ParseException("empty body");
			}
			return result;
		} catch (JSONException e) {
			throw new ParseException(e);
		} catch (JsonParseException e) {
			throw new ParseException(e);
		} catch (IllegalStateException e) {
			throw new ParseException(e);
		}
	}
}
