package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.tabbar.IToolBarItem;

/**
 * This item does not create its content fragment in this class; start() only reads the title bar
 * from it.
 */
public class DynamicNews extends IToolBarItem {
	private  TabViewItemFragment fragment ;
	private  Fragment titleBar;

	
	@Override
	public void start()
	{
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
