package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.cards.activity.CardsFace;
import com.cyvelix.nt.cards.activity.CardsMain;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.util.T;

import io.rong.imlib.RongIMClient;

public class AdPageActivity extends BaseActivity
{   
	public final static int SELECT_CARD_REQUEST = 0X0032;
	
	private TextView toCommend,startAlrito;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//此方法必须在setContentView()之前调用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.act_adpage);
		
		toCommend = (TextView)this.findViewById(R.id.commend_product);
		startAlrito = (TextView)this.findViewById(R.id.to_nt_main);
		
		//连接融云IM服务
		NtContext.getInstance().IM_Login( new RongIMClient.ConnectCallback(){
			
			@Override
			public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode){
				// A failed IM login only shows a toast and leaves the page usable.
				T.showLong(AdPageActivity.this , "登陆IM服务器失败");
			}
			
			@Override
			public void onSuccess(String arg0) {
				//当IM登入需要其他处理流程的，在此实现
				if(NtContext.getInstance()!=null)
					NtContext.getInstance().receiveMessage();
			}
		});
		
		toCommend.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View arg0){
				Intent my_intent = new Intent();
				// The tap does nothing until user info is loaded. Without a card portrait the user
				// goes to CardsFace first, otherwise to CardsMain.
				if(NtContext.getInstance()!=null && NtContext.getInstance().getUserInfo()!=null)
				{
					if(TextUtils.isEmpty(NtContext.getInstance().getUserInfo().getCardPortrait()))
						my_intent = new Intent(AdPageActivity.this , CardsFace.class);
					else my_intent = new Intent(AdPageActivity.this , CardsMain.class);
					AdPageActivity.this.startActivityForResult(my_intent, SELECT_CARD_REQUEST);
				}
			}
		});
		
		startAlrito.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View arg0){
				Intent my_intent = new Intent(AdPageActivity.this , MainActivity.class);
				Bundle mbundle = new Bundle();
				// Every path into MainActivity from this page passes sourcefrom 1.
				mbundle.putInt("sourcefrom", 1);
				my_intent.putExtras(mbundle);
				AdPageActivity.this.startActivity(my_intent);//真正启动获取View页面
				// Finishing keeps Back in MainActivity from returning here.
				AdPageActivity.this.finish();
			}
		});
	}
	
	/**
	 * Only the result code decides here and the request code is ignored; any other result, such as
	 * a cancel, keeps this page open.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		switch(resultCode)
		{
			case RESULT_OK:
				Intent my_intent = new Intent(AdPageActivity.this , MainActivity.class);
				Bundle mbundle = new Bundle();
				mbundle.putInt("sourcefrom", 1);
				my_intent.putExtras(mbundle);
				AdPageActivity.this.startActivity(my_intent);//真正启动获取View页面
				AdPageActivity.this.finish();
				break;
			case SELECT_CARD_REQUEST:
				Intent intent_2 = new Intent(AdPageActivity.this , MainActivity.class);
				Bundle bundle_2 = new Bundle();
				bundle_2.putInt("sourcefrom", 1);
				intent_2.putExtras(bundle_2);
				AdPageActivity.this.startActivity(intent_2);//真正启动获取View页面
				AdPageActivity.this.finish();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returning true consumes every key, Back included, so this page can only be left through the
	 * two buttons or a card result.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		return true;
	}
}
