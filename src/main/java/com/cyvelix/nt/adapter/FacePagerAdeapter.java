/*
 * ViewPager adapter over a caller-supplied list of prebuilt page views. The same view objects are
 * added and removed as pages scroll in and out, rather than created anew.
 */
package com.cyvelix.nt.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情面板各页（每页一个 GridView）的 ViewPager 适配器。
 */
public class FacePagerAdeapter extends PagerAdapter {
	private List<View> mViews;

	public FacePagerAdeapter(List<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// This works because destroyItem removes the same view from the container before it can be
		// added again.
		container.addView(mViews.get(position));
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
