/*
 * Shows a full-screen bottom popup with one wheel whose list, title and result message are picked
 * by mType. Types 1, 3, 10, 13, 14 and 15 load a string array from IConstants, preselect the index
 * parsed from mDefVal, and post the selected index as an Integer. Type 2 uses a numeric wheel
 * built with bounds 150 and 210 and posts the height itself. Type 1 sends message 1, type 2 sends
 * 2 and type 3 sends 6, while types 10, 13, 14 and 15 send their own number. Every confirm
 * dismisses the popup after posting.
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
import com.fenbetec.date.ArrayWheelAdapter;
import com.fenbetec.date.NumbericWheelAdapter;
import com.fenbetec.date.WheelView;

public class SelectTextArrayActivity extends PopupWindow {

	private Context mContext;
	private TextView titleTv;
	private TextView confirmTv;
	private WheelView wheelView;
	private int  mType;//选择的类型，决定列表、标题和发送的消息
	private String mDefVal;//默认显示那一个
	
	/**
	 * context must be an Activity for setWVTextStyle. defVal must parse as a decimal integer, or
	 * Integer.valueOf throws NumberFormatException. For type 2 it is a height; for the other types
	 * it is an index into the array.
	 */
	public SelectTextArrayActivity(Context mContext,final Handler handler, View parent, int type,String defVal)
	{
		super();
		this.mContext = mContext;
		this.mDefVal = defVal;
		this.mType = type;
		
		final View view = View.inflate(mContext, R.layout.select_array, null);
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
		// touches return false and reach the wheel.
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
		
		wheelView = (WheelView) view.findViewById(R.id.wv);
		titleTv = (TextView) view.findViewById(R.id.title);
		confirmTv = (TextView) view.findViewById(R.id.confirm);		
		// A type outside the seven handled here leaves the wheel without an adapter and confirm
		// without a listener.
		if(mType == 1){   //性别
			wheelView.setAdapter(new ArrayWheelAdapter<String>(IConstants.singleGenders));
			wheelView.setCurrentItem(Integer.valueOf(mDefVal));
			setWVTextStyle(wheelView, true);
			titleTv.setText(R.string.gender);
			
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					int index = wheelView.getCurrentItem();
					handler.obtainMessage(1, Integer.valueOf(index)).sendToTarget();
					dismiss();
				}
			});
		}else if(mType == 2){   //身高
			wheelView.setAdapter(new NumbericWheelAdapter(150, 210));
			// Finds the index whose height equals defVal, so "170" matches i = 20. If no value
			// from 150 to 210 matches, the wheel keeps its initial item.
			for(int i=0;i<=60;i++){
				if((i+150) == Integer.valueOf(defVal)){
					wheelView.setCurrentItem(i);
				}
			}

			setWVTextStyle(wheelView, true);
			titleTv.setText(R.string.height);
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					// Adds 150 back to the index, so index 20 posts 170 as message 2.
					int selVal = wheelView.getCurrentItem()+150;
					handler.obtainMessage(2, Integer.valueOf(selVal)).sendToTarget();
					dismiss();
				}
			});
		}else if(mType == 3){   //学历
			wheelView.setAdapter(new ArrayWheelAdapter<String>(IConstants.degrees));
			wheelView.setCurrentItem(Integer.valueOf(mDefVal));
			setWVTextStyle(wheelView, true);
			titleTv.setText(R.string.degree);
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					int index = wheelView.getCurrentItem();
					// The degree index goes out as message 6, not 3.
					handler.obtainMessage(6, Integer.valueOf(index)).sendToTarget();
					dismiss();
				}
			});
			
		}else if(mType == 10){   //性别
			wheelView.setAdapter(new ArrayWheelAdapter<String>(IConstants.demandGenders));
			wheelView.setCurrentItem(Integer.valueOf(mDefVal));
			setWVTextStyle(wheelView, true);
			titleTv.setText(R.string.info_sex);
			
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					int index = wheelView.getCurrentItem();
					handler.obtainMessage(10, Integer.valueOf(index)).sendToTarget();
					dismiss();
				}
			});
		}else if(mType == 13){
			wheelView.setAdapter(new ArrayWheelAdapter<String>(IConstants.demandDegrees));
			wheelView.setCurrentItem(Integer.valueOf(mDefVal));
			setWVTextStyle(wheelView, true);
			titleTv.setText(R.string.degree);
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					int index = wheelView.getCurrentItem();
					// Types 13, 14 and 15 use their type number as the message code, and the
					// object is always the selected array index.
					handler.obtainMessage(13, Integer.valueOf(index)).sendToTarget();
					dismiss();
				}
			});
		}else if(mType == 14){
			wheelView.setAdapter(new ArrayWheelAdapter<String>(IConstants.demandHome));
			wheelView.setCurrentItem(Integer.valueOf(mDefVal));
			setWVTextStyle(wheelView, true);
			titleTv.setText(R.string.home);
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					int index = wheelView.getCurrentItem();
					handler.obtainMessage(14, Integer.valueOf(index)).sendToTarget();
					dismiss();
				}
			});
		}else if(mType == 15){
			wheelView.setAdapter(new ArrayWheelAdapter<String>(IConstants.demandPlace));
			wheelView.setCurrentItem(Integer.valueOf(mDefVal));
			setWVTextStyle(wheelView, true);
			titleTv.setText(R.string.place);
			confirmTv.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					int index = wheelView.getCurrentItem();
					handler.obtainMessage(15, Integer.valueOf(index)).sendToTarget();
					dismiss();
				}
			});
		}
	}
	
	/*
	 * 设置WheelView样式
	 */
	public void setWVTextStyle(WheelView wv,boolean flag){
		DisplayMetrics metric = new DisplayMetrics();
	    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
	    // Text size is about 2.5% of screen height. The integer division runs first, so a
	    // 2400-pixel screen gives 2400/100 = 24, times 2.5 = 60.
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
