/*
 * Tab item that creates a ChatList fragment in start and keeps that fragment's title bar; until
 * start is called, getFragment and getTitleBar both return null.
 */
package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.ChatList;
import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.tabbar.IToolBarItem;

public class ToolBarItemMessage extends IToolBarItem {
	
	private  TabViewItemFragment  fragment ;
	private 	Fragment titleBar;
	
	@Override
	public void start(){
			fragment = new ChatList();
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
