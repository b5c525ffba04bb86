/*
 * Holds the result part of the user-info response. The same UserInfo type is used for basic
 * profile data and for authentication data. Text in both is still encoded when received.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.entity.UserInfo;

import java.io.Serializable;

/**
 * GetUserInfo.ashx 的 result 部分：basic 为用户资料，auth 为认证资料（键名同 UserInfo 字段，文字未解码）
 */
public class NtUserBaseInfo implements Serializable {
	private UserInfo basic;
	private UserInfo auth;

	public UserInfo getBasic() {
		return basic;
	}

	public UserInfo getAuth() {
		return auth;
	}
}
