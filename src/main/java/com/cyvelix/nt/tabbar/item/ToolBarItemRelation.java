/*
 * Tab item whose start creates a Relation fragment and caches the title bar it reports;
 * getFragment and getTitleBar both return null before start runs.
 */
package com.cyvelix.nt.tabbar.item;

import android.support.v4.app.Fragment;

import com.cyvelix.nt.fragment.Relation;
import com.cyvelix.nt.fragment.TabViewItemFragment;
import com.cyvelix.nt.tabbar.IToolBarItem;

public class ToolBarItemRelation extends IToolBarItem {
	
	private  TabViewItemFragment  fragment ;
	private 	Fragment titleBar;
	
	@Override
	public void start(){
			fragment = new Relation();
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
