/*
 * Lets the user choose a gender and a square-cropped portrait, uploads both, and then moves on to
 * the card selection screen. Tapping the face image opens a dialog that starts either the camera,
 * which writes into a timestamped file on external storage, or the gallery. Either result goes to
 * the system crop activity, whose returned bitmap is shown and kept as a Base64 string. Title-bar
 * item 53 calls setUserCardUserInfo, which needs gender 0 or 1 and a non-empty picture string
 * before posting them; a positive response updates the shared user info in NtContext and starts
 * CardsMain for a result. When CardsMain returns, the activity opens MainActivity with sourcefrom
 * set to 1 and finishes.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvelix.nt.MainActivity;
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
 * 
 * 上传头像页
 */
public class CardsFace extends BaseActivity implements View.OnClickListener,
		ITitleBarCallback {

	// 拍照结果
	private static final int PHOTO_REQUEST_TAKEPHOTO = 10;
	// 从相册中选取结果
	private static final int PHOTO_REQUEST_GALLERY = 11;
	// 裁剪结果
	private static final int PHOTO_REQUEST_CUT = 12;
	// 创建一个File来保存从相册截取或拍照得到数据
	private File tempFile;
	// 裁剪后照片的Base64字符串
	private String userCutPicByteStr;
	private CommonTitleBar titleBar;
	private ImageView ivFace;
	private Button btFemale, btMale;
	// 头像选择对话框
	private Dialog picDialog;
	// 性别
	private int gender = -1;
	// Loading
	private ProcessingDialog pDialog;
	// 进入牌子页的请求码
	public static final int SELECT_CARD_REQUEST = 50;
	/**
	 * Row holding the male and female buttons; onCreate hides it when the stored gender is already
	 * 0 or 1.
	 */
	private LinearLayout llGenderSelect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_face);
		titleBar = new CommonTitleBar();
		titleBar.init(this, "我的牌子", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);
		titleBar.setLeftButtonImage(R.drawable.back);
		titleBar.setRigthButtonImage(R.drawable.right);
		// UI
		llGenderSelect = (LinearLayout) findViewById(R.id.ll_face_select);
		ivFace = (ImageView) findViewById(R.id.iv_face);
		ivFace.setOnClickListener(this);
		btMale = (Button) findViewById(R.id.bt_face_male);
		btFemale = (Button) findViewById(R.id.bt_face_female);
		btMale.setOnClickListener(this);
		btFemale.setOnClickListener(this);
		// Both the singleton and its user info are checked, because either may be null; in that
		// case gender stays -1 and the selector stays visible.
		if (NtContext.getInstance() != null
				&& NtContext.getInstance().getUserInfo() != null) {
			gender = NtContext.getInstance().getUserInfo().getGenderId();
		}
		// 已有性别时不再显示性别选择
		if (gender == 0 || gender == 1) {
			llGenderSelect.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CardsFace");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CardsFace");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// This case is handled whatever resultCode is, so any return from CardsMain leads on to
		// MainActivity and closes this page.
		case SELECT_CARD_REQUEST:
			Intent intent = new Intent(CardsFace.this, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("sourcefrom", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			CardsFace.this.finish();
			break;
		case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
			// The camera writes into tempFile through EXTRA_OUTPUT, so the file URI rather than
			// data is passed on to cropping; only RESULT_OK goes on.
			if (resultCode == RESULT_OK)
				startPhotoZoom(Uri.fromFile(tempFile));
			break;
		case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时，重新调整图片大小
			// For the gallery, the picked image's URI comes back in data and is cropped directly;
			// tempFile is not used here.
			if (data != null)
				startPhotoZoom(data.getData());
			break;
		case PHOTO_REQUEST_CUT:// 返回的结果
			if (data != null)
				setPicToView(data);
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Each gender button highlights itself and grays the other, so the visible choice always
		// matches the gender field.
		switch (v.getId()) {
		case R.id.iv_face:
			showPicDialog();
			break;
		case R.id.bt_face_male:
			btMale.setBackgroundResource(R.drawable.shape_blue);
			btFemale.setBackgroundResource(R.drawable.shape_gray);
			gender = 0;
			break;
		case R.id.bt_face_female:
			btFemale.setBackgroundResource(R.drawable.shape_red);
			btMale.setBackgroundResource(R.drawable.shape_gray);
			gender = 1;
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClicked(int nItemId) {
		// Item 53 submits the gender and portrait; item 54 closes the page.
		switch (nItemId) {
		case 53:
			setUserCardUserInfo();
			break;
		case 54:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * 创建保存图片的文件
	 * 
	 * @return 图片文件，没有外部存储时为null
	 */
	private File getPhotoFile() {
		// Returns null when external storage is not mounted, and both dialog buttons check for
		// that. The name is "IMG_" plus date and time to the second, so two captures in the same
		// second reuse one file. createNewFile runs only when the file is absent, and a failure
		// there is only logged while the file object is still returned.
		File file = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			String pathName = Environment.getExternalStorageDirectory()
					.getPath() + "/DCIM/Camera";
			/** 保存的确切位置 **/
			File filePic = new File(pathName);
			if (!filePic.exists()) {
				filePic.mkdirs();
			}
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
			file = new File(filePic, dateFormat.format(date) + ".jpg");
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
	 * 裁剪图片方法实现，调用系统的裁剪
	 * 
	 * @param uri
	 *            要裁剪的图片
	 */
	private void startPhotoZoom(Uri uri) {
		// Asks the system crop activity for a 1:1 crop sized USER_BIGIMG on each side. return-data
		// true makes the cropped bitmap come back in the result extras under "data", which
		// setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// 裁剪时是否保留图片的比例，这里的比例是1:1
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出图片尺寸
		intent.putExtra("outputX", ServerFinals.USER_BIGIMG);
		intent.putExtra("outputY", ServerFinals.USER_BIGIMG);
		intent.putExtra("return-data", true);
		// 采用ForResult打开
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 头像dialog
	 */
	private void showPicDialog() {
		// The positive button starts the camera and the negative one the gallery. Both call
		// getPhotoFile first and go on only when it is non-null, so neither source opens without
		// mounted external storage.
		picDialog = new AlertDialog.Builder(this).setTitle("头像设置")
				.setPositiveButton("拍照", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tempFile = getPhotoFile();
						if (tempFile != null) {
							// 指定开启系统相机的Action
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 指定调用相机拍照后照片的储存路径
							intentFromCapture.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(tempFile));
							startActivityForResult(intentFromCapture,
									PHOTO_REQUEST_TAKEPHOTO);
						} else {
							Toast.makeText(CardsFace.this,
									"上传图片",
									Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNegativeButton("相册", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tempFile = getPhotoFile();
						if (tempFile != null) {
							// 调用系统的相册
							Intent intentFromGallery = new Intent(
									Intent.ACTION_PICK, null);
							intentFromGallery
									.setDataAndType(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											"image/*");
							startActivityForResult(intentFromGallery,
									PHOTO_REQUEST_GALLERY);
						} else {
							Toast.makeText(CardsFace.this,
									"获取图片失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}).show();
	}

	/**
	 * 保存裁剪之后的图片到ImageView数据
	 * 
	 * @param picdata
	 *            裁剪返回的数据
	 */
	private void setPicToView(Intent picdata) {
		// With no extras, the earlier picture and Base64 string are kept. Otherwise the bitmap is
		// encoded for the "img" upload parameter and shown in the face view.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// 裁剪结果以Bitmap形式返回
			Bitmap bitmap = extras.getParcelable("data");
			userCutPicByteStr = ImageUtil.getBitmapStrBase64(bitmap);
			// 设置到ImageView上
			ivFace.setImageBitmap(bitmap);
		}

	}

	/**
	 * 头像修改
	 * */
	private void setUserCardUserInfo() {
		// The network check comes first. The ProcessingDialog is created before validation and
		// dismissed on each early return.
		if (NetUtil.isConnnected(this)) {
			pDialog = new ProcessingDialog(this);
			pDialog.setMessage("正在提交。。。");

			// Gender is validated before the picture, so only the first missing item is reported.
			if (gender == 0 || gender == 1) {
			} else {
				if (pDialog != null) {
					pDialog.dismiss();
				}
				T.show(this, "请选择性别", Toast.LENGTH_SHORT);
				return;
			}
			if (userCutPicByteStr != null && !userCutPicByteStr.isEmpty()) {

			} else {
				if (pDialog != null) {
					pDialog.dismiss();
				}
				T.show(this, "请上传一张头像", Toast.LENGTH_SHORT);
				return;
			}
			// The request carries two form fields: gender as "0" or "1" and img as the Base64
			// portrait.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("gender", String.valueOf(gender)));
			params.add(new BasicNameValuePair("img", userCutPicByteStr));
			CWebService.reqSessionHandler(this,
					ServerFinals.WS_UPDATECARDGAMEBASE,
					params,
					new CWebService.WebHandlerCallBack() {
						@Override
						public void callBack(String result) {
							// The dialog is dismissed before the result is examined, so it closes
							// on every outcome, including an empty response.
							if (pDialog != null) {
								pDialog.dismiss();
							}
							if (result == null || result.isEmpty()) {
								T.show(CardsFace.this, "失败，请重新操作。",
										Toast.LENGTH_SHORT);
							} else {
								try {
									JSONObject jo = new JSONObject(result);
									// resultcode is read as a string and parsed. 0 shows "not
									// found", a negative value shows "failed", and a positive
									// value parses "result" as a nested JSON string. A missing key
									// or a non-numeric code falls into the catch and is only
									// logged, with no message to the user.
									if (Integer.valueOf((String) jo.getString("resultcode")) == 0) {
										T.show(CardsFace.this, "记录未找到，请重新操作。",
												Toast.LENGTH_SHORT);
									} else if (Integer.valueOf((String) jo
											.getString("resultcode")) < 0) {
										T.show(CardsFace.this,
												"修改失败，请重新操作。",
												Toast.LENGTH_SHORT);
									} else {
										String resultStr = jo
												.getString("result");
										JSONObject resultJo = new JSONObject(
												resultStr);
										// Only when gender is at least 0 and portrait is non-empty
										// does the code store both in the shared user info, with
										// the portrait passed through Tool.decode, and move on.
										// Otherwise nothing more happens after the dialog closes.
										if (resultJo.getInt("gender") >= 0
												&& resultJo
														.getString("portrait") != null
												&& !resultJo.getString(
														"portrait").isEmpty()) {
											NtContext
													.getInstance()
													.getUserInfo()
													.setGenderId(
															resultJo.getInt("gender"));
											NtContext
													.getInstance()
													.getUserInfo()
													.setCardPortrait(
															Tool.decode(resultJo
																	.getString("portrait")));
											Intent i = new Intent(
													CardsFace.this,
													CardsMain.class);
											// It is started with SELECT_CARD_REQUEST so that its
											// return triggers the MainActivity step in
											// onActivityResult.
											startActivityForResult(i,
													SELECT_CARD_REQUEST);
										}

									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					});
		} else {
			T.show(this, "网络无法连接，请检查网络。。。",
					Toast.LENGTH_SHORT);
			return;
		}
	}
}
