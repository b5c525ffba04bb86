/*
 * Callback asked whether a list view is scrolled to its top.
 */
package com.cyvelix.nt.widget;

public interface OnListViewTopListener {
	public abstract boolean getIsListViewToTop();
}
