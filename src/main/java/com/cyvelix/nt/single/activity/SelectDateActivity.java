/*
 * Shows a bottom pop-up with year, month and day wheels for choosing a birth date. On confirm it
 * sends message 3 with a "yyyy-MM-dd" string to the given handler. The constructor builds and
 * shows the window at once, so creating an instance displays it. The wheels hold indexes, not
 * values. Year index 0 is MIN_YEAR and month index 0 is January. The chosen day is clamped to the
 * real length of the chosen month.
 */
package com.cyvelix.nt.single.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.fenbetec.date.NumbericWheelAdapter;
import com.fenbetec.date.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 出生日期弹窗（年/月/日三个滚轮），与 SelectTextArrayActivity 同一做法。确定后发送消息 3，obj 为 "yyyy-MM-dd"
 */
public class SelectDateActivity extends PopupWindow {

	/**
	 * Year wheel index 0 corresponds to this year. The confirm handler adds it back to the index.
	 */
	private static final int MIN_YEAR = 1950;

	private Context mContext;
	private WheelView yearWv, monthWv, dayWv;

	/**
	 * @param type 0：生日（默认 1990-01-01）
	 */
	public SelectDateActivity(Context mContext, final Handler handler, View parent, int type) {
		super();
		this.mContext = mContext;

		final View view = View.inflate(mContext, R.layout.select_date, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.layout);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// The window is shown before the wheels are filled. The wheels are filled afterwards
		// inside the same constructor.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Read on each touch so the layout's real top position is used. A finger lifted
				// above the sliding panel dismisses the pop-up and consumes the event. Other
				// touches go through.
				int height = view.findViewById(R.id.layout).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
					return true;
				}
				return false;
			}
		});
		update();

		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearWv = (WheelView) view.findViewById(R.id.year);
		monthWv = (WheelView) view.findViewById(R.id.month);
		dayWv = (WheelView) view.findViewById(R.id.day);
		// The year range runs from MIN_YEAR to the current year. The day wheel always offers 1–31,
		// whatever month is selected.
		yearWv.setAdapter(new NumbericWheelAdapter(MIN_YEAR, thisYear));
		monthWv.setAdapter(new NumbericWheelAdapter(1, 12));
		dayWv.setAdapter(new NumbericWheelAdapter(1, 31));
		// Index 40 (1990 − 1950) gives the default year of 1990. Month and day keep index 0, which
		// is January 1.
		yearWv.setCurrentItem(1990 - MIN_YEAR);
		setWVTextStyle(yearWv);
		setWVTextStyle(monthWv);
		setWVTextStyle(dayWv);
		((TextView) view.findViewById(R.id.title)).setText(R.string.birth_null);

		view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				// clear() resets the day of month to 1. Without it, choosing February while today
				// is the 31st would roll the calendar into March before getActualMaximum.
				c.clear();
				c.set(Calendar.YEAR, MIN_YEAR + yearWv.getCurrentItem());
				// The month index maps straight onto Calendar.MONTH, which is 0-based. The display
				// value adds 1.
				c.set(Calendar.MONTH, monthWv.getCurrentItem());
				// 超出当月天数时取当月最后一天
				int day = Math.min(dayWv.getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
				// Example: in a non-leap year with month index 1 (February) and day index 30, the
				// day is min(31, 28) = 28, giving "…-02-28".
				String date = String.format(Locale.CHINA, "%04d-%02d-%02d",
						c.get(Calendar.YEAR), monthWv.getCurrentItem() + 1, day);
				handler.obtainMessage(3, date).sendToTarget();
				dismiss();
			}
		});
	}

	/*
	 * 设置WheelView样式（同 SelectTextArrayActivity）
	 */
	private void setWVTextStyle(WheelView wv) {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The integer division happens first. heightPixels 1920 gives 1920/100 = 19, then 19 × 2.5
		// = 47.5, stored as 47.
		wv.TEXT_SIZE = (int) (metric.heightPixels / 100 * 2.5);
		wv.setWidth(160);
	}
}
