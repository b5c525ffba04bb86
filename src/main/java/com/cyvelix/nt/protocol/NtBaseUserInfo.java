/*
 * Serializable user summary whose nickname and portrait getters decode the raw stored strings each
 * time they are read.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.Locale;

public class NtBaseUserInfo implements Serializable {
	private int UserId;
	private String NickName;
	private String Portrait;
	public int getUserId() {
		return UserId;
	}
	
	public void setUserId(int userId) {
		UserId = userId;
	}
	
	public String getNickName() {
		return Tool.decode(NickName);
	}
	
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	
	public String getPortrait() {
		String tmp = Tool.decode(Portrait);
		// A decoded portrait that already starts with http in any case is returned unchanged;
		// anything else, such as u/1.jpg, is appended to the media host prefix.
		if(!tmp.toLowerCase(Locale.getDefault()).startsWith("http"))
		{
			tmp = "http://media.example/" + Tool.decode(Portrait);
		}
		
		return tmp;
	}
	
	public void setPortrait(String portrait) {
		Portrait = portrait;
	}
	
}
