/*
 * Activity with one numeric wheel for picking a height, returned as a string by getValue.
 */
package com.cyvelix.nt.single.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.fenbetec.date.NumbericWheelAdapter;
import com.fenbetec.date.WheelView;

public class SelectHeightActivity extends BaseSelectActivity implements View.OnClickListener {
	private TextView confirmTv;
	private WheelView wvGender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_height);

		confirmTv = (TextView) findViewById(R.id.confirm);
		confirmTv.setOnClickListener(SelectHeightActivity.this);
		init();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself, rather than being consumed by its views,
		// closes it.
		finish();
		return true;
	}

	public void init() {
		wvGender = (WheelView) findViewById(R.id.wv);
		// Values start at 150, so setCurrentItem(1) preselects 151.
		wvGender.setAdapter(new NumbericWheelAdapter(150, 210));
		wvGender.setCurrentItem(1);
		setWVTextStyle(wvGender, true);
	}

	@Override
	public String getValue() {
		int index = wvGender.getCurrentItem();
		// Adds the adapter's starting value back to the index, so index 20 gives "170".
		return String.valueOf(index + 150);
	}
}
