/*
 * Shows the signed-in user's authentication details, taken from the shared NtContext user data,
 * and lets the user act on them. onCreate fills in a status line and a type line. The auth type
 * then decides which detail rows and buttons stay visible, and whether the values come from the
 * user info or from the separate user auth info. The buttons either open a registration or
 * colleague-verification screen with the user's registration data, or resend the activation email
 * through the web service. A successful resend starts the countdown on that button.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.L;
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

public class MyAuth extends BaseActivity{

	/**
	 * Title bar views. They live in the custom titlebar layout installed in onCreate, so they can
	 * only be looked up after setFeatureInt has put that layout in place.
	 */
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private ImageView titleRightImage;
	private TextView titleRight;
	private RelativeLayout titleLeftRel;
	private RelativeLayout titleRightRel;
	
	private ImageView authStatusImage;
	private TextView authStatusText;
	private TextView authTypeText;
	
	/**
	 * Whole detail rows, shown or hidden by auth type; the matching text views below hold the
	 * values.
	 */
	private LinearLayout nameLine;
	private LinearLayout companyLine;
	private LinearLayout emailLine;
	private LinearLayout positionLine;
	private LinearLayout workNumLine;
	
	private TextView nameText;
	private TextView companyText;
	private TextView positionText;
	private TextView workNumText;
	private TextView emailText;
	
	private Button authinfoBtn;
	private Button inviteBtn;
	private Button emailValidateBtn;
	/**
	 * Bound to the email-validate button in onCreate and started only when a resend reply carries
	 * result code 1.
	 */
	private CountDownButton countDownObj;//倒计时对象
	/**
	 * Kept as a field so the web-service callback can dismiss the dialog that the click created;
	 * each click replaces it with a new one.
	 */
	private ProcessingDialog pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, because Android
		// rejects feature requests once content is set. setFeatureInt then places the titlebar
		// layout into that title.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_me_auth);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("认证详情");
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		
		nameLine = (LinearLayout) findViewById(R.id.username_line);
		companyLine = (LinearLayout) findViewById(R.id.usercompany_line);
		emailLine = (LinearLayout) findViewById(R.id.useremail_line);
		positionLine = (LinearLayout) findViewById(R.id.userposition_line);
		workNumLine = (LinearLayout) findViewById(R.id.userworknum_line);
		
		authStatusImage = (ImageView) findViewById(R.id.authstatus_image);
		authStatusText = (TextView) findViewById(R.id.authstatus_text);
		authTypeText = (TextView) findViewById(R.id.authtype_text);
		nameText = (TextView) findViewById(R.id.username_text);
		companyText = (TextView) findViewById(R.id.usercompany_text);
		emailText = (TextView) findViewById(R.id.useremail_text);
		positionText = (TextView) findViewById(R.id.userposition_text);
		workNumText = (TextView) findViewById(R.id.userworknum_text);
		
		authinfoBtn = (Button) findViewById(R.id.updateauthinfo_btn);
		inviteBtn= (Button) findViewById(R.id.invite_btn);
		emailValidateBtn= (Button) findViewById(R.id.emailvalidate_btn);
		
		
		//设置认证状态
		if(NtContext.getInstance().getUserInfo().getAuthed() == 1)
		{
			authStatusImage.setImageResource(R.drawable.authed);
			authStatusText.setText("已认证");
		}else
		{
			if(NtContext.getInstance().getUserInfo().getAuthType() == 0)
			{
				authStatusImage.setImageResource(R.drawable.auth);
				authStatusText.setText("未认证");
			}else
			{
				authStatusImage.setImageResource(R.drawable.auth);
				authStatusText.setText("认证中");
			}
		}
		
		//设置认证类型
		if(NtContext.getInstance().getUserInfo().getAuthType() == 1)//公司邮箱认证
		{
			authTypeText.setText("公司邮箱认证");
			nameLine.setVisibility(View.GONE);
			positionLine.setVisibility(View.GONE);
			workNumLine.setVisibility(View.GONE);
			
			companyLine.setVisibility(View.VISIBLE);
			emailLine.setVisibility(View.VISIBLE);
			
			
			
			companyText.setText(NtContext.getInstance().getUserInfo().getCompanyName());
			emailText.setText(NtContext.getInstance().getUserInfo().getUserEmail());
		}else if(NtContext.getInstance().getUserInfo().getAuthType() == 2)//朋友/同事验证
		{
			authTypeText.setText("朋友/同事验证");
			emailLine.setVisibility(View.GONE);
			
			nameLine.setVisibility(View.VISIBLE);
			companyLine.setVisibility(View.VISIBLE);
			positionLine.setVisibility(View.VISIBLE);
			workNumLine.setVisibility(View.VISIBLE);
			
			nameText.setText(NtContext.getInstance().getUserAuthInfo().getUserName());
			companyText.setText(NtContext.getInstance().getUserAuthInfo().getCompanyName());
			positionText.setText(NtContext.getInstance().getUserAuthInfo().getPosition());
			workNumText.setText(NtContext.getInstance().getUserAuthInfo().getWorkNumber());
		}else
		{
			authTypeText.setText("无");
			emailLine.setVisibility(View.GONE);
			nameLine.setVisibility(View.GONE);
			companyLine.setVisibility(View.GONE);
			positionLine.setVisibility(View.GONE);
			workNumLine.setVisibility(View.GONE);
			authinfoBtn.setVisibility(View.GONE);
			inviteBtn.setVisibility(View.GONE);
			emailValidateBtn.setVisibility(View.GONE);
		}
		
		
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		authinfoBtn.setOnClickListener(updateAuthInfoClickLis);
		inviteBtn.setOnClickListener(inviteToAuth2ClickLis);
		emailValidateBtn.setOnClickListener(reSendEmailClickLis);
		// init ties the countdown to the email-validate button, so start() in the resend callback
		// acts on that button.
		countDownObj = new CountDownButton(30000,1000);
		countDownObj.init(this, emailValidateBtn);
		
	}
	
	/**
	 * Closes this screen when the title bar's left area is tapped.
	 */
	private OnClickListener titleLeftImageClickLis = new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			finish();
		}
		
	};

	/**
	 * Opens RegisterActivity_3 with the user's email, phone, registration verify code and user id,
	 * plus fromLogin set to 1.
	 */
	private OnClickListener updateAuthInfoClickLis = new OnClickListener(){

		public void onClick(View view){
			Intent intent = new Intent(MyAuth.this,RegisterActivity_3.class);
			Bundle bundle = new Bundle();
			bundle.putString("regEmail", NtContext.getInstance().getUserInfo().getUserEmail());         
			bundle.putString("regPhone", NtContext.getInstance().getUserInfo().getUserPhone());
			bundle.putString("regVCode", NtContext.getInstance().getUserInfo().getRegVeribyCode());		
			bundle.putInt("regUserId", NtContext.getInstance().getUserInfo().getUserId());	
	        bundle.putInt("fromLogin", 1);	
	        intent.putExtras(bundle);  
			startActivity(intent);
		}
	};
	
	private OnClickListener inviteToAuth1ClickLis = new OnClickListener(){

		public void onClick(View view){
			Intent intent = new Intent(MyAuth.this,UserAuth_1.class);
			Bundle bundle = new Bundle();
			bundle.putString("regEmail", NtContext.getInstance().getUserInfo().getUserEmail());         
			bundle.putString("regPhone", NtContext.getInstance().getUserInfo().getUserPhone());
			bundle.putString("regVCode", NtContext.getInstance().getUserInfo().getRegVeribyCode());		
			bundle.putInt("regUserId", NtContext.getInstance().getUserInfo().getUserId());	
	        bundle.putInt("fromLogin", 1);	
	        intent.putExtras(bundle);  
			startActivity(intent);
		}
	};
	
	/**
	 * Carries the same extras as the update listener but opens UserAuth_2; it is wired to the
	 * invite button.
	 */
	private OnClickListener inviteToAuth2ClickLis = new OnClickListener(){

		public void onClick(View view){
			Intent intent = new Intent(MyAuth.this,UserAuth_2.class);
			Bundle bundle = new Bundle();
			bundle.putString("regEmail", NtContext.getInstance().getUserInfo().getUserEmail());         
			bundle.putString("regPhone", NtContext.getInstance().getUserInfo().getUserPhone());
			bundle.putString("regVCode", NtContext.getInstance().getUserInfo().getRegVeribyCode());		
			bundle.putInt("regUserId", NtContext.getInstance().getUserInfo().getUserId());	
	        bundle.putInt("fromLogin", 1);	
	        intent.putExtras(bundle);  
			startActivity(intent);
		}
	};
	
	private OnClickListener emailAuthClickLis = new OnClickListener(){

		public void onClick(View view){
			Intent intent = new Intent(MyAuth.this,RegisterActivity_4.class);
			Bundle bundle = new Bundle();
			bundle.putString("regEmail", NtContext.getInstance().getUserInfo().getUserEmail());         
			bundle.putString("regPhone", NtContext.getInstance().getUserInfo().getUserPhone());
			bundle.putString("regVCode", NtContext.getInstance().getUserInfo().getRegVeribyCode());		
			bundle.putInt("regUserId", NtContext.getInstance().getUserInfo().getUserId());	
	        bundle.putInt("fromLogin", 1);	
	        intent.putExtras(bundle);  
			startActivity(intent);
		}
	};
	
	private OnClickListener reSendEmailClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Checks run in order, first no network and then an empty MyEmail. Each one ends with
			// a toast before any request is made or any dialog is created.
			if(NetUtil.isConnnected(MyAuth.this) == false){
				T.show(MyAuth.this, "网络无法连接，请检查网络。。。", Toast.LENGTH_SHORT);
				return;
			}
			if(TextUtils.isEmpty(MyEmail))
        	{
				T.show(MyAuth.this, "邮件地址不能为空", Toast.LENGTH_SHORT);
				return;
        	}
			String vAuthUrl = ServerFinals.WS_RESENDACTEMAIL;
	        pDialog = new ProcessingDialog(MyAuth.this);
	        pDialog.setMessage("正在发送邮件。。。");
	        // The request sends uid as MyId converted to a string and em as MyEmail.
	        List<NameValuePair> params = new ArrayList<NameValuePair>();
	        params.add(new BasicNameValuePair("uid", String.valueOf(MyId)));
	        params.add(new BasicNameValuePair("em", MyEmail));
	        CWebService.callWebHandler(vAuthUrl, params, new CWebService.WebHandlerCallBack() {
	            public void callBack(String jString) {
	            	// Dismissing first means the dialog closes on every reply path below, failures
	            	// included.
	            	if (pDialog != null)
		        	{
		            	pDialog.dismiss();
		        	}
	            	if(jString == null || jString == "")
	            	{
	            		T.show(MyAuth.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT);
	            		return;
	            	}
	            	try {
	            		JSONObject response = new JSONObject(jString);
	            		// resultcode arrives as a string and is parsed to an int. A missing key or
	            		// a non-numeric value throws and lands in the catch, which shows the
	            		// failure toast. Only -2 and -1 show a failure message and only 1 starts
	            		// the countdown; any other code shows nothing.
	            		int resultCode = Integer.valueOf(response.getString("resultcode"));
	            		if(resultCode == -2)
	            		{
	            			T.show(MyAuth.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT);
	            		}else if(resultCode == -1)
	            		{
	            			T.show(MyAuth.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT);
	            		}else if(resultCode == 1)
	            		{
	            			countDownObj.start();
	                    	T.show(MyAuth.this, "已发送激活邮件", Toast.LENGTH_SHORT);
	            		}
	            		
	            	}catch(Exception e){
	            		T.show(MyAuth.this, "提交失败，请重新操作。", Toast.LENGTH_SHORT);
        	            L.e(e.getMessage());
	            	}
	            }
	        });
		}
		
	};
}
