package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.fragment.Themes;
import com.cyvelix.nt.tabbar.IToolBarItem;

/**
 * Tab backed by a new Themes fragment; ToolBarItemAlrito creates its own, separate Themes
 * instance.
 */
public class ToolBarItemFenLei extends IToolBarItem {
	
	private  TabViewItemFragment  secondFragment ;
	private 	Fragment titleBar;
	
	/**
	 * Each call makes a new fragment and reads its title bar at once, before the fragment is
	 * added.
	 */
	@Override
	public void start(){
			secondFragment = new Themes();
			 titleBar = secondFragment.getTitleBar();
	
	}

	@Override
	public Fragment getFragment() {
		return secondFragment;
	}

	@Override
	public Fragment getTitleBar() {
		return titleBar;
	}

}
