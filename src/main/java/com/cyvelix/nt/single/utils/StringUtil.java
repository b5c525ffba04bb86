/*
 * Treats null, empty, the text "null", "0" and the placeholders "未填写" and "未选择" as blank.
 */
package com.cyvelix.nt.single.utils;

import android.text.TextUtils;

public class StringUtil {
	
	public static boolean isNullString(String topicName){
		return (topicName==null || topicName.equals("null")
				|| TextUtils.isEmpty(topicName) || topicName.equals("0") ||
				topicName.equals("未填写") || topicName.equals("未选择"));
	}

}
