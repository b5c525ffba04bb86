package com.cyvelix.nt.titlebar;

/**
 * 标题栏中一项的设置。未设置的字段保持空值（null / 0），TitleBarItemMgr 合并同一项的多次设置时
 * 只取设置过的字段。
 */
public class TitleBarItemProperty {
	private int itemId;
	private int resouceId;
	private String text;
	private Integer textSize;
	private int imageResId;
	private Boolean bClickable;
	private Boolean visiable;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getResouceId() {
		return resouceId;
	}

	public void setResouceId(int resouceId) {
		this.resouceId = resouceId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** 单位 sp */
	public Integer getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public Boolean getbClickable() {
		return bClickable;
	}

	public void setbClickable(boolean bClickable) {
		this.bClickable = bClickable;
	}

	public Boolean getVisiable() {
		return visiable;
	}

	public void setVisiable(boolean visiable) {
		this.visiable = visiable;
	}

	/** 把 other 中设置过的字段并入本项 */
	void merge(TitleBarItemProperty other) {
		if (other.resouceId != 0) resouceId = other.resouceId;
		if (other.text != null) text = other.text;
		if (other.textSize != null) textSize = other.textSize;
		if (other.imageResId != 0) imageResId = other.imageResId;
		if (other.bClickable != null) bClickable = other.bClickable;
		if (other.visiable != null) visiable = other.visiable;
	}
}
