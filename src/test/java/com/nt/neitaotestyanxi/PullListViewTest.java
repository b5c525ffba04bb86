/*
 * Checks PullListView's pull-to-refresh and load-more callbacks. setUp gives it a 200 px header,
 * three rows, two counting listeners and a 480×2000 layout, and drag feeds it a down, two moves
 * and an up through dispatchTouchEvent. Each callback is expected once per cycle, with
 * onCompleteRefresh or onCompleteForMore arming it again.
 */
package com.nt.neitaotestyanxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 园区动态列表：下拉刷新与到底加载更多的回调 */
@RunWith(RobolectricTestRunner.class)
public class PullListViewTest {
	private PullListView list;
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		list = new PullListView(context);
		// The height is set before setHeaderView, and headerIsPositionZero expects the header
		// container to have that 200 px.
		list.setmHeaderHeight(200);
		list.setHeaderView();
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		list.setOnRefreshListener(new PullListView.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullListView refreshView) {
				refreshes++;
			}
		});
		list.setOnLoadMoreListener(new PullListView.OnLoadMoreListener<ListView>() {
			@Override
			public void onLoadMore(PullListView refreshView) {
				loads++;
			}
		});
		// Measure and layout give the list real children and bounds, so touch coordinates and
		// getChildAt work.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
	}

	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// The midpoint move splits the pull into two steps rather than one jump to toY.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void headerIsPositionZero() {
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(list.getHeaderContainer(), list.getChildAt(0));
		assertTrue(list.getHeaderContainer().indexOfChild(list.getHeaderView()) >= 0);
		assertEquals(200, list.getHeaderContainer().getLayoutParams().height);
	}

	@Test
	public void pullPastThresholdRefreshesOnceUntilCompleted() {
		// A 10 px pull stays under the threshold; a 590 px pull passes it.
		drag(10, 20);
		assertEquals(0, refreshes);
		drag(10, 600);
		assertEquals(1, refreshes);
		// While a refresh is running, a new pull must not call back again.
		drag(10, 600);
		assertEquals(1, refreshes);
		list.onCompleteRefresh();
		drag(10, 600);
		assertEquals(2, refreshes);
	}

	@Test
	public void refreshingFromCodeDoesNotCallBack() {
		// A refresh started from code shows the refreshing state without calling back, and it
		// still blocks pulls until onCompleteRefresh.
		list.refreshingNewInteface();
		assertEquals(0, refreshes);
		drag(10, 600);
		assertEquals(0, refreshes);
		list.onCompleteRefresh();
		drag(10, 600);
		assertEquals(1, refreshes);
	}

	@Test
	public void reachingTheEndLoadsMoreOnceUntilCompleted() {
		// The three rows fit in 2000 px, so going idle counts as reaching the end and asks for
		// more.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads);
		list.onCompleteForMore();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, loads);
	}
}
