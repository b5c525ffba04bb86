/*
 * Keeps tab items in a map keyed by their IDs and shows one at a time by toggling fragment
 * visibility in two activity containers: item fragments go in mainID and their title bars in
 * titleID. init must come before register and switchTool, because every transaction goes through
 * parentActivity, which unInit clears. register adds both fragments once. switchTool, when its
 * param is null, hides the item under mCurrentID, shows the requested one and records it as
 * current. It notifies the callback in every case.
 */
package com.cyvelix.nt.tabbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyvelix.nt.fragment.TabViewItemFragment;

import java.util.HashMap;
import java.util.Map;

public class ToolBarMgr{
	private int mainID;
	private int titleID;
	private FragmentActivity parentActivity = null;
	/**
	 * A register call with an ID that is already present replaces the map entry; fragments already
	 * added for the old item are not removed here.
	 */
	private Map<String, IToolBarItem> lists = new HashMap<String, IToolBarItem>();
	private IToolBarCallback switchCallback;
	private String mCurrentID;
    public void init(FragmentActivity activity,int mainid, int titleid)
    {
    	parentActivity = activity;
    	mainID = mainid;
    	titleID = titleid;
    }
    
    public void unInit()
    {
    	parentActivity = null;
    }
    
    public void setCallback(IToolBarCallback callback){
    	switchCallback = callback;
    }
    
    public boolean haveRegistered(String itemId)
    {
    	return lists.containsKey(itemId);
    }
    
    public void register(IToolBarItem item)
    {
    	lists.put(item.getID(), item);
    	// start must run before getFragment, since the items create their fragments in start; the
    	// cast requires a TabViewItemFragment.
    	item.start();
    	TabViewItemFragment fragment = (TabViewItemFragment)item.getFragment();
    	FragmentTransaction fTransaction = getFragmentTransaction();
    	// The title bar is taken from the fragment itself, not from item.getTitleBar(), and each
    	// add is committed in its own transaction.
    	fTransaction.add(mainID, fragment).commit();
    	fTransaction = getFragmentTransaction();
    	fTransaction.add(titleID, fragment.getTitleBar()).commit(); 
    }
    
    public void switchTool(String key, Object param)
    {
    	if(null != mCurrentID && mCurrentID.equals(key)){
    		Fragment fagment = this.getFragmentById(key);
    	}
    	// Only a null param swaps tabs. switchTool("a", null) hides the current item, shows "a"
    	// and stores it. switchTool("a", obj) leaves both the display and mCurrentID unchanged,
    	// but the callback still fires.
    	if(null == param){
    		hideOldFragment();
    		showNewFragment(key, param);
    		mCurrentID = key;
    	}
    	if(switchCallback != null){
    		switchCallback.onToolBarSwitchTo(key);
    	}
    }

    private void showNewFragment(String key, Object param)
    {
    	// An unregistered key shows nothing, yet switchTool still records it as current, so the
    	// next hide finds no item.
    	IToolBarItem item = lists.get(key);
    	if(item != null){
	    	TabViewItemFragment fragment = (TabViewItemFragment)item.getFragment();
	    	FragmentTransaction fTransaction = getFragmentTransaction();
	    	fTransaction.show(fragment).commit();
	    	fTransaction = getFragmentTransaction();
	    	fTransaction.show(fragment.getTitleBar()).commit();

    	}
    }
    
    private void hideOldFragment()
    {
    	// mCurrentID is null before the first swap; HashMap.get then returns null unless an item
    	// was registered with a null ID, so nothing is hidden.
    	IToolBarItem item = lists.get(mCurrentID);
    	if(item != null){
	    	FragmentTransaction fTransaction = getFragmentTransaction();
	    	TabViewItemFragment fragment = (TabViewItemFragment)item.getFragment();
	    	// The title bar is hidden first and the content fragment second, each in a separate
	    	// transaction.
	    	fTransaction.hide(fragment.getTitleBar()).commit(); 
	    	getFragmentTransaction().hide(fragment).commit(); 
	    	
    	}
    }
    
    /**
     * A FragmentTransaction can be committed only once, so each commit here starts a fresh one
     * from the activity's support FragmentManager.
     */
    private FragmentTransaction getFragmentTransaction()
    {
    	FragmentManager fragmentMgr = getSupporotFragmentManager();
		FragmentTransaction ft = fragmentMgr.beginTransaction();
		return ft;
    }
    
    private FragmentManager getSupporotFragmentManager()
    {
    	return parentActivity.getSupportFragmentManager();
    }
    
   /**
    * Returns null for an unregistered ID; otherwise it returns the item's content fragment, not
    * its title bar.
    */
   public Fragment getFragmentById(String id){
	   IToolBarItem item = lists.get(id);
    	return item == null ?null:item.getFragment();
    	
    }
}
