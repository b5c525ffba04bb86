package com.norvitia.lib.tagview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitia.lib.tagview.R;

import java.util.List;

/**
 * 标签流式布局：每个 Tag 一个标签视图（R.layout.tag），一行放不下时换行。
 */
public class TagListView extends ViewGroup {
	private int horizontalSpacing;
	private int verticalSpacing;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.tag_horizontal_spacing);
		verticalSpacing = getResources().getDimensionPixelSize(R.dimen.tag_vertical_spacing);
	}

	/** 用 tags 替换全部标签 */
	public void setTags(List<Tag> tags) {
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (Tag tag : tags) {
			TextView view = (TextView) inflater.inflate(R.layout.tag, this, false);
			view.setText(tag.getTitle());
			if (tag.getTextSize() > 0) {
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.getTextSize());
			}
			if (tag.getTextColor() != 0) {
				view.setTextColor(tag.getTextColor());
			}
			if (tag.getBackgroundResId() != 0) {
				view.setBackgroundResource(tag.getBackgroundResId());
			} else if (tag.isChecked()) {
				view.setBackgroundResource(R.drawable.tag_checked_normal);
			}
			view.setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0,
					tag.getRightDrawableResId(), 0);
			addView(view);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int lineHeight = 0;
		int height = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			if (x > 0 && x + w > maxWidth) {
				height += lineHeight + verticalSpacing;
				x = 0;
				lineHeight = 0;
			}
			x += w;
			usedWidth = Math.max(usedWidth, x);
			x += horizontalSpacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		usedWidth += getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > 0 && x + w > maxWidth) {
				y += lineHeight + verticalSpacing;
				x = 0;
				lineHeight = 0;
			}
			child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
			x += w + horizontalSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
