/*
 * Exercises two wheel pickers: the date package's WheelView with its numeric and array adapters,
 * and the district package's WheelView with TextWheelAdapter. Values are set either directly or by
 * synthetic drags on a view measured to 300×200. An OnWheelChangedListener records each (old, new)
 * pair into changes, which setUp empties for each test.
 */
package com.fenbetec.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenbetec.district.TextWheelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 滚轮的当前值与改变回调（身高、学历等选择页，省市选择页） */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private Context context;
	private List<int[]> changes;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		changes = new ArrayList<int[]>();
	}

	@Test
	public void adaptersGiveTextsByIndex() {
		NumbericWheelAdapter heights = new NumbericWheelAdapter(150, 210);
		// Both ends are included: 210 − 150 + 1 = 61 items, so index 60 is "210", and index 61 is
		// past the end and gives null.
		assertEquals(61, heights.getItemsCount());
		assertEquals("150", heights.getItem(0));
		assertEquals("210", heights.getItem(60));
		assertNull(heights.getItem(61));

		ArrayWheelAdapter<String> degrees = new ArrayWheelAdapter<String>(new String[] { "本科", "研究生及以上" });
		assertEquals("研究生及以上", degrees.getItem(1));
		assertNull(degrees.getItem(2));
		// The longest item, "研究生及以上", has six characters.
		assertEquals(6, degrees.getMaximumLength());
	}

	@Test
	public void setCurrentItemChangesValueAndCallsBackOnce() {
		WheelView wv = new WheelView(context);
		wv.setAdapter(new NumbericWheelAdapter(150, 210));
		wv.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				changes.add(new int[] { oldValue, newValue });
			}
		});
		wv.setCurrentItem(1);
		assertEquals(1, wv.getCurrentItem());
		// Setting the same index again, or an index past the last one (99 with 61 items), must
		// leave the value alone and fire no callback, so only the 0→1 change is recorded.
		wv.setCurrentItem(1);
		wv.setCurrentItem(99);
		assertEquals(1, wv.getCurrentItem());
		assertEquals(1, changes.size());
		assertEquals(0, changes.get(0)[0]);
		assertEquals(1, changes.get(0)[1]);
	}

	@Test
	public void draggingUpMovesToLaterItems() {
		WheelView wv = new WheelView(context);
		wv.TEXT_SIZE = 20; // 每项 40 像素
		wv.setAdapter(new NumbericWheelAdapter(150, 210));
		wv.setCurrentItem(10);
		wv.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				changes.add(new int[] { oldValue, newValue });
			}
		});
		wv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		wv.layout(0, 0, 300, 200);
		long t = SystemClock.uptimeMillis();
		wv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
		// Moving from y 150 to y 50 is 100 px up, which is 2.5 items of 40 px. The wheel follows
		// the finger to item 10 + 2 = 12 during the move itself and calls back along the way.
		wv.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 50, 0));
		assertEquals(12, wv.getCurrentItem());
		assertEquals(10, changes.get(0)[0]);
		assertEquals(12, changes.get(changes.size() - 1)[1]);
	}

	@Test
	public void releasePastHalfAnItemSnapsToTheNextOne() {
		WheelView wv = new WheelView(context);
		wv.TEXT_SIZE = 20; // 每项 40 像素
		wv.setAdapter(new NumbericWheelAdapter(150, 210));
		wv.setCurrentItem(10);
		wv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		wv.layout(0, 0, 300, 200);
		long t = SystemClock.uptimeMillis();
		wv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
		// A 110 px drag is 2.75 items. The whole steps move the index to 12 at once, and the 0.75
		// left over is settled after release.
		wv.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 150, 40, 0));
		wv.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 150, 40, 0));
		assertEquals(12, wv.getCurrentItem()); // 拖过 2.75 项
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// computeScroll normally runs from drawing, which nothing triggers here, so it is called
		// by hand once the looper has run the snap for a second. The leftover 0.75 is past half an
		// item, so the wheel lands on 13.
		wv.computeScroll();
		assertEquals(13, wv.getCurrentItem());
	}

	@Test
	public void districtWheelCallsItsOwnListenerAndKeepsIndexInRange() {
		final List<com.fenbetec.district.WheelView> wheels = new ArrayList<com.fenbetec.district.WheelView>();
		com.fenbetec.district.WheelView city = new com.fenbetec.district.WheelView(context);
		city.addChangingListener(new com.fenbetec.district.OnWheelChangedListener() {
			@Override
			public void onChanged(com.fenbetec.district.WheelView wheel, int oldValue, int newValue) {
				wheels.add(wheel);
				changes.add(new int[] { oldValue, newValue });
			}
		});
		city.setViewAdapter(new TextWheelAdapter<String>(context, new String[] { "甲", "乙", "丙" }));
		city.setCurrentItem(2);
		assertEquals(2, city.getCurrentItem());
		// The district listener receives the wheel that changed, so one listener can tell several
		// wheels apart.
		assertEquals(city, wheels.get(0));

		city.setViewAdapter(new TextWheelAdapter<String>(context, new String[] { "丁" }));
		// With the one-item adapter, choosing 0 gives index 0 and no second callback, so only the
		// change from setCurrentItem(2) is on record.
		city.setCurrentItem(0);
		assertEquals(0, city.getCurrentItem());
		assertEquals(1, changes.size());
	}
}
