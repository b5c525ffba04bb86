/*
 * Declares the refresh and load-more listener types as members of a ListView subclass; the class
 * itself adds no behaviour over ListView.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新、到底加载更多的列表。各界面只用到它的两个回调接口。
 */
public class AutoListView extends ListView {

	public AutoListView(Context context) {
		super(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 下拉刷新回调 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 加载更多回调 */
	public interface OnLoadListener {
		void onLoad();
	}
}
