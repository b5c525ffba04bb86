/*
 * Builds a Found fragment and caches its title bar when start runs. ToolBarMgr.register calls
 * start first, so the getters are null only before registration.
 */
package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.Found;
import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.tabbar.IToolBarItem;

public class ToolBarItemFound extends IToolBarItem {
	
	private  TabViewItemFragment  fragment ;
	private 	Fragment titleBar;
	
	@Override
	public void start(){
			fragment = new Found ();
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
