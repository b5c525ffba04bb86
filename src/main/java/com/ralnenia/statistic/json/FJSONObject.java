/*
 * Wraps an org.json object so that reads fall back instead of throwing: missing keys and JSON null
 * give the fallback, and a non-array gives an empty FJSONArray. Only getInt still throws. Nested
 * values are wrapped through package-private constructors that map null to empty.
 */
package com.ralnenia.statistic.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宽松读取的 JSON 对象：缺少的键或 JSON null 读为 ""、默认值或空数组，不抛受检异常
 */
public class FJSONObject {
	private final JSONObject json;

	public FJSONObject(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	FJSONObject(JSONObject json) {
		this.json = json == null ? new JSONObject() : json;
	}

	/**
	 * 键不存在或为 null 时返回 ""
	 */
	public String getString(String key) {
		return optString(key, "");
	}

	public String optString(String key) {
		return optString(key, "");
	}

	/**
	 * 键不存在或为 null 时返回 fallback
	 */
	public String optString(String key, String fallback) {
		Object value = json.opt(key);
		// Values that are not strings are turned into text, so a number 5 reads as "5".
		return value == null || value == JSONObject.NULL ? fallback : value.toString();
	}

	public int optInt(String key, int fallback) {
		return json.optInt(key, fallback);
	}

	public int getInt(String key) throws JSONException {
		return json.getInt(key);
	}

	/**
	 * 不是数组时返回空数组
	 */
	public FJSONArray getJSONArray(String key) {
		return new FJSONArray(json.optJSONArray(key));
	}

	/**
	 * 不是对象时返回 null
	 */
	public FJSONObject optBaseJSONObject(String key) {
		JSONObject jo = json.optJSONObject(key);
		return jo == null ? null : new FJSONObject(jo);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
