/*
 * Collects a company email address and submits it for the registering user, then picks the next
 * screen from the server's result code. onCreate loads and null-normalizes the same five
 * registration extras as the previous step and wires the title bar. nextClickLis is shared by the
 * right title icon and the send button. It hides the keyboard, checks connectivity and a non-empty
 * email, then posts uid, rc and em to ServerFinals.WS_USEREMAIL_UPDATE through CWebService. The
 * callback dismisses the dialog and parses resultcode: -9, -8, -3 or -2 shows an "already exists"
 * toast, -1 opens SubmitCompanyInfo, and 1 opens RegisterActivity_5. Both of those screens get the
 * typed email.
 */
package com.cyvelix.nt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class RegisterActivity_4 extends BaseActivity {

	private String regPhone, regVCode, regEmail;
	private int regUserId;
	/**
	 * Not used on this screen except to pass it on to the next activity.
	 */
	private int fromLogin;
	private EditText emailText;
	private RelativeLayout titleLeftRel, titleRightRel;
	private TextView titleCenter, titleRight;
	private ImageView titleLeftImage, titleRightImage;
	private Button sendEmailValidate;
	/**
	 * Replaced with a new dialog on each submission; the callback dismisses whichever instance the
	 * field holds when the response arrives.
	 */
	private ProcessingDialog pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_register_4);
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
		
		// Unlike the previous screen, the back arrow is set up and wired here no matter what
		// fromLogin is.
		titleLeftImage.setImageResource(R.drawable.back);
	
		titleCenter.setText("输入公司邮箱");
		
		
		
		// The right title shows an arrow icon and hides its text, and it triggers the same submit
		// as the button below.
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		emailText = (EditText) this.findViewById(R.id.email_text);
		sendEmailValidate = (Button) this.findViewById(R.id.sendvalidate_btn);
		
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		titleRightRel.setOnClickListener(nextClickLis);
		sendEmailValidate.setOnClickListener(nextClickLis);
		
	}
	
	//后退
	private OnClickListener titleLeftRelClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			RegisterActivity_4.this.finish();
		}
		
	};
	
	//下一步操作，提交公司邮箱
	private OnClickListener nextClickLis = new OnClickListener(){

		@Override
		public void onClick(View view) {
			//隐藏软键盘
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    // The keyboard is hidden before any check, so it closes even when the submit is
		    // refused.
		    View focusView = RegisterActivity_4.this.getCurrentFocus();
		    if(focusView!=null)imm.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
			// When offline, no request is built and only a toast is shown.
			if(!NetUtil.isConnnected(RegisterActivity_4.this)){
				Toast.makeText(RegisterActivity_4.this, "网络无法连接，请检查网络。。。", Toast.LENGTH_SHORT).show();
			}else{
				// Declared final so the asynchronous callback can forward it. The text is not
				// trimmed, so input made only of spaces passes the isEmpty check and is sent.
				final String email = emailText.getText().toString();
				if(TextUtils.isEmpty(email)){
					Toast.makeText(RegisterActivity_4.this, "邮件地址不能为空", Toast.LENGTH_SHORT).show();
				}else{
					//等待框
					pDialog = new ProcessingDialog(RegisterActivity_4.this);
					pDialog.setMessage("正在提交。。。");

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// The uid goes as a decimal string, for example "0" when the extra was
					// missing, and rc carries the code received from earlier steps.
					params.add(new BasicNameValuePair("uid",String.valueOf(regUserId)));
					params.add(new BasicNameValuePair("rc", regVCode));
					params.add(new BasicNameValuePair("em", email));
					
					// callBack runs once the request finishes, so the dialog is dismissed first on
					// every path, whether the result is a success or a failure.
					CWebService.callWebHandler(ServerFinals.WS_USEREMAIL_UPDATE, params, new CWebService.WebHandlerCallBack(){

						@Override
						public void callBack(String jsonData) {
							//取消等待框
							if(pDialog != null){
								pDialog.dismiss();
							}
							
							// A null or empty response is treated as a failed submission.
							if(jsonData == null || jsonData == ""){
								T.showShort(RegisterActivity_4.this, "提交注册失败，请重新操作。");
							}else{
								try{
									JSONObject json = new JSONObject(jsonData);
									
									//提交验证是否成功，1为成功
									String resultcodeStr = json.getString("resultcode");
									// A missing key makes getString throw, and non-numeric text
									// makes Integer.valueOf throw; the catch below turns both into
									// the same failure toast.
									int resultcode = Integer.valueOf(resultcodeStr);
									// These four codes share one message. Codes not handled here,
									// such as 0, close the dialog and show nothing.
									if( resultcode == -9  || 
										resultcode == -8 || 
										resultcode == -3 || 
										resultcode == -2){
										T.showLong(RegisterActivity_4.this, "邮件地址已经存在");
									}else if(resultcode == -1){
										//转到提交公司材料页面
										Intent intent = new Intent(RegisterActivity_4.this, SubmitCompanyInfo.class);
										Bundle bundle = new Bundle();
										// The email just typed is forwarded, not the regEmail
										// received from the earlier step.
										bundle.putString("regEmail", email);
										bundle.putString("regPhone", regPhone);
										bundle.putString("regVCode", regVCode);
										bundle.putInt("regUserId", regUserId);
										bundle.putInt("fromLogin", fromLogin);
										intent.putExtras(bundle);
										RegisterActivity_4.this.startActivity(intent);
									}else if(resultcode == 1){
										//转到验证邮件已发送的提示页面
										Intent intent = new Intent(RegisterActivity_4.this, RegisterActivity_5.class);
										Bundle bundle = new Bundle();
										bundle.putString("regEmail", email);
										bundle.putString("regPhone", regPhone);
										bundle.putString("regVCode", regVCode);
										bundle.putInt("regUserId", regUserId);
										bundle.putInt("fromLogin", fromLogin);
										intent.putExtras(bundle);
										RegisterActivity_4.this.startActivity(intent);
									}
								}catch(Exception ex){
									T.showShort(RegisterActivity_4.this, "提交注册失败，请重新操作。");
									ex.printStackTrace();
								}
							}
							
						}
						
					});
				}
			}
		}
		
	};
}
