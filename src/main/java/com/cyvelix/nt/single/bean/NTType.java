/*
 * Base class giving bean constructors string helpers. isNullInt replaces a null or empty value
 * with "0". isHead prefixes a non-empty relative path and returns blank or already-prefixed values
 * unchanged.
 */
package com.cyvelix.nt.single.bean;

import android.text.TextUtils;

import com.cyvelix.nt.single.core.IProtocalConstants;

public class NTType implements IProtocalConstants {
	
	protected boolean isNull(String s) {
		return TextUtils.isEmpty(s);
	}
	
	protected String isNullInt(String s) {
		return TextUtils.isEmpty(s) ? "0" :  s ;
	}
	
	// Prefixes relative paths with the server address
	protected String isHead(String str) {
		return isNull(str) || str.startsWith("http://files.example/") ? str : "http://files.example/" + str;
	}
}
