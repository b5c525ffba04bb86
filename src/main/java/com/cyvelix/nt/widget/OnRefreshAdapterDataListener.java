/*
 * Callback invoked to make an implementer reload its adapter data.
 */
package com.cyvelix.nt.widget;

public interface OnRefreshAdapterDataListener {
	public abstract void refreshData();
}
