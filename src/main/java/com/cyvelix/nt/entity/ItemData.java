/*
 * One entry in a selectable list: an int id, the text shown, a checked flag, and an extra string
 * attr1 that address entries use for the address id. It has only plain accessors and does no
 * checking.
 */
package com.cyvelix.nt.entity;

/**
 * 选择列表的一项（主题、地址等）：id、显示内容、是否选中。
 * 地址项中 attr1 为地址 id。
 */
public class ItemData {
	private int id;
	private String content;
	private boolean checked;
	private String attr1;

	public ItemData() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getAttr1() {
		return attr1;
	}

	public void setAttr1(String attr1) {
		this.attr1 = attr1;
	}
}
