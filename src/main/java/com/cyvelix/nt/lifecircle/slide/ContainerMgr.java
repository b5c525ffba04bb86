/*
 * Keeps the pages of a ViewPager in one list and lets callers switch pages by an id. init attaches
 * an adapter over that list and a page-change listener, add appends a Fragment and records its
 * hashCode as the id, and swtichFragment maps an id back to a pager index. init must run first,
 * since every other method uses the pager it stores.
 */
package com.cyvelix.nt.lifecircle.slide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.cyvelix.nt.fragment.TabViewItemFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//切换页面管理类
public class ContainerMgr {
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	/**
	 * Maps a hashCode to a list index; equal hashCodes share one entry, and the later add wins.
	 */
	private Map<Integer, Integer> lists = new HashMap<Integer, Integer>();
	private ViewPager mPager;
	private MyOnPageChangeListener pageChangeListener;
	private Context context;
	
	//初始化
	public void init(Context context,FragmentManager fragMgr, ViewPager viewPager,IPageChangeCallback callBack){
		this.mPager = viewPager;
		pageChangeListener = new MyOnPageChangeListener();
		pageChangeListener.init(context, this,callBack);
		
		this.context = context;
		mPager.setAdapter(new MyFragmentPagerAdapter(fragMgr, fragmentList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(pageChangeListener);		
	}
	
	//添加页面，返回以hashCode表示的页面id
	public int add(Fragment fragment){
		int hashcode = fragment.hashCode();
		if(fragmentList != null){
			fragmentList.add(fragment);
		}
		
		mPager.getAdapter().notifyDataSetChanged();
		int value = fragmentList.size() - 1;
		// The index is size minus one after the append, so the first page gets 0 and the third
		// gets 2.
		lists.put(hashcode, value);
		return hashcode;
	}

	//按页面id切换页面
	public void swtichFragment(int id,boolean bRefresh){
		int value = lists.get(id);
		if (value != -1)
			mPager.setCurrentItem(value);
		
		if (bRefresh)
			getCurrent().RefreshContext();
	}
	
	public TabViewItemFragment get(int id){
		return id >= 0 ? (TabViewItemFragment)(fragmentList.get(id)):null;
	}
	
	public TabViewItemFragment getCurrent(){
		int nCurrent = mPager.getCurrentItem();
		return get(nCurrent);
	}
}
