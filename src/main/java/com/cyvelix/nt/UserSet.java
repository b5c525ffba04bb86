/*
 * Wires the settings rows to click listeners held in fields, all attached in onCreate once the
 * custom title layout is installed. The logout row waits for the server call's callback before it
 * clears the local session and opens Login, so nothing changes locally until that callback runs.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.util.CWebService;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Settings screen with a custom title bar. The left button closes it, the message-notification
 * row opens MsgNotify and the logout row ends the session (Logout) and returns to Login.
 */
public class UserSet extends BaseActivity
{
	// titleBar
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	private RelativeLayout msgNotifyRel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The custom-title feature is requested before setContentView and its layout is set with
		// setFeatureInt after it; the platform needs this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_user_set);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		// titleBar
		titleLeftRel=(RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage=(ImageView) findViewById(R.id.title_left_image);
		titleCenter=(TextView) findViewById(R.id.title_center);
		titleRightRel=(RelativeLayout) findViewById(R.id.title_right);
		titleRightImage=(ImageView) findViewById(R.id.title_right_image);
		titleRight=(TextView) findViewById(R.id.title_right_tv);
		
		msgNotifyRel=(RelativeLayout) findViewById(R.id.messagenotify_rel);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("更多设置");
		// The right side of the title bar is hidden because this screen has no confirm action.
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		
		//add event
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		msgNotifyRel.setOnClickListener(msgNotifyClick);
		findViewById(R.id.logout_rel).setOnClickListener(logoutClick);
	}

	/**
	 * Sends the logout request with an empty parameter list; the callback ignores the result
	 * string, so local logout and the jump to Login run whenever the callback fires.
	 */
	private View.OnClickListener logoutClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			CWebService.reqSessionHandler(UserSet.this, ServerFinals.WS_LOGOUT, new ArrayList<NameValuePair>(), new CWebService.WebHandlerCallBack() {
				@Override
				public void callBack(String result) {
					NtContext.getInstance().logout(UserSet.this);
					Intent intent = new Intent(UserSet.this, Login.class);
					// NEW_TASK with CLEAR_TASK empties the back stack, so Back on Login cannot
					// return to screens opened under the old session.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
				}
			});
		}
	};
	
	/**
	 * Closes only this screen, returning to whatever started it.
	 */
	private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			finish();
		}
	};
	
	/**
	 * Opens MsgNotify on top of this screen, so Back from it comes back here.
	 */
	private View.OnClickListener msgNotifyClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			Intent intent=new Intent(UserSet.this,MsgNotify.class);
			startActivity(intent);
		}
	};
	
}
