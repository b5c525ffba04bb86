/*
 * Single callback passing a page index and an untyped payload to implementers.
 */
package com.cyvelix.nt.service;

/**
 * 描述: ViewPager页面刷新回调
 */
public interface ViewPagerRefreshForResult {
    
	void onRefreshContext(int pageIndex, Object object);
}
