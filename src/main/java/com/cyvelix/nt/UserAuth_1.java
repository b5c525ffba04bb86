/*
 * Second step of user verification: it gathers real name, company, position and work number, then
 * submits them to the auth update web service. Each row's listener opens WEditText or
 * WCompanySearch with startActivityForResult. It sends the row's text, or a prompt plus hinted=1
 * while the row still shows the placeholder 未填写. onActivityResult writes the returned content
 * back, or resets the row to 未填写 and, for the company row, resets companyId to 0. The submit
 * button and the title's right icon share one listener. It validates with checkInput, posts the
 * fields, and opens SubmitCompanyInfo or UserAuth_2 depending on resultcode, forwarding the
 * registration extras.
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

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class UserAuth_1 extends BaseActivity {	
	private LinearLayout userNameLine;
	private LinearLayout userCompanyLine;
	private LinearLayout userPositionLine;
	private LinearLayout userWorkNumLine;
	private TextView userNameText;
	private TextView userCompanyText;
	private TextView userPositionText;
	private TextView userWorkNumText;
	private Button submitBtn;
	
	/**
	 * Registration values from the launching intent, turned from null into empty strings so they
	 * can be put into later bundles. They are forwarded to WCompanySearch and to the next screen
	 * but are not sent in the update request.
	 */
	private String regEmail, regPhone, regVCode;
	/**
	 * regUserId defaults to 0 and is sent as uid; fromLogin defaults to -1 and is only forwarded.
	 */
	private int regUserId;
	private int fromLogin;
	
	/**
	 * Company id returned by WCompanySearch. It is 0 until a company comes back and is reset to 0
	 * when that screen returns without RESULT_OK. A value above 0 lets checkInput accept an empty
	 * company name.
	 */
	private int companyId;
	
	private TextView titleCenter;
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	/**
	 * Created on each submit and dismissed when the web call's callback runs.
	 */
	private ProcessingDialog pDialog;
	
	/**
	 * onActivityResult uses these request codes to tell which row the returned content belongs to,
	 * so each must be distinct.
	 */
	private static final int SELECT_USERNAME_REQUEST	= 1;
	private static final int SELECT_USERCOMPANY_REQUEST	= 2;
	private static final int SELECT_USERWORKNUM_REQUEST	= 3;
	private static final int SELECT_USERPOSITION_REQUEST	= 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_userauth_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		// 得到页面传值
		Intent intent = getIntent();
		regEmail = intent.getStringExtra("regEmail");
		regPhone = intent.getStringExtra("regPhone");
		regVCode = intent.getStringExtra("regVCode");
		regUserId = intent.getIntExtra("regUserId", 0); 
		fromLogin = intent.getIntExtra("fromLogin", -1);
		
		regEmail = regEmail == null ? "" : regEmail;
		regPhone = regPhone == null ? "" : regPhone;
		regVCode = regVCode == null ? "" : regVCode;
		
		// 得到窗口titlebar的某些组件的实例引用，并设置
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
				
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("提示");
		// The right title icon works as a second submit button; it gets the same listener as
		// submitBtn below.
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		// 不属于titlebar的其他组件的实例引用，并设置
		userNameLine = (LinearLayout) findViewById(R.id.username_line);
		userCompanyLine = (LinearLayout) findViewById(R.id.usercompany_line);
		userPositionLine = (LinearLayout) findViewById(R.id.userposition_line);
		userWorkNumLine = (LinearLayout) findViewById(R.id.userworknum_line);
		userNameText = (TextView) findViewById(R.id.username_text);
		userCompanyText = (TextView) findViewById(R.id.usercompany_text);
		userPositionText = (TextView) findViewById(R.id.userposition_text);
		userWorkNumText = (TextView) findViewById(R.id.userworknum_text);
		
		submitBtn = (Button) findViewById(R.id.submit_btn);
		
		// 为控件设置监听器
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		userNameLine.setOnClickListener(userNameClickLis);
		userCompanyLine.setOnClickListener(userCompanyClickLis);
		userPositionLine.setOnClickListener(userPositionClickLis);
		userWorkNumLine.setOnClickListener(userWorkNumClickLis);
		
		submitBtn.setOnClickListener(submitBtnClickLis);
		titleRightRel.setOnClickListener(submitBtnClickLis);
	}
	
	/**
	 * titleLeftRel的单击事件监听器
	 */
	private OnClickListener titleLeftImageClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {			
			UserAuth_1.this.finish();
		}
	};
	
	/**
	 * The name row passes its current text to WEditText. If the row still shows 未填写, the editor
	 * gets the prompt text and hinted=1 instead. For example, an unfilled row sends content
	 * 输入你的真实姓名 with hinted 1, while a row showing abc sends content abc with hinted 0.
	 */
	private OnClickListener userNameClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = userNameText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			content = hinted == 1 ? "输入你的真实姓名" : content;
			
			Intent intent = new Intent(UserAuth_1.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "真实姓名");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_USERNAME_REQUEST); 
		}
	};
	
	/**
	 * Besides the current text, the company row sends the current companyId as cid and forwards
	 * all five registration extras to WCompanySearch.
	 */
	private OnClickListener userCompanyClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = userCompanyText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			content = hinted == 1 ? "输入你的公司名称" : content;
			
			Intent intent = new Intent(UserAuth_1.this, WCompanySearch.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "公司邮箱后缀");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			bundle.putInt("cid", companyId);
			
			// 储存账号信息
			bundle.putString("regEmail", regEmail);
			bundle.putString("regPhone", regPhone);
			bundle.putString("regVCode", regVCode);
			bundle.putInt("regUserId", regUserId);
			bundle.putInt("fromLogin", fromLogin);
			
			intent.putExtras(bundle);
			
			startActivityForResult(intent, SELECT_USERCOMPANY_REQUEST); 		}
	};
	
	/**
	 * The position and work number rows follow the same pattern as the name row, differing only in
	 * title, prompt text and request code.
	 */
	private OnClickListener userPositionClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = userPositionText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			content = hinted == 1 ? "输入你的职位" : content;
			
			Intent intent = new Intent(UserAuth_1.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "职位");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_USERPOSITION_REQUEST); 		
		}
	};
	
	private OnClickListener userWorkNumClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String content = userWorkNumText.getText().toString();
			int hinted = content.equals("未填写") ? 1 : 0;
			content = hinted == 1 ? "输入你的工号" : content;
			
			Intent intent = new Intent(UserAuth_1.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "工号");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_USERWORKNUM_REQUEST); 		
		}
	};
	
	private OnClickListener submitBtnClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// checkInput runs first, so an invalid field shows its own toast and nothing is sent;
			// the network check comes second.
			if (checkInput(false)) {
				if (!NetUtil.isConnnected(UserAuth_1.this)) {
					T.showShort(UserAuth_1.this,
							"网络无法连接，请检查网络。。。");
				} else {
					UserAuth_1.this.pDialog = new ProcessingDialog(UserAuth_1.this);
					UserAuth_1.this.pDialog.setMessage("正在提交。。。");
					
					// 储存账号信息
					final String regEmail = UserAuth_1.this.regEmail;
					// The fields are copied into final locals because the anonymous callback below
					// captures them and reads them only when the response arrives.
					final String regPhone = UserAuth_1.this.regPhone;
					final String regVCode = UserAuth_1.this.regVCode;
					final int regUserId = UserAuth_1.this.regUserId;
					final int fromLogin = UserAuth_1.this.fromLogin;
					
					// 储存用户详情信息
					final String userName = userNameText.getText().toString().trim();
					final String userCompany = userCompanyText.getText().toString().trim();
					// The trimmed texts are sent as displayed. The work number may still be 未填写,
					// since checkInput does not look at it, and the company name may be 未填写 while
					// a company id is set.
					String userPosition = userPositionText.getText().toString().trim();
					String userWorkNum = userWorkNumText.getText().toString().trim();
					
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// uid and cid are sent as decimal strings; with no regUserId extra and no
					// chosen company, both are "0".
					params.add(new BasicNameValuePair("uid", String.valueOf(regUserId)));
					params.add(new BasicNameValuePair("uname", userName));
					params.add(new BasicNameValuePair("cid", String.valueOf(companyId)));
					params.add(new BasicNameValuePair("cname", userCompany));
					params.add(new BasicNameValuePair("pos", userPosition));
					params.add(new BasicNameValuePair("wnum", userWorkNum));
					
					CWebService.callWebHandler(ServerFinals.WS_AUTH_UPDATE, 
							params, new CWebService.WebHandlerCallBack() {
						
						@Override
						public void callBack(String result) {
							// The dialog is dismissed before the result is examined, so it closes
							// on every response handled here, including an empty one.
							if (pDialog != null)
								pDialog.dismiss();
							
							// TextUtils.isEmpty also covers a null result, so no response and an
							// empty body both give the failure toast.
							if (TextUtils.isEmpty(result)) {
								T.showShort(UserAuth_1.this, "提交失败，请重新操作");
							} else {
								try {
									// 储存账号信息
									Bundle bundle = new Bundle();
									bundle.putString("regEmail", regEmail);
									bundle.putString("regPhone", regPhone);
									bundle.putString("regVCode", regVCode);
									bundle.putInt("regUserId", regUserId);
									bundle.putInt("fromLogin", fromLogin);
									
									JSONObject jo = new JSONObject(result);
									// A resultcode of -3 goes to SubmitCompanyInfo, any other
									// value of 0 or less shows a failure toast, and a positive
									// value goes on to UserAuth_2. For example, -3 opens
									// SubmitCompanyInfo, -1 shows the toast and 1 opens
									// UserAuth_2. Both screens get the same registration bundle.
									if (jo.getInt("resultcode") == -3) {
										Intent intent = new Intent(UserAuth_1.this, SubmitCompanyInfo.class);
										intent.putExtras(bundle);
										startActivity(intent);
									} else if (jo.getInt("resultcode") <= 0) {
										T.showShort(UserAuth_1.this, "提交失败，请重新操作");
									} else {
										Intent intent = new Intent(UserAuth_1.this, UserAuth_2.class);
										intent.putExtras(bundle);
										startActivity(intent);
									}
									
								} catch (Exception e) {
									// A response that is not JSON, or that lacks resultcode,
									// throws inside the try and is only logged; no toast is shown
									// and the user stays on this screen.
									L.e(e.getMessage());
								}
							}
						}
					});
				}
			}
		}
	};
	
	/**
	 * Returns false and shows a toast for the first invalid field. Name and position are required.
	 * Company passes if either the name is filled in or a company id above 0 was chosen. The work
	 * number is not checked.
	 */
	private boolean checkInput(boolean partCheck) {
		String userName = userNameText.getText().toString().trim();
		if (TextUtils.isEmpty(userName) || userName.equals("未填写")) {
			T.showShort(UserAuth_1.this, "真实姓名填写不正确");
			return false;
		}
		
		String userCompany = userCompanyText.getText().toString().trim();
		// Because of the &&, a chosen company id is enough even when the text is the placeholder.
		// For example, 未填写 with companyId 7 passes, while the same text with companyId 0 fails.
		if ((TextUtils.isEmpty(userCompany) || userCompany.equals("未填写")) && this.companyId <= 0) {
			T.showShort(UserAuth_1.this, "公司名填写不正确");
			return false;
		}
		
		String userPosition = userPositionText.getText().toString().trim();
		if (TextUtils.isEmpty(userPosition) || userPosition.equals("未填写")) {
			T.showShort(UserAuth_1.this, "职业填写不正确");
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK resets the row to 未填写. The row's listener then sends the
		// prompt with hinted=1, and checkInput rejects the name and position rows.
		if (requestCode == SELECT_USERNAME_REQUEST) {
			if (resultCode == RESULT_OK) {
				// On RESULT_OK the returned intent and its extras must be non-null, and the text
				// is read from the content key.
				String content = data.getExtras().getString("content");
				userNameText.setText(content);
			} else {
				userNameText.setText("未填写");
			}
		} else if (requestCode == SELECT_USERCOMPANY_REQUEST) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String content = bundle.getString("content");
				// getInt gives 0 when cid is absent, so a company returned without an id leaves
				// companyId at 0 and checkInput then relies on the name text alone.
				this.companyId = bundle.getInt("cid");
				
				userCompanyText.setText(content);
			} else {
				this.companyId = 0;
				userCompanyText.setText("未填写");
			}
		} else if (requestCode == SELECT_USERPOSITION_REQUEST) {
			if (resultCode == RESULT_OK) {
				String content = data.getExtras().getString("content");
				userPositionText.setText(content);
			} else {
				userPositionText.setText("未填写");
			}
		} else if (requestCode == SELECT_USERWORKNUM_REQUEST) {
			if (resultCode == RESULT_OK) {
				String content = data.getExtras().getString("content");
				userWorkNumText.setText(content);
			} else {
				userWorkNumText.setText("未填写");
			}
		}
	}
}
