/*
 * Supplies ViewPager pages from a list of fragments that it shares with its caller rather than
 * copies. A page added to that list appears after notifyDataSetChanged. FragmentPagerAdapter looks
 * fragments up by position. Replacing the fragment at a position that has already been shown does
 * not show the new one, because the existing fragment is reused.
 */
package com.cyvelix.nt.lifecircle.slide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页面适配器。直接使用 ContainerMgr 的列表，列表增加后 notifyDataSetChanged 即可显示新页面
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragmentList;

	/**
	 * The list reference is kept as it is. Later additions by the caller change getCount directly.
	 */
	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
