/*
 * Lets a user reset a forgotten password using a phone number and an SMS code. The send button
 * checks the number, starts a 60-second countdown and asks the server for a code through
 * CWebService. The submit button and the title bar's right area check the phone, the 4-character
 * code and the password, then post all three with the password MD5-hashed. countDownObj is shared
 * by the send listener, its asynchronous callback and onDestroy, which cancels and clears it so
 * that a reply arriving after teardown is ignored. The listener fields are set by field
 * initializers, so they already exist when onCreate attaches them.
 */
package com.cyvelix.nt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.Security;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.CountDownButton;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class RetrievePassword extends BaseActivity {
	private ImageView titleLeftImage, titleRightImage;
	private TextView titleCenter, titleRight;
	private RelativeLayout titleLeftRel, titleRightRel;
	private EditText userPhoneText, smsCodeText, newPswdText;
	private Button sendSMSBtn, submitBtn;
	/**
	 * Drives the send button's countdown while a code request is pending or cooling down;
	 * onDestroy sets it to null.
	 */
	private CountDownButton countDownObj;
	private ProcessingDialog pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the custom title feature to be requested before setContentView; the
		// title layout can only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_retrieve_password);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left); // (1) 左侧区域
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image); // (2)左侧
		titleCenter = (TextView) findViewById(R.id.title_center); // (3) 中间
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right); // (4) 最右侧
		titleRightImage = (ImageView) findViewById(R.id.title_right_image); // (4.1)
		titleRight = (TextView) findViewById(R.id.title_right_tv); // (4.2)

		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("提示");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		userPhoneText = (EditText) findViewById(R.id.userphone_edit);
		smsCodeText = (EditText) findViewById(R.id.smscode_edit);
		newPswdText = (EditText) findViewById(R.id.newpassword_edit);
		sendSMSBtn = (Button) findViewById(R.id.sendsms_btn);
		submitBtn = (Button) findViewById(R.id.submit_btn);
		
		int iButton = getResources().getColor(R.color.gray_light_sendsms_pressed);
		Drawable iButtonDrawable = getResources().getDrawable(R.drawable.sendvcode_bg_edittext_pressed);
		// 60000 ms total in 1000 ms ticks, so the countdown runs for 60 ticks.
		countDownObj = new CountDownButton(60000 , 1000);
		// Binds the countdown to sendSMSBtn, using the pressed-state drawable and colour read just
		// above.
		countDownObj.init(this, sendSMSBtn, "重新发送", iButtonDrawable, iButton);
		
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		// The title bar's right area submits the form exactly as submitBtn does.
		titleRightRel.setOnClickListener(updatePasswordClickLis);
		
		sendSMSBtn.setOnClickListener(sendVCodeClickLis);
		submitBtn.setOnClickListener(updatePasswordClickLis);
	}
	private OnClickListener titleLeftImageClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(RetrievePassword.this);
			finish();
		}
	};
	
	private OnClickListener sendVCodeClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(RetrievePassword.this);
			// 先开始倒计时，校验或发送失败时再取消
			countDownObj.start();
			if(!NetUtil.isConnnected(RetrievePassword.this)){
				countDownObj.cancel();
				T.showLong(RetrievePassword.this, "网络无法连接，请检查网络。。。");
				return;
			}
			final String userPhone = userPhoneText.getText().toString().trim();
			if(TextUtils.isEmpty(userPhone)){
				countDownObj.cancel();
				T.showLong(RetrievePassword.this, "手机号码不能为空");
				return;
			}
			// Only the length is checked, so any 11-character entry passes here. The server may
			// still answer -30, which is then shown as a badly filled number.
			if(userPhone.length() != 11){
				countDownObj.cancel();
				T.showLong(RetrievePassword.this, "手机号码填写错误");
				return;
			}
			
			String webServiceUrl = ServerFinals.WS_FINDPSWDSMSCODE;
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			NameValuePair basicNameValuePair = new BasicNameValuePair("p", userPhone);
			params.add(basicNameValuePair);
			// The reply arrives in callBack as a raw string. Every outcome except resultcode 1
			// cancels the countdown so the user can request a code again.
			CWebService.callWebHandler(webServiceUrl, params, new CWebService.WebHandlerCallBack() {
				@Override
				public void callBack(String data) {
					// onDestroy sets countDownObj to null, so a reply that comes after the screen
					// has closed stops here before touching the countdown.
					if(countDownObj == null){
						return;
					}
					if(TextUtils.isEmpty(data)){
						countDownObj.cancel();
						T.showLong(RetrievePassword.this, "发送验证码失败，请重新操作。");
					}else{
						try{
							JSONObject resultJSON = new JSONObject(data);
							int result = resultJSON.getInt("resultcode");
							if(result == -30){
								countDownObj.cancel();
								T.showLong(RetrievePassword.this, "手机号码填写错误");
							}else if(result == -10){
								countDownObj.cancel();
								T.showLong(RetrievePassword.this, "手机号码不存在");
							}else if(result == 1){
								T.showLong(RetrievePassword.this, "验证码已发送");
							}else{
								countDownObj.cancel();
								T.showLong(RetrievePassword.this, "发送失败，请重试");
							}
						}catch (Exception e) {
							countDownObj.cancel();
							T.showLong(RetrievePassword.this, "发送失败，请重试");
							L.e(e.getMessage());
						}
					}
				}
			});
		}
	};
	
	
	/**
	 * Checks run in the order network, phone, code, password, and stop at the first failure with a
	 * short toast. Hashing and sending happen only after every check passes.
	 */
	private OnClickListener updatePasswordClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(RetrievePassword.this);
			if(!NetUtil.isConnnected(RetrievePassword.this)){
				Toast.makeText(RetrievePassword.this, "网络无法连接，请检查网络。。。", Toast.LENGTH_SHORT).show();
				return;
			}
			
			final String userPhone = userPhoneText.getText().toString().trim();
			
			if(TextUtils.isEmpty(userPhone)){
				Toast.makeText(RetrievePassword.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(userPhone.length() != 11){
				Toast.makeText(RetrievePassword.this, "手机号码错误", Toast.LENGTH_SHORT).show();
				return;
			}
			
			final String smsCode = smsCodeText.getText().toString().trim();
			if(TextUtils.isEmpty(smsCode)){
				Toast.makeText(RetrievePassword.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// For example, "12345" is 5 characters and stops here, because the code must be
			// exactly 4.
			if(smsCode.length() != 4){
				Toast.makeText(RetrievePassword.this, "验证码错误", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Unlike the phone and code, the password is not trimmed, so spaces count toward its
			// length and go into the hash.
			String newPswd = newPswdText.getText().toString();
			if(TextUtils.isEmpty(newPswd)){
				Toast.makeText(RetrievePassword.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// For example, "abc12" (5 characters) is rejected, while "abc123" passes.
			if(newPswd.length() < 6){
				Toast.makeText(RetrievePassword.this, "密码太短，至少六位", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The plain password is replaced by its Security.md5 result before it is put into the
			// npswd parameter.
			newPswd = Security.md5(newPswd);
			
			pDialog = new ProcessingDialog(RetrievePassword.this);
			pDialog.setMessage("正在提交。。。");
			
			String webServiceUrl = ServerFinals.WS_UPDATEUSERPASSWORD;
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			NameValuePair basicNameValuePair = new BasicNameValuePair("pn", userPhone);
			params.add(basicNameValuePair);
			
			basicNameValuePair = new BasicNameValuePair("sms", smsCode);
			params.add(basicNameValuePair);
			
			basicNameValuePair = new BasicNameValuePair("npswd", newPswd);
			params.add(basicNameValuePair);
			
			CWebService.callWebHandler(webServiceUrl, params, new CWebService.WebHandlerCallBack() {
				@Override
				public void callBack(String data) {
					// The dialog is dismissed first, so every branch below leaves it closed.
					if(pDialog != null){
						pDialog.dismiss();
					}
					if(data == null || data == ""){
						Toast.makeText(RetrievePassword.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT).show();
					}else{
						try {
							JSONObject resultOBject = new JSONObject(data);
							// resultcode is read as a string and then parsed. A non-numeric value
							// throws NumberFormatException, which the catch below reports as a
							// failed submit.
							String result = resultOBject.getString("resultcode");
							int resultInt = Integer.valueOf(result);
							if(resultInt == -2){
								
							}else if(resultInt == -1){
								
							}else if(resultInt == 1){
								Toast.makeText(RetrievePassword.this, "已经修改成功", Toast.LENGTH_SHORT).show();
								// Only resultcode 1 closes the screen; any other code leaves the
								// form as filled in for another try.
								finish();
							}
						} catch (Exception e) {
							Toast.makeText(RetrievePassword.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				}
			});
		}
	};
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	@Override
	protected void onDestroy() {
		// cancel stops the ticking. Clearing the field afterwards is what the send callback checks
		// to skip late replies.
		if(countDownObj != null){
			countDownObj.cancel();
		}
		countDownObj = null;
		super.onDestroy();
	}
	
	
	
	
	
	
}
