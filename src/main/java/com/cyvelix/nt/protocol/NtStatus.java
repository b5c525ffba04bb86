/*
 * Wraps every API response: an int result code plus a payload of type T. It has only getters and
 * no checks.
 */
package com.cyvelix.nt.protocol;

import java.io.Serializable;

/**
 * 接口返回的外层结构：{"resultcode":1,"result":{...}}
 */
public class NtStatus<T> implements Serializable {

	private int resultcode;

	private T result;

	public int getResultcode() {
		return resultcode;
	}

	public T getResult() {
		return result;
	}
}
