/*
 * Contract for a page indicator bound to a ViewPager that also receives that pager's page-change
 * callbacks.
 */
package com.cyvelix.nt.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	public abstract void notifyDataSetChanged();

	public abstract void setViewPager(ViewPager view);

	/**
	 * initialPosition gives the page to select when binding.
	 */
	public abstract void setViewPager(ViewPager view, int initialPosition);

	public abstract void setCurrentItem(int item);

	public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
