/*
 * One row of the notification list. setData turns a raw string from the database into a parsed
 * content object through NtContext's API. Any other value is stored as it is. So getData returns
 * either that parsed object or the exact object the caller passed. The remaining fields are stored
 * unchanged, and deliveryStatus can be set but not read here.
 */
package com.cyvelix.nt.entity;

import com.cyvelix.nt.common.NtContext;

/**
 * 通知列表的一项，来自 NotificationProvider 的一行。
 * data 保存为 NotificationContent；传入数据库中的 JSON 文本时先解析。
 */
public class Notification {
	private int id;
	/** 1、2 系统通知，50 卡牌通知 */
	private int type;
	/** 秒 */
	private long createtime;
	/** 已读标记 */
	private int deliveryStatus;
	/** 0 未处理，5 已交换 */
	private int actionStatus;
	private Object data;

	public Notification() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setDeliveryStatus(int deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	public int getActionStatus() {
		return actionStatus;
	}

	public void setActionStatus(int actionStatus) {
		this.actionStatus = actionStatus;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Strings go through getNotifyContent on the NtContext singleton. That singleton must be ready
	 * before a String is passed. Any other object, including null, is stored without conversion.
	 */
	public void setData(Object data) {
		if (data instanceof String) {
			this.data = NtContext.getInstance().getAlritoApi().getNotifyContent((String) data);
		} else {
			this.data = data;
		}
	}
}
