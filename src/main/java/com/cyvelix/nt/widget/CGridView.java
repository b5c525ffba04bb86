/*
 * A GridView whose onMeasure replaces the height spec so the grid measures as tall as all its
 * rows, leaving scrolling to an enclosing list.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部内容的高度显示，用于列表行和列表头里的图片、用户网格。
 */
public class CGridView extends GridView {

	public CGridView(Context context) {
		super(context);
	}

	public CGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size the 30-bit size field of a MeasureSpec can
		// hold, so AT_MOST with it lets the grid take its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
