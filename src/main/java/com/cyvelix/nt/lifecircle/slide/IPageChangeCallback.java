/*
 * Callback interface whose one method receives a page position.
 */
package com.cyvelix.nt.lifecircle.slide;

public interface IPageChangeCallback {
	void onPageChange(int pos);	
}
