/*
 * Tab item that creates a new Themes fragment in start and caches its title bar; both getters
 * return null until start has run. ToolBarItemFenLei builds its own, separate Themes instance.
 */
package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.fragment.Themes;
import com.cyvelix.nt.tabbar.IToolBarItem;

public class ToolBarItemAlrito  extends IToolBarItem {
	
	private  TabViewItemFragment  fragment ;
	private 	Fragment titleBar;
	
	@Override
	public void start(){
			fragment = new Themes();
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
