/*
 * Click listener that receives an int item ID; the title bars pass it on to their TitleBarItemMgr.
 */
package com.cyvelix.nt.titlebar;

public interface ITitleBarCallback {
	void onItemClicked(int itemId);
}
