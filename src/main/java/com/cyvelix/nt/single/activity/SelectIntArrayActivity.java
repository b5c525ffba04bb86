/*
 * Shows a full-screen bottom popup with two wheels for a start and an end value, set up by mKey.
 * "demand_height" loads IConstants.demandHeights and posts message 12; "age" loads IConstants.ages
 * and posts message 11. Each confirm sends the string from getValue and dismisses. getValue turns
 * the two wheel indices into a "start-end" string.
 */
package com.cyvelix.nt.single.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.util.T;
import com.fenbetec.date.ArrayWheelAdapter;
import com.fenbetec.date.WheelView;

public class SelectIntArrayActivity extends PopupWindow {

	private String mKey;//标示两个Key
	private Context mContext;
	private TextView titleTv;
	private TextView confirmTv;
	private WheelView wvStart;//选择开始值
	private WheelView wvEnd; //选择结束值	
	
	/**
	 * context must be an Activity, because setWVTextStyle casts it to read the screen height. The
	 * popup is displayed before the wheels are set up.
	 */
	public SelectIntArrayActivity(Context context, final Handler handler,View parent, String key)
	{
		super();
		mContext = context;
		mKey = key;
		final View view = View.inflate(mContext, R.layout.select_int_array, null);
		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.layout);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);

		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// Lifting a finger above the top of the R.id.layout panel dismisses the popup; other
		// touches return false and reach the wheels.
		setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
						return true;
					}
				}
				return false;
			}
		});

		update();
		titleTv = (TextView) view.findViewById(R.id.title);
		confirmTv = (TextView) view.findViewById(R.id.confirm);
		wvStart = (WheelView)  view.findViewById(R.id.start);
		wvEnd = (WheelView)  view.findViewById(R.id.end); 
		
		// Any key other than these two leaves the wheels without adapters and confirm without a
		// click listener.
		if("demand_height".equals(mKey))
		{
			wvStart.setAdapter(new ArrayWheelAdapter<String>(IConstants.demandHeights));
			wvEnd.setAdapter(new ArrayWheelAdapter<String>(IConstants.demandHeights));
			titleTv.setText(R.string.height);	
			// Both wheels open on index 1 rather than index 0, which getValue writes as 0 and
			// exempts from the order check.
			wvStart.setCurrentItem(1);
			setWVTextStyle(wvStart, true);
			wvEnd.setCurrentItem(1);
			setWVTextStyle(wvEnd, true);
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					handler.obtainMessage(12, getValue()).sendToTarget();
					dismiss();
				}
			});
		}else if("age".equals(mKey)){
			wvStart.setAdapter(new ArrayWheelAdapter<String>(IConstants.ages));
			wvEnd.setAdapter(new ArrayWheelAdapter<String>(IConstants.ages));
			titleTv.setText(R.string.age);		
			wvStart.setCurrentItem(1);
			setWVTextStyle(wvStart, true);
			wvEnd.setCurrentItem(1);
			setWVTextStyle(wvEnd, true);
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					handler.obtainMessage(11, getValue()).sendToTarget();
					dismiss();
				}
			});
		}
	}
	
	/**获得值*/
	public String getValue(){
		int start = wvStart.getCurrentItem();
		int end = wvEnd.getCurrentItem();
		String s = "";
		// An end below the start shows a toast and leaves the empty string, which the confirm
		// listener still sends before dismissing. An end index of 0 skips this check, so start 5
		// with end 0 gives "5-0".
		if(end < start && end != 0){
			T.showLong(mContext, "结束值不能小于开始值");
		}else{
			// Height keys return the raw wheel indices, so start 3 and end 7 give "3-7".
			if(mKey.equals("demand_height")){
				if(start == 0 && end != 0){
					s = "0-"+end;
				}else if(end == 0 && start != 0){
					s = new StringBuilder().append(start).append("-").append("0").toString();
				}else if(end == 0 && start == 0){
					s = "0-0";
				}else{
					s = new StringBuilder().append(start).append("-").append(end).toString();
				}
			}else if(mKey.equals("single_height")){
				if(start == 0 && end != 0){
					s = "0-"+end;
				}else if(end == 0 && start != 0){
					s = new StringBuilder().append(start).append("-").append("0").toString();
				}else if(end == 0 && start == 0){
					s = "0-0";
				}else{
					s = new StringBuilder().append(start).append("-").append(end).toString();
				}
			}else if(mKey.equals("age")){
				// Ages add 17 to each non-zero index, so start 1 and end 5 give "18-22", and start
				// 0 with end 5 gives "0-22".
				if(start == 0 && end != 0){
					s = "0-"+(end+17);
				}else if(end == 0 && start != 0){
					s = new StringBuilder().append(start+17).append("-").append("0").toString();
				}else if(end == 0 && start == 0){
					s = "0-0";
				}else{
					s = new StringBuilder().append(start+17).append("-").append(end+17).toString();
				}
			}
		}	
		return s;
	}
	
	/*
	 * 设置WheelView样式
	 */
	public void setWVTextStyle(WheelView wv,boolean flag){
		DisplayMetrics metric = new DisplayMetrics();
	    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
	    // The integer division runs first, so a 1920-pixel screen gives 1920/100 = 19, times 2.5 =
	    // 47.5, cast to 47.
	    int textSize =(int) (metric.heightPixels/100*2.5);
	    wv.TEXT_SIZE = textSize;
	    wv.setWidth(500);
	}
	
	private Drawable getDrawable() {
		ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
		int color = mContext.getResources().getColor(android.R.color.transparent);
		mDrawable.getPaint().setColor(color);
		return mDrawable;
	}
}
