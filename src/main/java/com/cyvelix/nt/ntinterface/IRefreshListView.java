/*
 * Single-method interface whose refreshListView takes any Object as its argument.
 */
package com.cyvelix.nt.ntinterface;

public interface IRefreshListView {
	public void refreshListView(Object obj);
}
