/*
 * Runs the first step of account sign-up: the user picks and crops an avatar, asks for an SMS code
 * for an 11-digit phone number, then submits avatar, phone, nickname, password and code. The
 * avatar path goes showPicDialog, then a camera or gallery result in onActivityResult, then
 * startPhotoZoom's crop, then setPicToView, which writes the bitmap into tempFile and reads it
 * back as a Base64 string in userCutPicByteStr. Submitting calls the register handler and, on
 * success, a user-info request. If the user's state is accepted, it saves the info through
 * NtContext, opens RegisterActivity_2 and finishes. checkInput guards both network actions, and
 * CountDownButton throttles the send-code button.
 */
package com.cyvelix.nt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.Security;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.CountDownButton;
import com.cyvelix.nt.widget.ProcessingDialog;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextView;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextviewClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity_1 extends Activity{

	private RelativeLayout titleLeftRel,titleRightRel;
	private ImageView titleLeftImage,titleRightImage;
	private TextView titleCenter,titleRight;

	private ImageView userPic;
	private EditText   userTel,userTelVCode,userNick,userPswd;
	private TextView   regText;
	private Button     sendVCodeBtn,regSubmit;

	private Dialog  picDialog;
	/**
	 * Shared by the camera, gallery and crop steps. It is the camera's output target and later the
	 * file the cropped bitmap is written to and read back from, so it must be set before any of
	 * those results arrive.
	 */
	private File    tempFile;
	/**
	 * Base64 of the cropped avatar JPEG, sent as parameter "h". It stays null until a crop result
	 * is handled, and checkInput(false) blocks registration while it is null.
	 */
	private String  userCutPicByteStr;

	//加载提示框
	private ProcessingDialog pDialog;
	/**
	 * Request codes that let onActivityResult tell the camera, gallery and crop results apart;
	 * each value must stay distinct.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	private static final int COMPANYEMAIL_REQUEST_CHECK = 4;

	private CountDownButton countDownObj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_register_1);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  
		titleLeftRel     = (RelativeLayout) findViewById(R.id.title_left);  
		titleLeftImage   = (ImageView) findViewById(R.id.title_left_image);
		titleCenter      = (TextView) findViewById(R.id.title_center);
		titleRightRel    = (RelativeLayout)findViewById(R.id.title_right);
		titleRightImage  = (ImageView)findViewById(R.id.title_right_image);
		titleRight       = (TextView)findViewById(R.id.title_right_tv);

		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("账号注册");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);

		userPic          = (ImageView) findViewById(R.id.register_1_userPic);
		userTel          = (EditText) findViewById(R.id.register_1_userTel);
		userTelVCode     = (EditText) findViewById(R.id.register_1_vcode);
		userNick         = (EditText) findViewById(R.id.register_1_userName);
		userPswd         = (EditText) findViewById(R.id.register_1_userPwd);
		regText          = (TextView) findViewById(R.id.register_1_text);
		sendVCodeBtn     = (Button)   findViewById(R.id.register_1_send); 
		regSubmit        = (Button)   findViewById(R.id.register_1_signup);

		String  flagStr  = "点击“注册”按钮，即表示你同意";
		String  contentStr="《示例网软件许可及服务协议》";
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		sBuilder.append(flagStr);
		sBuilder.append(contentStr);

		// The span covers only the agreement title. flagStr is 15 characters and contentStr 14, so
		// the clickable range is 15 to 29 of the combined text.
		int startSpan = flagStr.length();
		int endSpan   = startSpan+contentStr.length();
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		// The operation type travels with the InputObject and comes back in onTextClick, where
		// NAME_CLICKED selects the browser action.
		inClick.setOperationType(NAME_CLICKED);
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(regText, sBuilder);
		
		//发送验证码按钮按下时的间隔样式
		int tickColor = getResources().getColor(R.color.gray_light_sendsms_pressed); 
		Drawable tickBackground = getResources().getDrawable(R.drawable.sendvcode_bg_edittext_pressed);
		// The send-code button is driven by this object; start() and cancel() are called from the
		// send-code listener depending on how validation and the server reply turn out.
		countDownObj = new CountDownButton(60000, 1000);

		countDownObj.init(this, sendVCodeBtn, "重新发送", tickBackground, tickColor);

		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		// The title's right area and the sign-up button share one listener, so both run the same
		// validation and registration.
		titleRightRel.setOnClickListener(userRegClickLis);
		userPic.setOnClickListener(userPicClickLis);
		sendVCodeBtn.setOnClickListener(sendVCodeClickLis);
		regSubmit.setOnClickListener(userRegClickLis);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	

	private final int NAME_CLICKED = 1;

	/**
	 * Receives clicks on spans registered through MultiActionTextView. Only NAME_CLICKED is
	 * handled, by opening a fixed web page with ACTION_VIEW; other operation types do nothing.
	 */
	private class MultiActionClickListener implements MultiActionTextviewClickListener{
		Uri uri;                        
		Intent intent;
		@Override                       
		public void onTextClick(InputObject inObject) {
			int operation = inObject.getOperationType();
			switch(operation){
			case NAME_CLICKED:
				uri =  Uri.parse("http://www.app.example/Theme/Post.aspx?pid=1475");
				intent = new  Intent(Intent.ACTION_VIEW, uri); 
				startActivity(intent);
				break;
			}
		}
	}
	
	private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener(){
		public void onClick(View v) {
			// Hides the soft keyboard before finishing, using the focused view's window token.
			// With no focused view there is no token, so the hide step is skipped.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View focusView = getCurrentFocus();
	        if(focusView!=null)imm.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			RegisterActivity_1.this.finish();
		}
	};
	
	private View.OnClickListener userPicClickLis = new View.OnClickListener(){
		public void onClick(View v) {
			showPicDialog();
		}
	};
	
	/**
	 * 点击"发送"按钮触发的事件，
	 * 进行验证码发送,
	 * 发送之前判断网络是否通畅，手机号是否为空、是否已经注册
	 */
	private View.OnClickListener sendVCodeClickLis = new View.OnClickListener(){
		public void onClick(View v) {
			Tool.hideSoft(RegisterActivity_1.this);
			// The countdown starts before any check, so the button changes at once. Every failure
			// branch below, including a bad server code or a parse error, cancels it again; only
			// resultcode 1 leaves it running.
			countDownObj.start();
			// Passing true limits checkInput to the phone-length rule, because the code, nickname,
			// password and avatar are not needed yet.
			if(!checkInput(true)){
				//input is not ok
				countDownObj.cancel();
			}else{
				if(!NetUtil.isConnnected(RegisterActivity_1.this)){
					countDownObj.cancel();
					T.showLong(RegisterActivity_1.this, "网络无法连接，请检查网络。。。");
				}else{
					String userPhone = userTel.getText().toString();
					if(TextUtils.isEmpty(userPhone)){
						countDownObj.cancel();
						T.showLong(RegisterActivity_1.this, "手机号码不能为空");
					}else if(userPhone.length()!=11){
						countDownObj.cancel();
						T.showLong(RegisterActivity_1.this, "手机号码填写错误");
					}else{
						List<NameValuePair> params =  new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("p",userPhone));
						CWebService.callWebHandler(ServerFinals.WS_SEND_SMSCODE, params, 
								new CWebService.WebHandlerCallBack(){
									@Override
									public void callBack(String result) {
										// An empty reply is treated as a failed send. Otherwise
										// resultcode -30 means a bad number, -10 means the number
										// already exists, 1 means sent, and anything else, or JSON
										// without an int resultcode, falls through to the generic
										// retry message.
										if(TextUtils.isEmpty(result)){
											countDownObj.cancel();
											T.showLong(RegisterActivity_1.this, "发送验证码失败，请重新操作。");
										}else{
											try {
												JSONObject jo = new JSONObject(result);
												int resultcode = jo.getInt("resultcode");
												if(resultcode==(-30)){
													countDownObj.cancel();
													T.showLong(RegisterActivity_1.this, "手机号码填写错误");
												}else if(resultcode==(-10)){
													countDownObj.cancel();
													T.showLong(RegisterActivity_1.this, "手机号码已经存在");
												}else if(resultcode==1){
													T.showLong(RegisterActivity_1.this, "验证码已发送");
												}else{
													countDownObj.cancel();
													T.showLong(RegisterActivity_1.this, "发送失败，请重试");
												}
											} catch (Exception e) {
												 countDownObj.cancel();
												 T.showLong(RegisterActivity_1.this, "发送失败，请重试");
												 L.e(e.getMessage());
											}
										}
									}
						});
					}
				}
			}
		}
	};
	
	/**
	 * 点击"注册"按钮触发的事件，
	 * 进行注册验证操作,
	 * 注册之前判断网络是否通畅，验证码是否正确、是否存在
	 */
	private View.OnClickListener userRegClickLis = new View.OnClickListener(){
		public void onClick(View v) {
			// checkInput(false) requires an 11-digit phone, a non-null avatar string and non-blank
			// code, nickname and password before anything is sent.
			if(checkInput(false)){
				if(!NetUtil.isConnnected(RegisterActivity_1.this)){
					Toast.makeText(RegisterActivity_1.this, "网络无法连接，请检查网络。。。", Toast.LENGTH_SHORT).show();
				}else{
					pDialog = new ProcessingDialog(RegisterActivity_1.this);
					pDialog.setMessage("正在提交。。。");

					final String userPhone = userTel.getText().toString();
					final String vCode = userTelVCode.getText().toString().trim();
					final String userNickName = userNick.getText().toString().trim();
					// The password is taken untrimmed here and passed through Security.md5.
					// checkInput only trims it to test for blankness.
					final String userPassword = Security.md5(userPswd.getText().toString());
					// The device's local IP from NetUtil is sent as "r" alongside the registration
					// fields.
					String regIP = NetUtil.getLocalIPAddress();

					List<NameValuePair> params =  new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("h", userCutPicByteStr));
					params.add(new BasicNameValuePair("p", userPhone));
					params.add(new BasicNameValuePair("n", userNickName));
					params.add(new BasicNameValuePair("pw", userPassword));
					params.add(new BasicNameValuePair("c", vCode));
					params.add(new BasicNameValuePair("r", regIP));
					
					CWebService.loginWebHandler(RegisterActivity_1.this, ServerFinals.WS_REGISTER, params, 
							new CWebService.WebHandlerCallBack(){
								public void callBack(String result) {
									if(TextUtils.isEmpty(result)){
										if(pDialog!=null)pDialog.dismiss();
										T.showLong(RegisterActivity_1.this, "注册失败，请重新操作。");
									}else{
										try {
											JSONObject jo = new JSONObject(result);
											// resultcode is read as a string and converted, so a
											// numeric string is accepted. The specific negative
											// codes get their own messages, any other value of 0
											// or below gets a generic failure, and only positive
											// values go on to read "result".
											int resultCode = Integer.valueOf(jo.getString("resultcode"));
											if(resultCode==-8 || resultCode==-9){
												if(pDialog!=null)pDialog.dismiss();
												T.showShort(RegisterActivity_1.this, "手机号码已存在");
											}else if(resultCode==-7){
												if(pDialog!=null)pDialog.dismiss();
												T.showShort(RegisterActivity_1.this, "昵称已存在");
											}else if(resultCode==-1){
												if(pDialog!=null)pDialog.dismiss();
												T.showShort(RegisterActivity_1.this, "验证码错误");
											}else if(resultCode==-10){
												if(pDialog!=null)pDialog.dismiss();
												T.showShort(RegisterActivity_1.this, "手机号码、昵称、密码、验证码错误。");
											}else if(resultCode<=0){
												if(pDialog!=null)pDialog.dismiss();
												T.showShort(RegisterActivity_1.this, "提交注册失败，请重新操作。");
											}else{
												JSONObject resJo = jo.getJSONObject("result");
												if(resJo==null){
													if(pDialog!=null)pDialog.dismiss();
													T.showShort(RegisterActivity_1.this, "提交注册失败，请重新操作。");
												}else{
													// A positive code still needs a positive userid and
													// a non-empty vcode in "result". This vcode is the
													// server's, and it replaces the typed one in this
													// scope; it is what RegisterActivity_2 receives.
													final int newUserId = Integer.valueOf(resJo.getString("userid"));
													final String vCode = resJo.getString("vcode");
													if(newUserId<=0 || vCode.length()<=0){
														if(pDialog!=null)pDialog.dismiss();
														T.showShort(RegisterActivity_1.this, "提交注册失败，请重新操作。");
													}else{
														List<NameValuePair> params =  new ArrayList<NameValuePair>();
														// The user-info request sends uid 0 through
														// reqSessionHandler, which relies on the session
														// from the register call rather than on newUserId.
														params.add(new BasicNameValuePair("uid",String.valueOf(0)));
														CWebService.reqSessionHandler(RegisterActivity_1.this, ServerFinals.WS_GETUSERINFO, params,
																new CWebService.WebHandlerCallBack(){
																	@Override
																	public void callBack(String result) {
																		try {
																			if(!TextUtils.isEmpty(result)){
																				JSONObject jo = new JSONObject(result);
																				if(jo.getInt("resultcode") == 1){
																					JSONObject resJo = jo.getJSONObject("result");
																					if(resJo!=null){
																						JSONObject basicJo = resJo.getJSONObject("basic");
																						if(basicJo!=null){
																							// The user moves on only when resultcode is 1,
																							// result and basic are present, and basic.state is
																							// not 20. In that case the whole reply is persisted
																							// and the next screen is opened with the phone,
																							// server vcode and new user id. The return skips the
																							// failure toast below, which every other path
																							// reaches.
																							if(basicJo.getInt("state")!=20){
																								NtContext.getInstance().persistenceUserInfo(RegisterActivity_1.this, jo);
																								
																								Bundle bundle = new Bundle();
																								bundle.putString("regEmail", "");
																								bundle.putString("regPhone", userPhone);
																								bundle.putString("regVCode", vCode);
																								bundle.putInt("regUserId", newUserId);
																								// An empty regEmail and fromLogin 0 are passed to
																								// RegisterActivity_2 along with the phone, code and
																								// id.
																								bundle.putInt("fromLogin", 0);
																								Intent intent = new Intent(RegisterActivity_1.this, RegisterActivity_2.class);
																								intent.putExtras(bundle);
																								startActivity(intent);
																								// Finishing removes this screen from the back stack,
																								// so back from RegisterActivity_2 does not return to
																								// the filled form.
																								RegisterActivity_1.this.finish();
																								return;
																							}
																						}
																					}
																				}
																			}
																		} catch (JSONException e) {
																			e.printStackTrace();
																		}
																		if(pDialog!=null)pDialog.dismiss();
																		T.showShort(RegisterActivity_1.this, "获取用户信息失败，请重新操作。");
																	}
														});
													}
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
					});
				}
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO:
				// The camera writes into tempFile through EXTRA_OUTPUT and returns no data, so the
				// URI comes from tempFile. Cropping starts only on RESULT_OK.
				Uri uri = Uri.fromFile(tempFile);
				if (resultCode == RESULT_OK) startPhotoZoom(uri);
				break;
	
			case PHOTO_REQUEST_GALLERY:
				// The gallery and crop results are checked only for non-null data, not for
				// resultCode; a cancelled picker normally returns null data.
				if (data != null) startPhotoZoom(data.getData());
				break;
	
			case PHOTO_REQUEST_CUT:
				if (data != null) setPicToView(data);
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//显示头像设置对话框
	private void showPicDialog(){
		picDialog = new AlertDialog.Builder(this)
		.setTitle("头像设置")
		.setPositiveButton("拍照",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// A fresh file is made for both choices. The gallery path never writes to it
				// directly, but savaBitmap later stores the cropped bitmap there. A null file,
				// meaning storage is not mounted, stops the action with a toast.
				tempFile = getPhotoFile();
				if (tempFile != null){
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
					startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
				} else {
					Toast.makeText(RegisterActivity_1.this, "未检测到内存卡", Toast.LENGTH_SHORT).show();
				}
			}
		})
		.setNegativeButton("相册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				tempFile = getPhotoFile();
				if (tempFile != null) {
					Intent intent = new Intent(
							"android.intent.action.PICK", null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				} else {
					Toast.makeText(RegisterActivity_1.this, "未检测到内存卡", Toast.LENGTH_SHORT).show();
				}
			}
		}).show();
	}
	
	/**
	 * Reads the cropped bitmap from the "data" extra, which exists because startPhotoZoom asked
	 * for return-data. It shows the bitmap, saves it to tempFile, and then encodes that file, so
	 * the save must finish before parseToByteStr runs.
	 */
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			userPic.setImageBitmap(photo);
			savaBitmap(photo);
			userCutPicByteStr = parseToByteStr();
		}
	}
	
	public void savaBitmap(Bitmap bitmap){
		try{
			FileOutputStream fOut = new FileOutputStream(tempFile);
			// JPEG quality 100 keeps the crop at full quality; the file size is what
			// parseToByteStr then encodes.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads tempFile in 8192-byte chunks until read returns -1, then Base64-encodes the whole
	 * buffer with DEFAULT flags, which insert line breaks. On any error it returns "" rather than
	 * null, so checkInput's null test still passes.
	 */
	private String parseToByteStr(){
		FileInputStream fis = null;
		ByteArrayOutputStream baos = null;
		String result = "";
		try {
			fis = new FileInputStream(tempFile.getAbsolutePath());
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count = 0;
			while((count=fis.read(buffer))>=0){
				baos.write(buffer, 0, count);
			}
			result = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
			fis.close();
		}catch (Exception e) {
			L.e(e.getMessage());
		}finally{
			if(baos!=null){
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(fis!=null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	private void startPhotoZoom(Uri uri) {
		// Asks a crop activity for a square crop: aspect 1:1 and output of USER_BIGIMG by
		// USER_BIGIMG. The bitmap comes back inline in the result extras because return-data is
		// true.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", ServerFinals.USER_BIGIMG);
		intent.putExtra("outputY", ServerFinals.USER_BIGIMG);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
	
	@SuppressLint("SimpleDateFormat") 
	private File getPhotoFile() {
		File dir;
		File file = null;
		// A file is made only when external storage is in the "mounted" state; otherwise null is
		// returned and callers show a toast.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			String path = (new StringBuilder())
					.append(Environment.getExternalStorageDirectory().getPath())
					.append("/").append(Environment.DIRECTORY_DCIM).append("/Camera")
					.toString();
			dir = new File(path);
			if (!dir.exists())
				dir.mkdirs();
			Date date = new Date(System.currentTimeMillis());
			// Names follow IMG_ plus date and time down to the second, with a .jpg suffix, in
			// DCIM/Camera. Two calls within the same second give the same name, and the existing
			// file is reused because createNewFile is skipped.
			SimpleDateFormat dateF = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
			file = new File(dir, (new StringBuilder())
					.append(dateF.format(date))
					.append(".jpg").toString());
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
	/**
	 * With temp true, only the phone rule is applied. With temp false, the avatar, code, nickname
	 * and password are also checked in that order, and the first failure shows its own toast and
	 * returns false.
	 */
	private boolean  checkInput(boolean temp){
		boolean isOk = false;
		String userPhone = userTel.getText().toString();
		// Only the length is tested: any 11 characters pass, and empty input fails here because
		// its length is 0.
		if(userPhone.length()!=11){
			T.showLong(RegisterActivity_1.this, "手机号码填写不正确");
			return isOk;
		}
		if(!temp){
			String vCode = userTelVCode.getText().toString().trim();
			String userNickName = userNick.getText().toString().trim();
			String userPassword = userPswd.getText().toString().trim();
			if(userCutPicByteStr==null){
				T.showLong(RegisterActivity_1.this, "请上传个人头像");
				return isOk;
			}else if(vCode.length()==0){
				T.showLong(RegisterActivity_1.this, "请填写验证码");
				return isOk;
			}else if(userNickName.length()==0){
				T.showLong(RegisterActivity_1.this, "请填写昵称");
				return isOk;
			}else if(userPassword.length()==0){
				T.showLong(RegisterActivity_1.this, "请填写密码");
				return isOk;
			}
		}
		isOk = true;
		return isOk;
	}
}
