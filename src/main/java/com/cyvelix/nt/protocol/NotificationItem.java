/*
 * Holds one system message as a type plus a raw notification-content JSON string in ntdata. Only
 * ntdata has a setter. The string is not parsed here.
 */
package com.cyvelix.nt.protocol;

import java.io.Serializable;

/**
 * 系统消息：type 取自消息的 content，ntdata 保存消息的 extra（通知内容 JSON）
 */
public class NotificationItem implements Serializable {

	private int type;

	private String ntdata;

	public int getType() {
		return type;
	}

	public String getNtdata() {
		return ntdata;
	}

	public void setNtdata(String ntdata) {
		this.ntdata = ntdata;
	}
}
