/*
 * Measures a ListView at the full height of its items by passing an AT_MOST height spec with the
 * largest size MeasureSpec allows, so every row is laid out and an outer list does the scrolling.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：按全部内容的高度显示，用于嵌在其他列表的行里。
 */
public class CListView extends ListView {

	public CListView(Context context) {
		super(context);
	}

	public CListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
