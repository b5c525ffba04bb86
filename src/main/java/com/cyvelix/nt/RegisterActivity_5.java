/*
 * Tells the user that a verification email was sent to regEmail and lets them send it again.
 * onCreate loads the same registration extras, writes the address into the intro text and binds a
 * CountDownButton to the resend button. The countdown is created but not started there. Resending
 * posts uid and em to ServerFinals.WS_RESENDACTEMAIL, and only a resultcode of 1 starts the
 * countdown and confirms with a toast. The right title icon opens Login and finishes this screen.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.widget.CountDownButton;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class RegisterActivity_5 extends BaseActivity {

	private RelativeLayout titleLeftRel, titleRightRel;
	private TextView titleCenter, titleRight;
	private ImageView titleLeftImage, titleRightImage;
	private String regPhone, regVCode, regEmail;
	private int regUserId;
	private TextView emailIntroText;
	private CountDownButton countDownObj;
	private Button reSendEmailBtn;
	private ProcessingDialog pDialog;
	/**
	 * Read from the intent with a default of -1, like the other registration fields.
	 */
	private int fromLogin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_register_5);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = getIntent();
		
		regEmail = intent.getStringExtra("regEmail");
		regPhone = intent.getStringExtra("regPhone");
		regVCode = intent.getStringExtra("regVCode");
		regUserId = intent.getIntExtra("regUserId", 0);
		fromLogin = intent.getIntExtra("fromLogin", -1);
		
		regEmail = regEmail == null ? "" : regEmail;
		regPhone = regPhone == null ? "" : regPhone;
		regVCode = regVCode == null ? "" : regVCode;
		
		titleLeftRel = (RelativeLayout) this.findViewById(R.id.title_left);
		titleLeftImage = (ImageView) this.findViewById(R.id.title_left_image);
		titleCenter = (TextView) this.findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) this.findViewById(R.id.title_right);
		titleRightImage = (ImageView) this.findViewById(R.id.title_right_image);
		titleRight = (TextView) this.findViewById(R.id.title_right_tv);
		
		// The back arrow is hidden and no listener is attached to the left title area.
		titleLeftImage.setVisibility(View.GONE);
		titleCenter.setText("提示");
		
		
		
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		emailIntroText = (TextView) this.findViewById(R.id.emailintro_text);
		reSendEmailBtn = (Button) this.findViewById(R.id.resend_btn);
		
		// The address sits on its own line between the two sentences; with a missing extra an
		// empty line appears there.
		emailIntroText.setText("验证邮件已发送至你的公司邮箱\n" + regEmail + "\n请尽快进入邮箱验证吧。");
		
		// 30000 ms total in 1000 ms ticks gives a 30-second countdown on the bound button. It does
		// not run until start() is called after a successful resend, so the first tap is allowed
		// right away.
		countDownObj = new CountDownButton(30000,1000);
		countDownObj.init(this, reSendEmailBtn);
	
		reSendEmailBtn.setOnClickListener(reSendEmailClickLis);
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		
	}

	private OnClickListener titleRightRelClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			//转向登录页面
			Intent intent = new Intent();
			intent.setClass(RegisterActivity_5.this, Login.class);
			RegisterActivity_5.this.startActivity(intent);
			// Finishing after starting Login removes this screen from the back stack, so pressing
			// back from Login does not return here.
			RegisterActivity_5.this.finish();
		}
		
	};
	
	//发送操作
	private OnClickListener reSendEmailClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {

			if(!NetUtil.isConnnected(RegisterActivity_5.this)){
				T.showShort(RegisterActivity_5.this, "网络无法连接，请检查网络。。。。");
			}else{
				// The email comes only from the intent, so this catches a launch without a
				// regEmail extra.
				if(TextUtils.isEmpty(regEmail)){
					T.showShort(RegisterActivity_5.this, "邮件地址不能为空");
				}else{
					//等待框
					pDialog = new ProcessingDialog(RegisterActivity_5.this);
					pDialog.setMessage("正在发送邮件。。。");

					// Only uid and em are sent here; the verification code is not part of this
					// request.
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("uid",String.valueOf(regUserId)));
					params.add(new BasicNameValuePair("em", regEmail));
					
					CWebService.callWebHandler(ServerFinals.WS_RESENDACTEMAIL, params, new CWebService.WebHandlerCallBack(){

						@Override
						public void callBack(String jsonData) {
							//取消等待框
							if(pDialog != null){
								pDialog.dismiss();
							}
							
							// A null or empty response shows the failure toast and leaves the
							// countdown idle.
							if(jsonData == null || jsonData == ""){
								Toast.makeText(RegisterActivity_5.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT).show();
							}else{
								try{
									JSONObject json = new JSONObject(jsonData);
									
									//提交验证是否成功，1为成功
									String resultcodeStr = json.getString("resultcode");
									int resultcode = Integer.valueOf(resultcodeStr);
									// Codes -2 and -1 show no message and do not start the
									// countdown; any other code except 1 is ignored in the same
									// way.
									if( resultcode == -2 || 
										resultcode == -1	){

									}else if(resultcode == 1){
										//操作倒记时，发送成功
										countDownObj.start();
										Toast.makeText(RegisterActivity_5.this, "已发送激活邮件", Toast.LENGTH_SHORT).show();
									}
								}catch(Exception ex){
									// Covers a missing resultcode key, non-numeric text or
									// malformed JSON with the same toast as an empty response.
									Toast.makeText(RegisterActivity_5.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT).show();
									ex.printStackTrace();
								}
							}
							
						}
						
					});
				}
			}
		
		}
		
	};

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
