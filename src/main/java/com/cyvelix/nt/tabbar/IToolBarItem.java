/*
 * Base for tab entries: ToolBarMgr keys each item by getID, calls start, then adds the fragment
 * from getFragment to its containers.
 */
package com.cyvelix.nt.tabbar;

import android.support.v4.app.Fragment;

public abstract class IToolBarItem {

	
	private String mID;
	public String getID()
	{
		return mID;
	}
	
	public void setID(String id)
	{
		mID = id;
	}
	
	public abstract Fragment getFragment(); 
	
	public abstract Fragment getTitleBar();
	
	public abstract void start();
	
}
