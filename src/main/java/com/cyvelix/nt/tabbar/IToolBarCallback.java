/*
 * ToolBarMgr.switchTool passes every requested key to this listener's one method.
 */
package com.cyvelix.nt.tabbar;

public interface IToolBarCallback {
	
	public void onToolBarSwitchTo(String newID);

}
