/*
 * Relays ViewPager page selection to an IPageChangeCallback with the selected index. Scroll
 * progress and scroll state events are ignored. init must run before the listener can report
 * anything. Until then the callback is null and selections are dropped.
 */
package com.cyvelix.nt.lifecircle.slide;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * 页面切换监听，选中页面时通知 IPageChangeCallback
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	private Context context;
	private ContainerMgr containerMgr;
	private IPageChangeCallback callback;

	/**
	 * Stores the context and ContainerMgr together with the callback. Only the callback is read in
	 * this class.
	 */
	public void init(Context context, ContainerMgr containerMgr, IPageChangeCallback callback) {
		this.context = context;
		this.containerMgr = containerMgr;
		this.callback = callback;
	}

	@Override
	public void onPageSelected(int position) {
		// Guards the selection event that can arrive before init has been called.
		if (callback != null) {
			callback.onPageChange(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
