package com.fenbetec.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器：中间一行为当前项，可拖动、甩动，停下后对齐到最近的一项。
 * 当前项改变时回调 OnWheelChangedListener。
 */
public class WheelView extends View {
	/** 文字大小（像素），可由调用者直接修改 */
	public int TEXT_SIZE;

	private static final int CENTER_BAND_COLOR = 0xFFE8E8E8;
	private static final int TEXT_COLOR = 0xFF333333;

	private WheelAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private int widthOverride;

	/** 内容相对当前项的偏移（像素），向下为正 */
	private float scrollOffset;
	private int lastScrollY;
	private boolean scrolling;
	private boolean justifying;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private Paint textPaint;
	private Paint bandPaint;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TEXT_SIZE = (int) (18 * context.getResources().getDisplayMetrics().scaledDensity);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint = new Paint();
		bandPaint.setColor(CENTER_BAND_COLOR);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int item = itemAt(e.getY());
				if (item >= 0) {
					onItemClicked(item);
				}
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		resetContent();
	}

	/** 设置当前项，越界时忽略。值改变时回调监听器。 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return;
		}
		scroller.forceFinished(true);
		scrollOffset = 0;
		changeCurrent(index);
		invalidate();
	}

	private void changeCurrent(int index) {
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/** 指定宽度（像素）；不大于 0 时按内容决定 */
	public void setWidth(int width) {
		widthOverride = width;
		requestLayout();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	// ---- 子类可覆盖的部分 ----

	protected int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	protected int getItemHeight() {
		return TEXT_SIZE * 2;
	}

	/** 内容需要的宽度（不含内边距） */
	protected int getContentWidth() {
		textPaint.setTextSize(TEXT_SIZE);
		float max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			String text = adapter.getItem(i);
			if (text != null) {
				max = Math.max(max, textPaint.measureText(text));
			}
		}
		return (int) max + TEXT_SIZE * 2;
	}

	/** 在 [top, top + itemHeight) 中绘制第 index 项 */
	protected void drawItem(Canvas canvas, int index, int top, int itemHeight) {
		String text = adapter.getItem(index);
		if (text == null) {
			return;
		}
		textPaint.setTextSize(TEXT_SIZE);
		textPaint.setColor(TEXT_COLOR);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = top + (itemHeight - fm.ascent - fm.descent) / 2;
		canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	protected void notifyScrollingStarted() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	protected void notifyScrollingFinished() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	protected void onItemClicked(int index) {
	}

	/** 数据改变后：当前项越界时回到合法范围，并重新布局 */
	protected void resetContent() {
		scroller.forceFinished(true);
		scrollOffset = 0;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	// ---- 测量与绘制 ----

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = widthOverride > 0 ? widthOverride
				: getContentWidth() + getPaddingLeft() + getPaddingRight();
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		int centerTop = (getHeight() - itemHeight) / 2;
		canvas.drawRect(0, centerTop, getWidth(), centerTop + itemHeight, bandPaint);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			drawItem(canvas, index, centerTop + i * itemHeight + (int) scrollOffset, itemHeight);
		}
	}

	// ---- 滚动 ----

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				justify();
			} else {
				postInvalidate();
			}
		}
	}

	private void startScrolling() {
		justifying = false;
		if (!scrolling) {
			scrolling = true;
			notifyScrollingStarted();
		}
	}

	/** 内容移动 delta 像素（向下为正），跨过一项时改变当前项 */
	private void doScroll(float delta) {
		int itemHeight = getItemHeight();
		int count = getItemsCount();
		scrollOffset += delta;
		int steps = (int) (scrollOffset / itemHeight);
		if (steps != 0) {
			int newItem = currentItem - steps;
			if (newItem < 0) {
				steps = currentItem;
				newItem = 0;
			} else if (newItem >= count) {
				steps = currentItem - (count - 1);
				newItem = count - 1;
			}
			scrollOffset -= steps * itemHeight;
			changeCurrent(newItem);
		}
		if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
			scrollOffset = 0;
			if (!justifying) {
				scroller.forceFinished(true);
			}
		}
		invalidate();
	}

	/** 停下后对齐到最近的一项 */
	private void justify() {
		int itemHeight = getItemHeight();
		int offset = Math.round(scrollOffset);
		int target = 0;
		if (offset > itemHeight / 2 && currentItem > 0) {
			target = itemHeight;
		} else if (offset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
			target = -itemHeight;
		}
		if (!justifying && Math.abs(target - scrollOffset) >= 1) {
			justifying = true;
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, target - offset, 300);
			invalidate();
			return;
		}
		scrollOffset = 0;
		if (target != 0) {
			// 越过半项：换到相邻一项
			changeCurrent(currentItem - Integer.signum(target));
		}
		justifying = false;
		if (scrolling) {
			scrolling = false;
			notifyScrollingFinished();
		}
		invalidate();
	}

	/** 坐标 y 处的项，没有时返回 -1 */
	private int itemAt(float y) {
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		int centerTop = (getHeight() - itemHeight) / 2;
		int index = currentItem + (int) Math.floor((y - centerTop - scrollOffset) / itemHeight);
		return index >= 0 && index < count ? index : -1;
	}
}
