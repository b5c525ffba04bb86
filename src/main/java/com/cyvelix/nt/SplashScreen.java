/*
 * Launch screen that decides where to go next. It queues an INIT_UI message, and the handler calls
 * initUI. When offline, initUI goes straight to the guide pages or Index; when online, it asks the
 * server for user info and routes by the reply. The guide-versus-Index choice uses isFirest, which
 * onResume reads from the "guidefirst" preference (true when absent). A reply with resultcode 1
 * and basic.state 20 stores the user info and opens MainActivity, and any other state opens Login.
 * Every failure or non-1 resultcode falls back to the guide-or-Index choice.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class SplashScreen extends BaseActivity{
	    private CHandler mHandler;

		private static final int INIT_UI = 10;
	    private SharedPreferences sharedPreferences;
	    private boolean isFirest;

		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        MobclickAgent.updateOnlineConfig(this);
	        setContentView(R.layout.act_splashscreen);
	        
	        sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
	        
	        mHandler=new CHandler(this);
	        // Queued rather than called directly, so initUI runs after onCreate returns; initUI
	        // reads isFirest, which onResume loads.
	        mHandler.obtainMessage(INIT_UI).sendToTarget();
	    }
	    
		@Override
		protected void onResume() {
			super.onResume();
			
	        isFirest = sharedPreferences.getBoolean("guidefirst", true);
		}

		@Override
		protected void onDestroy() {
			// Drops a still-queued INIT_UI, so initUI does not start navigation from a destroyed
			// screen.
			mHandler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}

		/**
		 * 初始化UI
		 */
		private void initUI(){
			if (!NetUtil.isConnnected(this)) {
				T.showLong(SplashScreen.this, "网络无法连接...");
				
				Intent intent=new Intent();
				if (isFirest) {
					intent.setClass(this, GuidePagesActivity.class);
				}else {
					intent.setClass(this, Index.class);
				}
				startActivity(intent);
				this.finish();
				
			} else {
				try {
					List<NameValuePair> params=new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("uid", String.valueOf(0)));
					
					CWebService.reqSessionHandler(this, ServerFinals.WS_GETUSERINFO, params, new CWebService.WebHandlerCallBack() {
						
						@Override
						public void callBack(String result) {


							try {
								if (result != null && !TextUtils.isEmpty(result)) {
									JSONObject dataJo = new JSONObject(result);

									// Only resultcode 1 leads on to the state check. A missing key
									// makes getInt or getJSONObject throw, and the catch below
									// turns that into the guide-or-Index route.
									if(dataJo.getInt("resultcode") == 1){
										JSONObject resultJo = dataJo.getJSONObject("result");
										if (resultJo == null) {
											T.showShort(SplashScreen.this, "提交注册失败，请重新操作。");
										} else {
											JSONObject basicJo = resultJo.getJSONObject("basic");
											
											if (basicJo == null) {
												T.showShort(SplashScreen.this, "提交注册失败，请重新操作。");
											} else {
												int state = basicJo.getInt("state");//状态
												
												// State 20 is the only value that stores the whole
												// reply through NtContext and opens MainActivity;
												// any other state sends the user to Login.
												if (state != 20) {
													Intent intent=new Intent();
													intent.setClass(SplashScreen.this, Login.class);
													startActivity(intent);
													SplashScreen.this.finish();
												} else {
													//使用持久化信息设置信息
													NtContext.getInstance().persistenceUserInfo(SplashScreen.this, dataJo);
													
													//获取信息成功
													Intent intent=new Intent();
													intent.setClass(SplashScreen.this, MainActivity.class);
													startActivity(intent);

													SplashScreen.this.finish();
												}
											}
										}
									} else {
										Intent intent=new Intent();
										if (isFirest) {
											intent.setClass(SplashScreen.this, GuidePagesActivity.class);
										}else {
											intent.setClass(SplashScreen.this, Index.class);
										}
										startActivity(intent);
										SplashScreen.this.finish();
									}
								}else {
									Intent intent=new Intent();
									if (isFirest) {
										intent.setClass(SplashScreen.this, GuidePagesActivity.class);
									}else {
										intent.setClass(SplashScreen.this, Index.class);
									}
									startActivity(intent);
									SplashScreen.this.finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								
								Intent intent=new Intent();
								if (isFirest) {
									intent.setClass(SplashScreen.this, GuidePagesActivity.class);
								}else {
									intent.setClass(SplashScreen.this, Index.class);
								}
								startActivity(intent);
								SplashScreen.this.finish();
							}
							
						}
					});
				} catch (Exception e) {
					// Catches a failure while building or sending the request itself, and uses the
					// same fallback route as the offline case.
					Intent intent=new Intent();
					if (isFirest) {
						intent.setClass(SplashScreen.this, GuidePagesActivity.class);
					}else {
						intent.setClass(SplashScreen.this, Index.class);
					}
					startActivity(intent);
					SplashScreen.this.finish();
				}
			}
		}
		
		/**
		 * 处理消息队列
		 */
	    static class CHandler extends Handler {
	    	/**
	    	 * Weak, so a message still in the queue does not keep the activity alive; once the
	    	 * activity has been collected, the message is ignored.
	    	 */
	    	private WeakReference<SplashScreen> mOuter;

			public CHandler(SplashScreen activity) {
				mOuter = new WeakReference<SplashScreen>(activity);
			}
			
	    	@Override
	    	public void handleMessage(Message msg) {
	            SplashScreen outer = mOuter.get();
	            if (outer != null) {
	            	switch (msg.what) {
	            	case INIT_UI:
	            		outer.initUI();
	            		break;
	    			}
	    		} 
	    	}
	    }
}
