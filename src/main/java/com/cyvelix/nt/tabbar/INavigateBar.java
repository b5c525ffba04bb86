/*
 * Single-method contract that receives a boolean flag; what the flag does is up to each
 * implementer.
 */
package com.cyvelix.nt.tabbar;

public interface INavigateBar {
	public void showMyBar(boolean show);
}
