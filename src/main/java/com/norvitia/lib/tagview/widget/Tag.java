package com.norvitia.lib.tagview.widget;

import java.io.Serializable;

/**
 * Holds the data for one tag: id, title, checked state, background and side-icon resource ids, and
 * text color, alpha and size. It implements Serializable so a whole tag can be passed or stored as
 * one object. The class only stores values: setters assign directly without checks, and getters
 * return what was set or the field default.
 */
public class Tag implements Serializable{

	/**
	 * A fixed serial version id keeps serialized tags readable as long as the class fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2684657309332033242L;
	private int id;
	private String title;
	private int backgroundResId;
	private boolean isChecked;
	private int leftDrawableResId;
	private int rightDrawableResId;
	private int textColor;
	private int alpha;
	private float textSize;
	
	/**
	 * Leaves every field at its default: id, resource ids, color, alpha and size are 0, title is
	 * null, and the tag is unchecked.
	 */
	public Tag() {
		super();
	}

	/**
	 * 初始化一个Tag
	 * @param id
	 * @param title
	 */
	public Tag(int id, String title) {
		// Sets only id and title; background, icons, color, alpha, size and checked state keep
		// their defaults until set.
		super();
		this.id = id;
		this.title = title;
	}

	/**
	 * 获取正常状态下的背景资源id
	 * @return
	 */
	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getId() {
		return id;
	}

	/**
	 * 获取标签左边的图标资源id
	 * @return
	 */
	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	/**
	 *  获取标签右边的图标资源id
	 * @return
	 */
	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	/**
	 * 获取标签的标题
	 * @return
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * 设置正常状态下的背景资源id
	 * @param bgResId
	 */
	public void setBackgroundResId(int bgResId) {
		this.backgroundResId = bgResId;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 设置标签左边的图标资源id
	 * @param leftDrawableResId
	 */
	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	/**
	 *  设置标签右边的图标资源id
	 * @param rightDrawableResId
	 */
	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}
	
	/**
	 * 设置标签的标题
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 判断该标签是否处于选中状态
	 * @return
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

}
