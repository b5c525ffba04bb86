/*
 * Edits the user's card profile, gender and portrait image, and saves both to the server. onCreate
 * fills the view from NtContext's user info, loading any stored portrait into ivFace and marking
 * the current gender. Tapping the face area opens a dialog leading either to the camera, which
 * writes into a timestamped file, or to the gallery; both results feed the system crop action,
 * whose returned bitmap is Base64-encoded into userCutPicByteStr. The title bar save item sends
 * gender and that string, and on success writes the server's gender and portrait back into the
 * shared user info before closing.
 */
package com.cyvelix.nt.cards.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.single.utils.ImageUtil;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ProcessingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description 名片设置页面
 */
public class CardsSetting extends BaseActivity implements ITitleBarCallback,OnClickListener {
	/*** titlebar的实例，其父类是fragment，在onCreate方法中Show
			显示之后即可操作titlebar中的各个子内容*/
	private CommonTitleBar titleBar;
	private RelativeLayout changeFace;
	private ImageView ivFace,ivMale,ivFemale;
	/**
	 * Only 0 and 1 change the icons in setGender; the value starts from the stored user info and
	 * is overwritten by taps on either icon.
	 */
	private int gender;//性别 0: male  1: female
	//requestCode
	private static final int PHOTO_REQUEST_TAKEPHOTO = 10;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 11;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 12;// 结果
	/**
	 * Set by getPhotoFile when a dialog option is chosen; the camera result handler reads it, so
	 * it must be assigned before the capture result arrives.
	 */
	private File tempFile;// 照相的临时文件地址
	/**
	 * Starts as the stored portrait value, is cleared once that portrait is handed to the loader,
	 * and is replaced by the Base64 text of a new crop; whatever it holds at save time is sent as
	 * img.
	 */
	private String userCutPicByteStr;//裁剪之后的图片的String
	private Dialog picDialog;//选择图片的dialog
	private ProcessingDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_cardssetting);
		//初始化titlebar
		titleBar=new CommonTitleBar();
		titleBar.init(this, "设置", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);

		//设置左右键背景图片
		titleBar.setLeftButtonImage(R.drawable.back);
		titleBar.setRigthButtonImage(R.drawable.right);

		//*********************************************//
		changeFace = (RelativeLayout)findViewById(R.id.rl_changeface);
		changeFace.setOnClickListener(this);
		ivMale = (ImageView)findViewById(R.id.iv_male);
		ivMale.setOnClickListener(this);
		ivFemale = (ImageView)findViewById(R.id.iv_female);
		ivFemale.setOnClickListener(this);
		ivFace =(ImageView)findViewById(R.id.iv_face);
		userCutPicByteStr = NtContext.getInstance().getUserInfo().getCardPortrait();
		gender = NtContext.getInstance().getUserInfo().getGenderId();
		if (userCutPicByteStr != null && !userCutPicByteStr.isEmpty()) {
			try {
				// The stored portrait is loaded only for display; clearing the field afterwards
				// means a save without a new crop sends an empty img rather than the stored value.
				// If the loader throws, the field keeps the stored value.
				Tool.imageLoader(CardsSetting.this,ivFace,userCutPicByteStr,null);
				userCutPicByteStr = "";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Shows the gender read from user info in the two icons before any tap.
		setGender();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CardSetting"); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CardSetting");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:// ----------当选择拍照时调用
			if (resultCode == RESULT_OK) {
				// The camera wrote the photo to tempFile through EXTRA_OUTPUT, so that file's URI,
				// not the intent data, is passed to cropping; a cancelled capture does nothing.
				startPhotoZoom(Uri.fromFile(tempFile));
			}
			break;

		case PHOTO_REQUEST_GALLERY:// ----------当选择从本地获取图片时
			// 做非空判断，当我们觉得不满意想重新剪裁的时候便不会报异常，下同
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;

		case PHOTO_REQUEST_CUT:// ----------返回的结果
			// startPhotoZoom requests code 12, which equals PHOTO_REQUEST_CUT, so cropped results
			// arrive in this case.
			if (data != null)
				setPicToView(data);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		// Item 53 saves and 54 closes the page without saving; any other id is ignored.
		case 53:
			setUserCardUserInfo();//保存
			break;
		case 54:
			finish();//结束本页面
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_changeface:
			showPicDialog();
			break;
		case R.id.iv_male:
			gender = 0;
			setGender();
			break;
		case R.id.iv_female:
			gender = 1;
			setGender();
			break;
		default:
			break;
		}
	}

	// 设置性别
	private void setGender(){
		switch (gender) {
		case 0:
			//0:Male   1:Female
			ivMale.setImageResource(R.drawable.ic_malesel);
			ivFemale.setImageResource(R.drawable.ic_femaleun);
			break;
		case 1:
			ivFemale.setImageResource(R.drawable.ic_femalesel);
			ivMale.setImageResource(R.drawable.ic_maleun);
			break;

		default:
			break;
		}
	}

	//***************************保存牌友资料******************************************//
	private void setUserCardUserInfo() {
		if (!NetUtil.isConnnected(this)) {
			T.show(this, "网络无法连接，请检查网络。。。", 0);
		}else {
			pDialog = new ProcessingDialog(this);
			pDialog.setMessage("正在提交。。。");

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Gender is sent as its digit, e.g. "1" after tapping the female icon.
			params.add(new BasicNameValuePair("gender", String.valueOf(gender)));//性别
			params.add(new BasicNameValuePair("img", userCutPicByteStr));//图片
			CWebService.reqSessionHandler(this,ServerFinals.WS_UPDATECARDGAMEBASE, params ,new CWebService.WebHandlerCallBack() {
				@Override
				public void callBack(String result) {
					if(pDialog!=null){
						pDialog.dismiss();
					}
					if(null!=result&&!result.isEmpty()){
						try {
							JSONObject jo = new JSONObject(result);
							// Same scheme as the server reply elsewhere: 0 means no record, a
							// negative value means failure, and a positive value means success.
							if(Integer.valueOf(jo.getString("resultcode"))==0){
								T.show(CardsSetting.this, "记录未找到，请重新操作。", 0);//未找到记录
							}else if(Integer.valueOf(jo.getString("resultcode"))<0){
								T.show(CardsSetting.this, "修改失败，请重新操作。", 0);//提交失败
							}else{
								// On success the result field is itself a JSON string, so it is
								// parsed a second time before gender and portrait are read.
								String resultStr = jo.getString("result");
								JSONObject resultJo = new JSONObject(resultStr);
								NtContext.getInstance().getUserInfo().setGenderId(resultJo.getInt("gender"));
								// An empty portrait leaves the stored one unchanged; a non-empty
								// one goes through Tool.decode before being kept in NtContext,
								// from which onCreate reloads it on the next visit.
								if(!resultJo.getString("portrait") .isEmpty()){
									NtContext.getInstance().getUserInfo().setCardPortrait( Tool.decode(resultJo.getString("portrait")));
								}
								CardsSetting.this.finish();//success
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						T.show(CardsSetting.this, "失败，请重新操作。", 0);
					}
				}
			});

		}
	}//***************************保存牌友资料******************************************//

	/**
	 * 保存裁剪之后的图片数据
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		// The crop action was asked for return-data, so the bitmap comes back in the extras under
		// "data"; with no extras nothing changes.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// The same bitmap is encoded for upload and shown at once in ivFace, so the preview
			// matches what save will send.
			userCutPicByteStr = ImageUtil.getBitmapStrBase64(photo);
			ivFace.setImageBitmap(photo);
		}
	}

	/**
	 * 裁剪图片方法实现
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		// Requests a square crop, aspect 1:1, with both output sides set to
		// ServerFinals.USER_BIGIMG, and the bitmap returned inside the result intent rather than
		// written to a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", ServerFinals.USER_BIGIMG);
		intent.putExtra("outputY", ServerFinals.USER_BIGIMG);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 12);
	}

	/**
	 * 生成调用相机 和 选择相册的提示框
	 */
	private void showPicDialog() {
		picDialog = new AlertDialog.Builder(this).setTitle("头像设置")
				.setPositiveButton("拍照", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// A fresh file is prepared before launching the camera; when storage is
						// unavailable it is null and only a toast is shown.
						tempFile = getPhotoFile();
						if (tempFile != null) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
							startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
						} else {
							Toast.makeText(CardsSetting.this, "上传图片", Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNegativeButton("相册", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The gallery path also requires a file from getPhotoFile, although the
						// picked image comes back as intent data instead.
						tempFile = getPhotoFile();
						if (tempFile != null) {
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
						} else {
							Toast.makeText(CardsSetting.this, "获取图片失败", Toast.LENGTH_SHORT).show();
						}
					}
				}).show();
	}

	/**
	 * create a file
	 * 
	 * @return
	 */
	private File getPhotoFile() {
		File tempFile = null;
		// Only mounted external storage yields a file; otherwise the method returns null.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 保存到SD卡内的DCIM下，标准的系统相机目录
			String dir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
			File file = new File(dir);
			if (!file.exists())
				file.mkdirs();

			// 获取照片文件到SDCard
			Date txttime = new Date(System.currentTimeMillis());
			// The quoted IMG is literal text, so names read IMG_ followed by yyyyMMdd_HHmmss and
			// .jpg; two calls within the same second give the same name, and the exists check then
			// reuses that file.
			SimpleDateFormat formatter = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
			String fileName = formatter.format(txttime);
			file = new File(dir, (new StringBuilder(String.valueOf(fileName))).toString() + ".jpg");
			if (!file.exists()) {
				try {
					// A failed create is only logged, and the File object is still returned.
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			tempFile = file;
		} else {
			tempFile = null;
		}
		return tempFile;
	}
	//***************************选取图片，裁剪图片******************************************//
}
