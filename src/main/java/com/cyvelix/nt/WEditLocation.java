/*
 * Lets the user enter a location as text or accept an address filled in by the location client,
 * and returns the choice to the caller as a result. onCreate reads the title, starting text, hint
 * flag and length limit from the intent, then creates the client, registers the listener, applies
 * options via initLocation and starts it. onResume repeats the register, configure and start
 * steps, onPause unregisters and stops, and onStop stops again, so updates run only while the
 * screen is in the foreground. The listener writes each address into the GPS label, which the
 * confirm button falls back to when the manual field is blank.
 */
package com.cyvelix.nt;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class WEditLocation extends BaseActivity
{
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	private TextView contentGPSText;
	private EditText contentManualEdit;
	
	private LocationManager oLocationManager;
	private String sProviderName;
	
	private String title;
	private String content;
	private int hinted;
	private int lengthFilter;
	
	/**
	 * Public, and created in onCreate; the lifecycle methods check it for null before use.
	 */
	public LocationClient mLocationClient;// 百度定位客户端
	public MyLocationListener mMyLocationListener;// 百度定位监听器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_location);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Intent intent=getIntent();
		content=intent.getStringExtra("content");
		title=intent.getStringExtra("title");
		hinted=intent.getIntExtra("hinted", 0);
		// Defaults to a 200-character limit when the caller gives none.
		lengthFilter=intent.getIntExtra("length", 200);
		
		content=(content==null)?"":content;
		title=(title==null)?"":title;
		
		titleLeftRel=(RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage=(ImageView) findViewById(R.id.title_left_image);
		titleCenter=(TextView) findViewById(R.id.title_center);
		titleRightRel=(RelativeLayout) findViewById(R.id.title_right);
		titleRightImage=(ImageView) findViewById(R.id.title_right_image);
		titleRight=(TextView) findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText(title);
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		contentGPSText=(TextView) findViewById(R.id.locationgps_text);
		contentManualEdit=(EditText) findViewById(R.id.locationmanual_edit);
		
		// 1 shows content as a hint with an empty field; otherwise the field is prefilled with the
		// cursor at its end.
		if(hinted==1)
		{
			contentManualEdit.setHint(content);
			contentManualEdit.setSelection(0);
		}
		else
		{
			contentManualEdit.setText(content);
			contentManualEdit.setSelection(content.length());
		}
		contentManualEdit.setFocusable(true);
		contentManualEdit.requestFocus();
		contentManualEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthFilter)});
		
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		
		//初始化定位组件
		mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);//注册监听函数
		
		// Options are applied after the client exists and before start, so the first request
		// already uses them.
		initLocation();
		
		//开启定位
		mLocationClient.start();
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// onResume also runs right after onCreate, so on first display the register, configure and
		// start steps from onCreate run again here.
		if(mLocationClient!=null)
		{	
			if(mMyLocationListener==null)
				mMyLocationListener=new MyLocationListener();
			mLocationClient.registerLocationListener(mMyLocationListener);//注册监听函数
			initLocation();
			mLocationClient.start();
		}
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Unregistering while paused keeps callbacks from writing to the label when the screen is
		// not in front.
		if(mLocationClient!=null&&mMyLocationListener!=null)
		{
			mLocationClient.unRegisterLocationListener(mMyLocationListener);
			//停止定位
			mLocationClient.stop();
		}
	}
	
	@Override
	protected void onStop()
	{
		//停止定位
		if(mLocationClient!=null)
			mLocationClient.stop();
		
		super.onStop();
	}
	
	private OnClickListener titleLeftRelClickLis=new OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			
			finish();
		}
	};
	
	private OnClickListener titleRightRelClickLis=new OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			
			// Trimmed manual text wins; e.g. "  " counts as blank, so the GPS label text, possibly
			// the failure text, is returned instead.
			if(contentManualEdit.getText().toString().trim().length()>0)
				content=contentManualEdit.getText().toString().trim();
			else
				content=contentGPSText.getText().toString().trim();
			
			Intent intent=new Intent();
			intent.putExtra("content", content);
			setResult(RESULT_OK, intent);
			finish();
		}
	};
	
	private void initLocation()
	{
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式  
		option.setCoorType("gcj02");//返回的定位结果为国测局经纬度坐标(gcj02)
		// 600000 ms is 10 minutes between repeated requests while the client runs.
		option.setScanSpan(600000);//设置发起定位请求的间隔时间为600000ms  
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息 
		mLocationClient.setLocOption(option);
	}
	
	/**
	 * Writes each fix's address into the GPS label; a null or empty address shows the fixed
	 * failure text, which becomes the returned content if the manual field is blank.
	 */
	public class MyLocationListener implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location) 
		{
			//获取地址相关的信息
			String addr="";
			if(location.getAddrStr()!=null&&location.getAddrStr().length()>0)
			{
				addr=location.getAddrStr();
			}
			else
			{
				addr="定位失败";
			}
			contentGPSText.setText(addr);
		}
	}
}
