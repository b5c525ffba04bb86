/*
 * Identifies one locally cached dynamic by id and last-update time, sent to the server as an id
 * and a time.
 */
package com.cyvelix.nt.protocol;

/**
 * 本地缓存的动态：id 与最后更新时间，以 {"id":id,"time":time} 发给服务器
 */
public class NtDys {

	private int id;

	private int time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
