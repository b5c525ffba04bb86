/*
 * Wraps an org.json array for lenient reads; the package-private constructor used by FJSONObject
 * turns null into an empty array.
 */
package com.ralnenia.statistic.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宽松读取的 JSON 数组，元素以 FJSONObject 取出
 */
public class FJSONArray {
	private final JSONArray json;

	public FJSONArray(String json) throws JSONException {
		this.json = new JSONArray(json);
	}

	FJSONArray(JSONArray json) {
		this.json = json == null ? new JSONArray() : json;
	}

	public int length() {
		return json.length();
	}

	/**
	 * 元素不是对象时返回空对象
	 */
	public FJSONObject getJSONObject(int index) {
		// Out-of-range indexes also give an empty object, because optJSONObject returns null
		// there.
		return new FJSONObject(json.optJSONObject(index));
	}

	public JSONObject optJSONObject(int index) {
		return json.optJSONObject(index);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
