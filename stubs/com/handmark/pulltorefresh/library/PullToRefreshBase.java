// Stand-in for the pull-to-refresh library's com.handmark.pulltorefresh.library.PullToRefreshBase: a list or grid between two loading labels.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * 在代码里搭成：上方提示、列表（或网格）、下方提示。在列表顶端下拉、在底端上拉，
 * 拉过阈值松手即进入刷新并回调监听，直到 onRefreshComplete()。
 * 方向取自布局属性 ptrMode（disabled / pullFromStart / pullFromEnd / both），默认只能下拉。
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		boolean canPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/**
	 * Only this two-way listener exists here; the library also offers a single OnRefreshListener
	 * and setRefreshing().
	 */
	public interface OnRefreshListener2<V extends AbsListView> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 拉动距离按一半计 */
	private static final float FRICTION = 2f;

	private final T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	private final int mTouchSlop;
	private final int mThreshold;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private float mInitialY;
	private boolean mIsBeingDragged;
	private boolean mFromStart;
	private boolean mRefreshing;
	private int mPull;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				if ("ptrMode".equals(attrs.getAttributeName(i)))
					mMode = Mode.values()[attrs.getAttributeIntValue(i, 1)];
			}
		}
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A fixed 60 dp threshold; the library takes it from the loading layout's own size.
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);

		mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开即可刷新", "正在刷新…");
		mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开即可加载", "正在加载…");
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableView.setId(android.R.id.list);
		mRefreshableView.setVisibility(VISIBLE);
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	/** 结束刷新，收起两端的提示 */
	public void onRefreshComplete() {
		// Hides both labels at once, where the library scrolls the indicator back smoothly.
		mRefreshing = false;
		mHeaderLayout.reset();
		mFooterLayout.reset();
	}

	public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setPullLabel(CharSequence label) {
				if (includeStart)
					mHeaderLayout.setPullLabel(label);
				if (includeEnd)
					mFooterLayout.setPullLabel(label);
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				if (includeStart)
					mHeaderLayout.setRefreshingLabel(label);
				if (includeEnd)
					mFooterLayout.setRefreshingLabel(label);
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				if (includeStart)
					mHeaderLayout.setReleaseLabel(label);
				if (includeEnd)
					mFooterLayout.setReleaseLabel(label);
			}
		};
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mRefreshing)
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			checkDragStart(ev.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing)
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			mIsBeingDragged = false;
			return mMode.canPullFromStart() || mMode.canPullFromEnd();
		case MotionEvent.ACTION_MOVE:
			checkDragStart(ev.getY());
			if (mIsBeingDragged)
				pullTo(ev.getY() - mInitialY);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!mIsBeingDragged)
				return false;
			mIsBeingDragged = false;
			pullTo(ev.getY() - mInitialY);
			if (mPull >= mThreshold)
				startRefreshing();
			else
				(mFromStart ? mHeaderLayout : mFooterLayout).reset();
			return true;
		}
		return false;
	}

	private void checkDragStart(float y) {
		if (mIsBeingDragged)
			return;
		float dy = y - mInitialY;
		if (dy > mTouchSlop && mMode.canPullFromStart() && isReadyForPullStart()) {
			mIsBeingDragged = true;
			mFromStart = true;
		} else if (dy < -mTouchSlop && mMode.canPullFromEnd() && isReadyForPullEnd()) {
			mIsBeingDragged = true;
			mFromStart = false;
		}
	}

	private void pullTo(float dy) {
		mPull = (int) (Math.max(0, mFromStart ? dy : -dy) / FRICTION);
		LoadingLayout layout = mFromStart ? mHeaderLayout : mFooterLayout;
		layout.show(mPull, mPull >= mThreshold ? layout.releaseLabel : layout.pullLabel);
	}

	private void startRefreshing() {
		mRefreshing = true;
		LoadingLayout layout = mFromStart ? mHeaderLayout : mFooterLayout;
		layout.show(mThreshold, layout.refreshingLabel);
		if (mOnRefreshListener2 != null) {
			if (mFromStart)
				mOnRefreshListener2.onPullDownToRefresh(this);
			else
				mOnRefreshListener2.onPullUpToRefresh(this);
		}
	}

	private boolean isReadyForPullStart() {
		Adapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty())
			return true;
		if (mRefreshableView.getFirstVisiblePosition() > 0)
			return false;
		View first = mRefreshableView.getChildAt(0);
		return first == null || first.getTop() >= mRefreshableView.getPaddingTop();
	}

	private boolean isReadyForPullEnd() {
		Adapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty())
			return true;
		int first = mRefreshableView.getFirstVisiblePosition();
		int last = mRefreshableView.getLastVisiblePosition();
		if (last < adapter.getCount() - 1)
			return false;
		View lastChild = mRefreshableView.getChildAt(last - first);
		return lastChild == null
				|| lastChild.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
	}

	/** 一端的提示：拉动时随距离露出，刷新时停在阈值高度 */
	private static class LoadingLayout extends TextView implements ILoadingLayout {
		/**
		 * Text only here; the library's loading layout also shows an arrow or spinner image and a
		 * sub-header.
		 */
		CharSequence pullLabel;
		CharSequence releaseLabel;
		CharSequence refreshingLabel;

		LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
			super(context);
			pullLabel = pull;
			releaseLabel = release;
			refreshingLabel = refreshing;
			setGravity(Gravity.CENTER);
			setVisibility(GONE);
		}

		void show(int height, CharSequence label) {
			// Grows the label's height, where the library scrolls the whole view to reveal the
			// indicator.
			getLayoutParams().height = height;
			setText(label);
			setVisibility(VISIBLE);
			requestLayout();
		}

		void reset() {
			setText(pullLabel);
			setVisibility(GONE);
		}

		@Override
		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		@Override
		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}

		@Override
		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}
	}
}
