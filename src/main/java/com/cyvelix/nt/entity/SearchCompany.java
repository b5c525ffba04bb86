/*
 * Holds one company search result: a company id and a name, with plain accessors.
 */
package com.cyvelix.nt.entity;

/**
 * 公司搜索结果的一项
 */
public class SearchCompany {
	private int cId;
	private String cName;

	public SearchCompany() {
	}

	public int getCId() {
		return cId;
	}

	public void setCId(int cId) {
		this.cId = cId;
	}

	public String getCName() {
		return cName;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}
}
