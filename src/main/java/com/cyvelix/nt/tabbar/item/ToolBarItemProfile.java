/*
 * Creates a Me fragment and stores its title bar in start. ToolBarMgr.register invokes start
 * before reading the getters, which return null until then.
 */
package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.Me;
import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.tabbar.IToolBarItem;

public class ToolBarItemProfile extends IToolBarItem{
	

	private  TabViewItemFragment  fragment ;
	private 	Fragment titleBar;
	
	@Override
	public void start(){
			fragment = new Me();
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
