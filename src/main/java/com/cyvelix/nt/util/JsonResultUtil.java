package com.cyvelix.nt.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 接口返回 {"resultcode":n,"result":...} 的判断
 */
public class JsonResultUtil {

	/**
	 * resultcode > 0 且 result 中带有非空列表（如 result.goods）时为 true
	 */
	public static boolean havaContent(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			if (jo.optInt("resultcode", -100) <= 0) {
				return false;
			}
			Object result = jo.opt("result");
			if (result instanceof JSONArray) {
				return ((JSONArray) result).length() > 0;
			}
			if (result instanceof JSONObject) {
				JSONObject resJo = (JSONObject) result;
				Iterator<String> keys = resJo.keys();
				while (keys.hasNext()) {
					JSONArray arr = resJo.optJSONArray(keys.next());
					if (arr != null && arr.length() > 0) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * resultcode == 1 时为 true
	 */
	public static boolean reqIsCorrect(String json) {
		return Tool.getResultCode(json) == 1;
	}
}
