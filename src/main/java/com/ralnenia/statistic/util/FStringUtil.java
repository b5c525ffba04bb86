/*
 * Treats null, "", the literal "null" and "0" as empty; all other strings count as present.
 */
package com.ralnenia.statistic.util;

import android.text.TextUtils;

public class FStringUtil {
	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullString(String str) {
		boolean b = false;
		if ((str == null) || (str.equals("null")) || TextUtils.isEmpty(str)||str.equals("0")) {
			b = true;
		}
		return b;
	}
}
