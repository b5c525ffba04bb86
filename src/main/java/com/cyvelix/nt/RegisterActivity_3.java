/*
 * Shows the identity-verification choice screen of registration and passes the registration state
 * along to whichever route the user picks. onCreate reads regEmail, regPhone, regVCode, regUserId
 * and fromLogin from the launching intent and turns null strings into empty ones. It then sets up
 * the custom title bar and three option rows. The email and friend-introduction rows send all five
 * values unchanged to RegisterActivity_4 or UserAuth_1. The other-method row opens WebAlrito with
 * only sourcefrom = 2, and the skip action opens MainActivity.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;

public class RegisterActivity_3 extends BaseActivity {
	private RelativeLayout titleLeftRel, titleRightRel, emailValidateRel, friendValidateRel, otherValidateRel;
	private TextView titleCenter, titleRight;
	private ImageView titleLeftImage, titleRightImage;
	/**
	 * Registration state received from the previous screen; this screen never edits it and only
	 * forwards it under the same extra keys.
	 */
	private String regPhone, regVCode, regEmail;
	private int regUserId;
	/**
	 * Read with a default of -1, so a launch without the extra counts as not coming from login.
	 */
	private int fromLogin;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set after it; swapping the order breaks the title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_register_3);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Intent intent = getIntent();
		
		regEmail = intent.getStringExtra("regEmail");
		regPhone = intent.getStringExtra("regPhone");
		regVCode = intent.getStringExtra("regVCode");
		// If the extra is missing, the user id becomes 0 and is forwarded as 0.
		regUserId = intent.getIntExtra("regUserId", 0);
		fromLogin = intent.getIntExtra("fromLogin", -1);
		
		// Null strings become empty ones, so the next screens read "" rather than null for these
		// keys.
		regEmail = regEmail == null ? "" : regEmail;
		regPhone = regPhone == null ? "" : regPhone;
		regVCode = regVCode == null ? "" : regVCode;
		
		titleLeftRel = (RelativeLayout) this.findViewById(R.id.title_left);
		titleLeftImage = (ImageView) this.findViewById(R.id.title_left_image);
		titleCenter = (TextView) this.findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) this.findViewById(R.id.title_right);
		titleRightImage = (ImageView) this.findViewById(R.id.title_right_image);
		titleRight = (TextView) this.findViewById(R.id.title_right_tv);
		
		// Only fromLogin == 1 shows the back arrow and attaches a listener; for any other value,
		// including the default -1, the left area has no click handler and the system back key is
		// the only way back.
		if(fromLogin == 1){
			titleLeftImage.setVisibility(View.VISIBLE);
			titleLeftImage.setImageResource(R.drawable.back);
			titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		}else{
			titleLeftImage.setVisibility(View.GONE);
		} 
		
		titleCenter.setText("验证身份");
		
		titleRightImage.setVisibility(View.GONE);
		titleRight.setText("跳过");
		// The right title area acts as a text-only "skip" button, since its icon is hidden just
		// above.
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		
		emailValidateRel = (RelativeLayout) this.findViewById(R.id.email_validate_rellayout);
		friendValidateRel = (RelativeLayout) this.findViewById(R.id.friend_validate_rellayout);
		otherValidateRel = (RelativeLayout) this.findViewById(R.id.other_validate_rellayout);
		
		//用邮箱验证身份
		emailValidateRel.setOnClickListener(emailValidateClickLis);
		//好友介绍
		friendValidateRel.setOnClickListener(friendValidateRelClickLis);
		//其它方式验证
		otherValidateRel.setOnClickListener(otherValidateRelClickLis);
	}
	
	
	//后退
	private OnClickListener titleLeftRelClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Finishing returns to whatever activity launched this screen.
			RegisterActivity_3.this.finish();
		}
		
	};
	
	//跳过
	private OnClickListener titleRightRelClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Skip starts MainActivity with no extras and leaves this screen on the back stack.
			Intent intent = new Intent(RegisterActivity_3.this, MainActivity.class);
			RegisterActivity_3.this.startActivity(intent);
		}
		
	};
	
	//用邮箱验证身份
	private OnClickListener emailValidateClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// These keys must match the names RegisterActivity_4 reads in its onCreate, or it
			// falls back to empty strings, 0 and -1.
			Intent intent = new Intent(RegisterActivity_3.this, RegisterActivity_4.class);
			Bundle bundle = new Bundle();
			bundle.putString("regEmail", regEmail);
			bundle.putString("regPhone", regPhone);
			bundle.putString("regVCode", regVCode);
			bundle.putInt("regUserId", regUserId);
			bundle.putInt("fromLogin", fromLogin);
			intent.putExtras(bundle);
			RegisterActivity_3.this.startActivity(intent);
		}
		
	};
	
	//好友介绍
	private OnClickListener friendValidateRelClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(RegisterActivity_3.this, UserAuth_1.class);
			Bundle bundle = new Bundle();
			bundle.putString("regEmail", regEmail);
			bundle.putString("regPhone", regPhone);
			bundle.putString("regVCode", regVCode);
			bundle.putInt("regUserId", regUserId);
			bundle.putInt("fromLogin", fromLogin);
			intent.putExtras(bundle);
			RegisterActivity_3.this.startActivity(intent);
			
		}
		
	};
	
	//其它方式验证
	private OnClickListener otherValidateRelClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Only sourcefrom = 2 is sent; none of the registration values reach this route.
			Intent intent = new Intent(RegisterActivity_3.this,WebAlrito.class);
			Bundle bundle = new Bundle();
			bundle.putInt("sourcefrom", 2);
			intent.putExtras(bundle);
			RegisterActivity_3.this.startActivity(intent);
		}
		
	};
	
}
