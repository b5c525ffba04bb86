/*
 * Shows the current user's profile fields from NtContext's cached user info, lets each field be
 * edited in a separate screen, and sends the whole set back to the server. onCreate copies the
 * cached values into private fields and fills the text views. Each row click starts an editor or
 * picker with its own request code, and onActivityResult writes the returned value into the
 * matching field and view. Avatar changes go from camera or gallery to crop, then to a JPEG in
 * tempFile that is turned into Base64 and kept in userCutPicByteStr. Submit sends the fields and
 * that image, and on success refetches the user info, stores it and closes with result 1000.
 */
package com.cyvelix.nt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.CWebService.WebHandlerCallBack;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBasicInfo extends BaseActivity {
	
	/**
	 * Request codes for the field editors. Each must differ from the others and from the photo
	 * codes 10 to 12, because onActivityResult picks its case only by this number.
	 */
	private static final int SELECT_SIGNATURE_REQUEST = 1;
	private static final int SELECT_NAME_REQUEST = 2;
	private static final int SELECT_POSITION_REQUEST = 3;
	private static final int SELECT_CONTACTWEIXIN_REQUEST = 4;
	private static final int SELECT_CONTACTQQ_REQUEST = 5;
	private static final int SELECT_CONTACTWW_REQUEST = 6;
	private static final int SELECT_GENDER_REQUEST = 7;
	private static final int SELECT_CADDRESS_REQUEST = 8;
	
	private RelativeLayout titleLeftRel,titleRightRel;
	private ImageView titleLeftImage,titleRightImage;
	private TextView titleCenter,titleRight;
	private RelativeLayout signatureRel,genderRel,headerRel,nameRel,companyRel,positionRel,addressRel,contactWeiXinRel,contactQQRel,contactWWRel;
	private ImageView headerImage;
	private TextView nickText,signatureText,genderText,nameText,companyText,positionText,addressText,contactWeiXinText,contactQQText,contactWWText;
	private Button submitBtn;
	
	private ProcessingDialog pDialog;
	
	/**
	 * -1 means no choice made. The gender and office-area pickers receive these ids as defaultid,
	 * and submit sends them as they are.
	 */
	private int genderId=-1;
	private int cAddressId=-1;
	/**
	 * Working copies of the editable values. They start from the cached user info and are replaced
	 * by editor results. Submit encodes these fields, not the text views, so the views only mirror
	 * them.
	 */
	private String gender;
	private String signature;
	private String name;
	private String position;
	private String cAddress;
	private String contactWeiXin;
	private String contactQQ;
	private String contactWW;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, and setFeatureInt after it, or
		// the custom title bar layout is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_user_basic_info);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView)findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("基本信息");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		headerRel = (RelativeLayout) findViewById(R.id.header_rel);
		genderRel = (RelativeLayout) findViewById(R.id.gender_rel);
		signatureRel = (RelativeLayout) findViewById(R.id.signature_rel);
		nameRel = (RelativeLayout) findViewById(R.id.name_rel);
		companyRel = (RelativeLayout) findViewById(R.id.company_rel);
		positionRel = (RelativeLayout) findViewById(R.id.position_rel);
		addressRel = (RelativeLayout) findViewById(R.id.address_rel);
		contactWeiXinRel = (RelativeLayout) findViewById(R.id.conatctweixin_rel);
		contactQQRel = (RelativeLayout) findViewById(R.id.contactqq_rel);
		contactWWRel = (RelativeLayout) findViewById(R.id.contactww_rel);
		
		headerImage = (ImageView) findViewById(R.id.header_image);
		nickText = (TextView) findViewById(R.id.nickname_text);
		genderText = (TextView) findViewById(R.id.gender_text);
		signatureText = (TextView) findViewById(R.id.signature_text);
		nameText = (TextView) findViewById(R.id.name_text);
		companyText = (TextView) findViewById(R.id.company_text);
		positionText = (TextView) findViewById(R.id.position_text);
		addressText = (TextView) findViewById(R.id.address_text);
		contactWeiXinText = (TextView) findViewById(R.id.contactweixin_text);
		contactQQText = (TextView) findViewById(R.id.contactqq_text);
		contactWWText = (TextView) findViewById(R.id.contactww_text);
		submitBtn = (Button)findViewById(R.id.submit_btn);
		
		// genderId is read first because getGender takes it to produce the label shown.
		genderId=NtContext.getInstance().getUserInfo().getGenderId();
		cAddressId=NtContext.getInstance().getUserInfo().getCompanyAddressId();
		gender=NtContext.getInstance().getUserInfo().getGender(genderId);
		signature=NtContext.getInstance().getUserInfo().getSignature();
		name=NtContext.getInstance().getUserInfo().getUserName();
		position=NtContext.getInstance().getUserInfo().getPosition();
		cAddress=NtContext.getInstance().getUserInfo().getCompanyAddress();
		contactWeiXin=NtContext.getInstance().getUserInfo().getContact1();
		contactQQ=NtContext.getInstance().getUserInfo().getContact2();
		contactWW=NtContext.getInstance().getUserInfo().getContact3();
		
		// MyNickName and MyCompany are not declared here. Nickname and company are display only:
		// they have no row listener and are not part of the submit.
		nickText.setText(MyNickName);
		genderText.setText(gender);
		signatureText.setText(signature);
		nameText.setText(name);
		companyText.setText(MyCompany);
		positionText.setText(position);
		addressText.setText(cAddress);
		contactWeiXinText.setText(contactWeiXin);
		contactQQText.setText(contactQQ);
		contactWWText.setText(contactWW);
		
		// The portrait loads off the main thread, and the default header image is shown if that
		// fails.
		this.requestHeader(NtContext.getInstance().getUserInfo().getPortrait());
		
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		headerRel.setOnClickListener(headerRelClickLis);
		genderRel.setOnClickListener(genderRelClickLis);
		signatureRel.setOnClickListener(signatureRelClickLis);
		nameRel.setOnClickListener(nameRelClickLis);
		positionRel.setOnClickListener(positionRelClickLis);
		addressRel.setOnClickListener(addressRelClickLis);
		contactWeiXinRel.setOnClickListener(contactWeiXinRelClickLis);
		contactQQRel.setOnClickListener(contactQQRelClickLis);
		contactWWRel.setOnClickListener(contactWWRelClickLis);
		submitBtn.setOnClickListener(submitClickLis);
		// The submit button and the right title icon run the same submit listener.
		titleRightRel.setOnClickListener(submitClickLis);
	}
	/**
	 * Going back closes without sending anything; edits exist only in this activity's fields.
	 */
	private OnClickListener titleLeftImageClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private OnClickListener headerRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showPicDialog();
		}
	};
	
	private OnClickListener genderRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Gender and office area share the WPanel picker and differ only by title, sourcetype
			// (1 here, 2 for area) and defaultid. The current genderId is passed as defaultid.
			Intent panelIntent=new Intent(UserBasicInfo.this,WPanel.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "性别");
			bundle.putInt("sourcetype", 1);
			bundle.putInt("defaultid", genderId);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_GENDER_REQUEST);
		}
	};
	
	private OnClickListener signatureRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The editor gets either the current value with hinted 0, or a prompt text with hinted
			// 1 when the row shows the not-filled placeholder or nothing. For example, a signature
			// still showing the placeholder opens with the prompt and hinted 1. The name, position
			// and contact rows repeat this pattern with their own title, prompt and request code.
			String content=signatureText.getText().toString();
			int hinted=0;
			if(content.equals("未填写")||TextUtils.isEmpty(content)){
				hinted=1;
			}
			if(hinted==1){
				content="输入你的签名";
			}
			Intent panelIntent=new Intent(UserBasicInfo.this,WEditText.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "个性签名");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_SIGNATURE_REQUEST);
		}
	};
	
	private OnClickListener nameRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String content=nameText.getText().toString();
			int hinted=0;
			if(content.equals("未填写")||TextUtils.isEmpty(content)){
				hinted=1;
			}
			if(hinted==1){
				content="输入你的真实姓名";
			}
			Intent panelIntent=new Intent(UserBasicInfo.this,WEditText.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "真实姓名");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_NAME_REQUEST);
		}
	};
	
	private OnClickListener positionRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String content=positionText.getText().toString();
			int hinted=0;
			if(content.equals("未填写")||TextUtils.isEmpty(content)){
				hinted=1;
			}
			if(hinted==1){
				content="输入你的职位";
			}
			Intent panelIntent=new Intent(UserBasicInfo.this,WEditText.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "职位");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_POSITION_REQUEST);
		}
	};
	
	private OnClickListener addressRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Same picker as gender, with sourcetype 2; cAddressId is -1 when nothing has been
			// picked yet.
			Intent panelIntent=new Intent(UserBasicInfo.this,WPanel.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "办公区域");
			bundle.putInt("sourcetype", 2);
			bundle.putInt("defaultid", cAddressId);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_CADDRESS_REQUEST);
		}
	};
	
	private OnClickListener contactWeiXinRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String content=contactWeiXinText.getText().toString();
			int hinted=0;
			if(content.equals("未填写")||TextUtils.isEmpty(content)){
				hinted=1;
			}
			if(hinted==1){
				content="输入你的微信号";
			}
			Intent panelIntent=new Intent(UserBasicInfo.this,WEditText.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "微信");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_CONTACTWEIXIN_REQUEST);
		}
	};
	
	private OnClickListener contactQQRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String content=contactQQText.getText().toString();
			int hinted=0;
			if(content.equals("未填写")||TextUtils.isEmpty(content)){
				hinted=1;
			}
			if(hinted==1){
				content="输入你的QQ号";
			}
			Intent panelIntent=new Intent(UserBasicInfo.this,WEditText.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "QQ");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_CONTACTQQ_REQUEST);
		}
	};
	
	private OnClickListener contactWWRelClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String content=contactWWText.getText().toString();
			int hinted=0;
			if(content.equals("未填写")||TextUtils.isEmpty(content)){
				hinted=1;
			}
			if(hinted==1){
				content="输入你的旺旺号";
			}
			Intent panelIntent=new Intent(UserBasicInfo.this,WEditText.class); 
			Bundle bundle=new Bundle();
			bundle.putString("title", "旺旺");
			bundle.putString("content", content);
			bundle.putInt("hinted", hinted);
			panelIntent.putExtras(bundle);
	      	startActivityForResult(panelIntent, SELECT_CONTACTWW_REQUEST);
		}
	};
	
	private OnClickListener submitClickLis=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// While offline no request is made and only a toast is shown.
			if(NetUtil.isConnnected(UserBasicInfo.this)==false){T.show(UserBasicInfo.this,"网络无法连接，请检查网络。。。", Toast.LENGTH_SHORT);}
			else{
				pDialog=new ProcessingDialog(UserBasicInfo.this);
				pDialog.setMessage("正在提交。。。");
				
				// A null image string becomes empty so the img1 pair always has a value. When no
				// new avatar was cropped, img1 is sent empty.
				userCutPicByteStr=TextUtils.isEmpty(userCutPicByteStr)?"":userCutPicByteStr;
				
				// Builds the u payload by hand. Each text value is URL-encoded as UTF-8, so spaces
				// become + and non-ASCII characters become %XX bytes, then wrapped in quotes; the
				// ids go in unencoded. For example, position "Team lead", genderId 1 and
				// cAddressId 3 give {"position":"Team+lead",...,"gender":"1",...,"addrid":"3"}.
				// Cleared fields hold the placeholder text at this point, so that text is what
				// gets encoded.
				String u="{";
	            try
	            {
	            	u=u+"\"position\":\""+URLEncoder.encode(position, "UTF-8")+"\",";
	            	u=u+"\"signature\":\""+URLEncoder.encode(signature, "UTF-8")+"\",";
	            	u=u+"\"name\":\""+URLEncoder.encode(name, "UTF-8")+"\",";
	            	u=u+"\"gender\":\""+genderId+"\",";
	            	u=u+"\"contact1\":\""+URLEncoder.encode(contactWeiXin, "UTF-8")+"\",";
	            	u=u+"\"contact2\":\""+URLEncoder.encode(contactQQ, "UTF-8")+"\",";
	            	u=u+"\"contact3\":\""+URLEncoder.encode(contactWW, "UTF-8")+"\",";
	            	u=u+"\"addrid\":\""+cAddressId+"\"";
	                u = u + "}";
	            }
	            catch (UnsupportedEncodingException e)
	            {
	                // An encoding failure empties u, and the branch below then shows a retry toast
	                // instead of sending.
	                u = "";
	                e.printStackTrace();
	            }
	            if (u == "") {
	            	T.show(UserBasicInfo.this, "失败，请重新操作。", Toast.LENGTH_SHORT);
				}
	            else{
					// The request carries u and the Base64 image as two name/value pairs, passed
					// to CWebService with the update endpoint.
					List<NameValuePair> headerList = new ArrayList<NameValuePair>();
					headerList.add(new BasicNameValuePair("u", u));
					headerList.add(new BasicNameValuePair("img1",userCutPicByteStr));
					CWebService.reqSessionHandler(UserBasicInfo.this, ServerFinals.WS_UPDATEUSER, headerList, new WebHandlerCallBack() {
	
						@Override
						public void callBack(String info) {
							// Dismiss first, so the dialog goes away whatever the reply holds.
							if(pDialog!=null){pDialog.dismiss();}
							if(info!=null&&info!=""){
								try {
									JSONObject jo=new JSONObject(info);
									// resultcode arrives as a string and is parsed. 0 shows
									// "record not found", any negative value shows "update
									// failed", and any positive value triggers a refetch. JSON or
									// number errors are only printed, with no toast.
									if(Integer.valueOf(jo.getString("resultcode"))==0){
										T.show(UserBasicInfo.this, "记录未找到，请重新操作。", Toast.LENGTH_SHORT);
									}
									else if(Integer.valueOf(jo.getString("resultcode"))<0){
										T.show(UserBasicInfo.this, "修改失败，请重新操作。", Toast.LENGTH_SHORT);
									}
									else{
										getUserInfoFromServer();
									}
									
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							else{
								T.show(UserBasicInfo.this, "失败，请重新操作。", Toast.LENGTH_SHORT);
							}
						}
					});
	            }
			}
		}
	};
	
	/**
	 * Refreshes the cached user info after an update, sending uid as "0". Only a resultcode of
	 * exactly 1 stores the JSON through NtContext, reloads the portrait, sets result 1000 for the
	 * caller and finishes. Any other code or error leaves the screen open without a message.
	 */
	private void getUserInfoFromServer(){
		List<NameValuePair> headerList = new ArrayList<NameValuePair>();
		headerList.add(new BasicNameValuePair("uid", String.valueOf(0)));
		CWebService.reqSessionHandler(UserBasicInfo.this, ServerFinals.WS_GETUSERINFO, headerList, new WebHandlerCallBack() {
    		
			@Override
			public void callBack(String info){
	    		try {
	    			JSONObject jo=new JSONObject(info);
					int resultCode=Integer.valueOf(jo.getString("resultcode"));
					if(resultCode==1){
						NtContext.getInstance().persistenceUserInfo(UserBasicInfo.this, jo);
						requestHeader(NtContext.getInstance().getUserInfo().getPortrait());
						setResult(1000);
						T.show(UserBasicInfo.this, "修改成功", Toast.LENGTH_SHORT);
						finish();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
	    	}
	    }); 
    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Each case writes back only its own field. Text editor cases take the new value only on
		// RESULT_OK with a non-null intent. They always normalize, so a null or whitespace-only
		// value becomes the placeholder and is shown.
		switch (requestCode) {
		// A cancelled gender pick changes nothing. An OK result without an intent sets genderId to
		// -1. Any negative id displays as unknown: id -1 shows unknown, while id 0 keeps the
		// returned label.
		case SELECT_GENDER_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            genderId=intent.getIntExtra("id", -1);
			            gender=intent.getStringExtra("content");
		            }
				 else{
					 genderId=-1;
				 }
			}
			else{
				break;
			}
			gender=genderId>=0?gender:"未知";
			genderText.setText(gender);
			break;
		// Here only ids above 0 keep the returned label, so id 0 shows unknown, unlike gender.
		// With RESULT_OK but no intent, only cAddressId is reset; cAddress and the displayed text
		// stay as they were.
		case SELECT_CADDRESS_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            cAddressId=intent.getIntExtra("id", -1);
			            cAddress=intent.getStringExtra("content");
			            cAddress=cAddressId>0?cAddress:"未知";
			            addressText.setText(cAddress);
		            }
				 else{
					 cAddressId=-1;
				 }
			}
			else{
				break;
			}
			
			break;
		case SELECT_SIGNATURE_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            signature=intent.getStringExtra("content");
		            }
			}
			// A cancelled edit also reaches this line, so the current value is normalized again
			// and redisplayed. For example, a returned "  " becomes the placeholder.
			signature=signature==null||TextUtils.isEmpty(signature.trim())?"未填写":signature;
			signatureText.setText(signature);
			break;
		case SELECT_CONTACTQQ_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            contactQQ=intent.getStringExtra("content");
		            }
			}
			contactQQ=contactQQ==null||TextUtils.isEmpty(contactQQ.trim())?"未填写":contactQQ;
			contactQQText.setText(contactQQ);
			break;
		case SELECT_CONTACTWEIXIN_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            contactWeiXin=intent.getStringExtra("content");
		            }
			}
			contactWeiXin=contactWeiXin==null||TextUtils.isEmpty(contactWeiXin.trim())?"未填写":contactWeiXin;
			contactWeiXinText.setText(contactWeiXin);
			break;
		case SELECT_CONTACTWW_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            contactWW=intent.getStringExtra("content");
		            }
			}
			contactWW=contactWW==null||TextUtils.isEmpty(contactWW.trim())?"未填写":contactWW;
			contactWWText.setText(contactWW);
			break;
		case SELECT_NAME_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            name=intent.getStringExtra("content");
		            }
			}
			name=name==null||TextUtils.isEmpty(name.trim())?"未填写":name;
			nameText.setText(name);
			break;
		case SELECT_POSITION_REQUEST:
			if(resultCode==RESULT_OK){
				 if (intent != null) {
			            position=intent.getStringExtra("content");
		            }
			}
			position=position==null||TextUtils.isEmpty(position.trim())?"未填写":position;
			positionText.setText(position);
			break;
			
		// The camera wrote the photo into tempFile through EXTRA_OUTPUT, so that file's Uri is
		// what goes to crop.
		case PHOTO_REQUEST_TAKEPHOTO:
			if (resultCode == RESULT_OK)
				startPhotoZoom(Uri.fromFile(tempFile));
			break;
			
		// Gallery results are checked only for a non-null intent, not for resultCode; the picked
		// item's data Uri goes to crop.
		case PHOTO_REQUEST_GALLERY:
			if (intent != null)
				startPhotoZoom(intent.getData());
			break;
			
		// The crop returns the bitmap inside the intent because startPhotoZoom asks for
		// return-data.
		case PHOTO_REQUEST_CUT:
			if (intent != null)
				setPicToView(intent);
			break;
			
		default:
			break;
		}
		
		// super runs after the switch for every request code.
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * Base64 of the last cropped avatar. It stays null until one is made and is sent as img1 on
	 * submit.
	 */
	private String userCutPicByteStr;
	/**
	 * File from getPhotoFile, shared across the photo flow. The camera writes into it, and
	 * savaBitmap later overwrites it with the cropped JPEG that parseToByteStr reads. A gallery
	 * pick also creates it so that this last step has a target.
	 */
	private File tempFile;
	private Dialog picDialog;
	private static final int PHOTO_REQUEST_TAKEPHOTO = 10;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 11;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 12;// 结果

	/**
	 * Downloads the image at params[0] on a background thread with a 6000 ms connect timeout; only
	 * the first param is used. Any exception, including a malformed URL, yields null.
	 * onPostExecute runs on the UI thread and falls back to the default header image.
	 */
	private void requestHeader(String...params){
		new AsyncTask<String, Integer, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap=null;
				try{
					URL myurl=new URL(params[0]);
					HttpURLConnection conn=(HttpURLConnection)myurl.openConnection();
					conn.setConnectTimeout(6000);
					conn.setDoInput(true);
					conn.setUseCaches(false);
					conn.connect();
					InputStream is=conn.getInputStream();
					bitmap=BitmapFactory.decodeStream(is);
					is.close();
				}
				catch(Exception e){
					bitmap=null;
				}
				return bitmap;
			}
			
			@Override  
			protected void onPostExecute(Bitmap result) {  
				if(result!=null){
		           headerImage.setImageBitmap(result);
				}
				else{
					headerImage.setImageResource(R.drawable.defaultheader);
				}
	        } 
		}.execute(params);
	}
	/**
	 * 显示修改头像的对话框
	 */
	private void showPicDialog() {
		// The positive button is camera and the negative button is gallery. Both first create
		// tempFile; a null file means external storage is not mounted, and a toast is shown
		// instead.
		picDialog=new AlertDialog.Builder(UserBasicInfo.this).setTitle("头像设置").setPositiveButton("拍照", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				tempFile = getPhotoFile();
				if (tempFile != null) {
					// EXTRA_OUTPUT makes the camera write the full picture into tempFile, which is
					// why the camera case reads the file and not the intent.
					Intent intentFromCapture = new Intent("android.media.action.IMAGE_CAPTURE");
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
					startActivityForResult(intentFromCapture,PHOTO_REQUEST_TAKEPHOTO);
				} else {
					Toast.makeText(UserBasicInfo.this, "上传图片", Toast.LENGTH_SHORT).show();
				}
			}
		}).setNegativeButton("相册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				tempFile = getPhotoFile();
				if (tempFile != null) {
					// ACTION_PICK over external images, accepting any image type.
					Intent intentFromGallery = new Intent(Intent.ACTION_PICK,null);
					// 如果朋友们要限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
					intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
					startActivityForResult(intentFromGallery,PHOTO_REQUEST_GALLERY);
				} else {
					Toast.makeText(UserBasicInfo.this, "获取图片失败", Toast.LENGTH_SHORT).show();
				}
			}
		}).show();
	}

	/**
	 * 将拍照或从相册中选择的图片保存在文件夹中
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		// The cropped bitmap is under "data" because return-data was requested; without extras
		// nothing changes. Order matters: savaBitmap must finish writing tempFile before
		// parseToByteStr reads it.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			headerImage.setImageBitmap(photo);
			
			// 保存到临时文件并转为Base64字符串，提交时上传
			savaBitmap(photo);
			userCutPicByteStr=parseToByteStr();
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 into tempFile, replacing its contents. Errors are
	 * only printed, and parseToByteStr then reads whatever the file holds.
	 */
	public void savaBitmap(Bitmap bitmap) {
		try {
			FileOutputStream fOut = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads tempFile into memory in 8192-byte chunks and returns it as Base64 with DEFAULT flags,
	 * which wrap lines. The loop ends when read returns -1 at end of file. Any failure logs the
	 * message and returns an empty string, so submit then sends an empty img1.
	 */
	private String parseToByteStr(){
		String res="";     
		FileInputStream fis=null; 
		ByteArrayOutputStream baos=null;
		try { 
			fis=new FileInputStream(tempFile.getAbsolutePath());
			baos=new ByteArrayOutputStream();      
		    byte[] buffer=new byte[8192];      
		    int count=0;      
		    
			while((count=fis.read(buffer))>=0){      
				baos.write(buffer,0,count);      
			}      
			res=Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);        
			fis.close();      
		}catch (Exception e) { 
			L.e(e.getMessage());
		}
		finally{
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
		return res;
	}


	/***
	 * 剪切图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		// Asks a crop activity for a square 1:1 image with ServerFinals.USER_BIGIMG on each side,
		// returned in the result intent rather than saved to a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX , aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX , outputY 是裁剪图片宽高
		intent.putExtra("outputX", ServerFinals.USER_BIGIMG);
		intent.putExtra("outputY", ServerFinals.USER_BIGIMG);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
	/**
	 * Returns null when external storage is not mounted. Otherwise it returns a file under
	 * DCIM/Camera, creating that directory if needed, named IMG_ followed by the date and time to
	 * the second. Two calls in the same second give the same file, which the exists check reuses.
	 * createNewFile errors are printed, and the File is still returned.
	 */
	private File getPhotoFile() {
		File photoFile = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath()+ "/DCIM/Camera");
			if (!mediaStorageDir.exists()) {
				mediaStorageDir.mkdirs();
			}
			final Date date = new Date(System.currentTimeMillis());
			final SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
			photoFile = new File(mediaStorageDir, dateFormat.format(date) + ".jpg");
			if (!photoFile.exists()) {
				try {
					photoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return photoFile;
	}
}
