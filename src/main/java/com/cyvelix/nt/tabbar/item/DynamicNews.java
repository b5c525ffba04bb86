/*
 * Tab item whose start builds a FreshNewsFragment through newInstance with an empty string and
 * caches that fragment's title bar. Both getters return null until start runs.
 */
package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.FreshNewsFragment;
import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.tabbar.IToolBarItem;

/**
 * Tab showing the fresh-news feed in a FreshNewsFragment.
 */
public class DynamicNews extends IToolBarItem {
	private  TabViewItemFragment fragment ;
	private  Fragment titleBar;

	
	/**
	 * ToolBarMgr.register calls this before reading either getter.
	 */
	@Override
	public void start()
	{
		fragment = FreshNewsFragment.newInstance("");
		titleBar = fragment.getTitleBar();
	}
	

	
	@Override
	public Fragment getFragment() {
		return fragment;
	}

	@Override
	public Fragment getTitleBar() {

		return titleBar;
	}

}
