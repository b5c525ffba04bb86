/*
 * URL-encodes and decodes strings in UTF-8. On any exception, such as null input or a malformed
 * escape, each method prints the stack trace and returns an empty string.
 */
package com.ralnenia.statistic.service;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class FUtils {
	/**
	 * utf-8转换
	 * @param string
	 * @return
	 */
	public static String encode(String string) {
		String s = "";
		try {
			s = URLEncoder.encode(string, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	public static String decode(String string) {
			String s = "";
		try {

			s = URLDecoder.decode(string,"UTF-8");
			
		} catch (Exception e) {
			e.printStackTrace();

		}
		return s;
	}
}
