/*
 * Base for selection screens: onCreate records the display size, which the text-size helpers scale
 * from. A click on the confirm view returns the subclass's getValue() result as the
 * intent_return_value extra with RESULT_OK, then finishes. One toast instance is reused, so
 * repeated messages replace each other instead of queueing.
 */
package com.cyvelix.nt.single.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cyvelix.nt.R;
import com.fenbetec.date.WheelView;

/**
 * 时间选择控件
 */

public abstract class BaseSelectActivity extends NTActivity implements
		OnClickListener {

	public int screenWidth;
	public int screenHeight;
	public Toast toast;

	abstract String getValue();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
	}

	public void setWVTextStyle(WheelView wv, boolean isPort) {
		if (isPort) {
			// screenHeight / 100 is integer division before scaling, e.g. 1920 gives 19 * 2.5 =
			// 47.5, truncated to 47.
			wv.TEXT_SIZE = (int) (screenHeight / 100 * 2.5);
		} else {
			wv.TEXT_SIZE = (int) (screenHeight / 100 * 3.5);
		}
		wv.setWidth(screenWidth);
	}

	/**
	 * Same scaling as setWVTextStyle, but the size is returned instead of being set on a wheel.
	 */
	public int getTextSize(boolean isPort) {
		int tempTS = 0;
		if (isPort) {
			tempTS = (int) (screenHeight / 100 * 2.5);
		} else {
			tempTS = (int) (screenHeight / 100 * 3.5);
		}
		return tempTS;
	}

	/**
	 * 重新整合toast 避免toast连续弹出
	 * 
	 * @param text
	 */
	@Override
	public void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:// 确定
			Intent resultIntent = new Intent();
			resultIntent.putExtra("intent_return_value", getValue());
			setResult(RESULT_OK, resultIntent);
			finish();
			break;
		default:
			break;
		}
	}
}
