package com.cyvelix.nt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 左滑露出删除按钮的列表行。目前只作为字段类型使用。
 */
public class SlideView extends LinearLayout {

	public SlideView(Context context) {
		super(context);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
