package com.cyvelix.nt.single.bean;

/**
 * 单身信息
 */
public class Single {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
