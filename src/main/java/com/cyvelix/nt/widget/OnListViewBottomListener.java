/*
 * Callback asked whether a list view has scrolled to its bottom.
 */
package com.cyvelix.nt.widget;

public interface OnListViewBottomListener {
	public abstract boolean getIsListViewToBottom();
}
