/*
 * Signs a user in by phone number and password: the input is checked locally, the password is
 * MD5-hashed, and "un" and "pwd" are posted to WS_LOGIN. The response's resultcode and the user
 * record stored from it decide the next step. That step is the main screen, registration step two
 * or step three, or a toast. The title-bar right button and the submit button share one listener.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.Security;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 用户登录
 */
public class Login extends BaseActivity {
	private ImageView titleRightImage;
	private ImageView titleLeftImage;
	private RelativeLayout titleRightRel;
	private RelativeLayout titleLeftRel;
	private TextView titleCenter;
	private TextView titleRight;
	
	private EditText userNameEdit;
	private EditText userPswdEdit;
	private TextView forgetPswdText;
	private Button submitBtn;
	//登录提示框
	private ProcessingDialog pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_login);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar2);
		titleLeftRel = (RelativeLayout)findViewById(R.id.title_left);
		titleLeftImage = (ImageView)findViewById(R.id.title_left_image);
		titleCenter = (TextView)findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout)findViewById(R.id.title_right);
		titleRightImage = (ImageView)findViewById(R.id.title_right_image);
		titleRight = (TextView)findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("登录");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		userNameEdit = (EditText)findViewById(R.id.username_edit);
		userPswdEdit = (EditText)findViewById(R.id.userpswd_edit);
		forgetPswdText = (TextView)findViewById(R.id.forgetpswd_text);
		submitBtn = (Button)findViewById(R.id.submit_btn);
		
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		// Both controls run the same validation and request.
		titleRightRel.setOnClickListener(loginClickLis);
		forgetPswdText.setOnClickListener(forgetPswdTextClickLis);
		submitBtn.setOnClickListener(loginClickLis);
	}
	
	private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(Login.this);
			finish();
		}
	};
	
	private View.OnClickListener loginClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Checks run in order and the first failure shows a toast and stops: network,
			// non-empty user name, exactly 11 characters, non-empty password, at least 6
			// characters. A 10-character name stops at the length check.
			Tool.hideSoft(Login.this);
			if(!NetUtil.isConnnected(Login.this)){
				T.showLong(Login.this, "网络无法连接...");
				return;
			}
			// The user name is trimmed, but the password is not, so spaces count toward its
			// 6-character minimum and its hash.
			final String userName = userNameEdit.getText().toString().trim();
			if(TextUtils.isEmpty(userName)){
				T.showLong(Login.this, "请填写用户名");
				return;
			}
			if(userName.length()!=11){
				T.showShort(Login.this, "手机号有误");
				return;
			}
			String userPswd = userPswdEdit.getText().toString();
			if(TextUtils.isEmpty(userPswd)){
				T.showLong(Login.this, "请填写密码");
				return;
			}
			if(userPswd.length()<6){
				T.showShort(Login.this, "密码错误");
				return;
			}
			// Only the hash leaves the device, sent as "pwd".
			final String pswd = Security.md5(userPswd);
			
			pDialog = new ProcessingDialog(Login.this);
			pDialog.setMessage("正在提交...");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("un", userName));
			params.add(new BasicNameValuePair("pwd", pswd));
			CWebService.reqSessionHandler(Login.this, ServerFinals.WS_LOGIN, params, new CWebService.WebHandlerCallBack() {
				@Override
				public void callBack(String result) {
					// Dismissed before any other handling so it closes on every outcome, including
					// failures.
					if(pDialog != null){
						pDialog.dismiss();
					}
					if(result == null || result == ""){
						T.showLong(Login.this, "登录失败，请重试");
						return;
					}
					try {
						JSONObject jo = new JSONObject(result);
						//错误输入
						int resultCode = jo.getInt("resultcode");
						if(resultCode == 0){
							T.showLong(Login.this, "用户名或密码错误");
							return;
						}
						//错误未注册
						else if(resultCode == -6){
							T.showLong(Login.this, "用户未注册");
							return;
						}
						//错误未验证
						else if(resultCode == -5){
							//在本地持久化用户信息
							boolean isOK = NtContext.getInstance().persistenceUserInfo(Login.this, jo);
							Bundle bundle = new Bundle();
							//如果通讯录没有上传，则跳转至注册第二步
							if(isOK && NtContext.getInstance().getUserInfo().getState() == 10
									&& NtContext.getInstance().getUserInfo().getContactsUploaded() != 1){
								//将需要的信息保存在bundle中
								bundle.putString("regEmail", NtContext.getInstance().getUserInfo().getUserEmail());
								bundle.putString("regPhone", NtContext.getInstance().getUserInfo().getUserPhone());
								bundle.putString("regVCode", NtContext.getInstance().getUserInfo().getRegVeribyCode());
								bundle.putInt("regUserId", NtContext.getInstance().getUserInfo().getUserId());
								// fromLogin 0 marks this unverified path, which also passes email,
								// phone and verification code; the success path sends 1 and only
								// the user id.
								bundle.putInt("fromLogin", 0);
								
								Intent intent = new Intent(Login.this, RegisterActivity_2.class);
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
							//如果通讯录已经上传，则跳转至注册第三步
							else if(isOK && NtContext.getInstance().getUserInfo().getState() == 10){
								bundle.putString("regEmail", NtContext.getInstance().getUserInfo().getUserEmail());
								bundle.putString("regPhone", NtContext.getInstance().getUserInfo().getUserPhone());
								bundle.putString("regVCode", NtContext.getInstance().getUserInfo().getRegVeribyCode());
								bundle.putInt("regUserId", NtContext.getInstance().getUserInfo().getUserId());
								bundle.putInt("fromLogin", 0);
								
								Intent intent = new Intent(Login.this, RegisterActivity_3.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}							
						}
						//登录成功，进入首页
						else if(resultCode == 1){
							//在本地持久化用户的登录信息
							boolean isOK = NtContext.getInstance().persistenceUserInfo(Login.this, jo);
							Bundle bundle = new Bundle();
							//如果用户已验证，而且通讯录已上传，直接登录首页
							if(isOK && NtContext.getInstance().getUserInfo().getState() == 20
									&& NtContext.getInstance().getUserInfo().getContactsUploaded() == 1){
								Intent intent = new Intent(Login.this, MainActivity.class);
								bundle = new Bundle();
								bundle.putInt("sourcefrom", 1);
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
							//如果用户已验证，且通讯录还没上传，则跳转至注册第二步
							else if(isOK && NtContext.getInstance().getUserInfo().getState() == 20){
								Intent intent = new Intent(Login.this, RegisterActivity_2.class);
								//标识是否是从登录界面而来
								bundle.putInt("fromLogin", 1);
								bundle.putInt("regUserId", NtContext.getInstance().getUserInfo().getUserId());
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
						}
					}catch(Exception e){
						// Malformed JSON or a missing resultcode shows the same retry toast as an
						// empty response.
						T.showLong(Login.this, "登录失败，请重试");
						e.printStackTrace();
					}
				}
			});
		}
	};
	
	private View.OnClickListener forgetPswdTextClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(Login.this);
			Intent intent = new Intent(Login.this, RetrievePassword.class);
			// Login is not finished here, so backing out of password recovery returns to this
			// screen.
			startActivity(intent);
		}
	};
	
}
