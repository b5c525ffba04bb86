/*
 * Base for tab fragments: each subclass supplies a title bar fragment, read through getTitleBar,
 * and implements the two refresh hooks.
 */
package com.cyvelix.nt.fragment;

import android.support.v4.app.Fragment;

public abstract class TabViewItemFragment extends Fragment {
	
	protected Fragment titleBar;

	public Fragment getTitleBar() {
		return titleBar;
	}

	/**
	 * foreground refresh fragment UI
	 * @param params
	 */
	public abstract void refreshListView(Object params);
	
	/**
	 * active refresh context
	 */
	public abstract void RefreshContext();
}
