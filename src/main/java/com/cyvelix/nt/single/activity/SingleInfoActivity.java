/*
 * Collects one single person's profile through a form, checks that every required field is set,
 * and posts it with a Base64 portrait to the ServerFinals.WS_ADDFULLSINGLE web service. onCreate
 * receives or builds a SingleInfo and paints each row from it. Text rows open WEditText through
 * startActivityForResult, while selection rows open popups that post back through handler; both
 * paths write into the same singleInfo and refresh its TextView. The photo comes from the camera
 * or the gallery, is compressed and is kept in currentPhotoBitmap. Submission can start from the
 * title bar or the go action, and on success the activity finishes and returns the updated
 * SingleInfo.
 */
package com.cyvelix.nt.single.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.WEditText;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.SingleInfo;
import com.cyvelix.nt.single.bean.Single;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.single.utils.DateUtil;
import com.cyvelix.nt.single.utils.ImageUtil;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * Serves as the click listener for every form row and as the title bar callback, so onClick and
 * onItemClicked can both start the same submission.
 */
public class SingleInfoActivity extends BaseActivity implements View.OnClickListener, ITitleBarCallback {

	private CommonTitleBar titleBar;
	private LinearLayout phoneSplitLine;
	private LinearLayout phoneLine;
	private LinearLayout nameLine;
	private LinearLayout genderLine;
	private LinearLayout heightLine;
	private LinearLayout birthLine;
	private LinearLayout homeLine;
	private LinearLayout placeLine;
	private LinearLayout degreeLine;
	private LinearLayout jobLine;
	private LinearLayout othersLine;

	private TextView phoneText;
	private TextView nameText;
	private TextView genderText;
	private TextView heightText;
	private TextView birthText;
	private TextView homeText;
	private TextView placeText;
	private TextView degreeText;
	private TextView jobText;
	private TextView othersText;
	private ImageView photoImage;
	/**
	 * Holds the decoded portrait that is actually uploaded; submission is refused while it is
	 * null, whatever bitmapStr holds.
	 */
	private Bitmap currentPhotoBitmap;

	/**
	 * These only keep a reference to the last popup opened; each tap on a row builds a new one.
	 */
	private SelectTextArrayActivity heightPopup;
	private SelectTextArrayActivity genderPopup;
	private SelectTextArrayActivity degreePopup;
	private SelectDateActivity birthPopup;
	private SelectDistrictActivity homePopup;
	private SelectDistrictActivity placePopup;

	/**
	 * The shared model of the form: every editor result, popup message and photo pick writes here,
	 * and submission reads only from here, never from the TextViews.
	 */
	private SingleInfo singleInfo;
	/**
	 * Copied into singleInfo; it stays zero when neither the intent nor AppManager supplies a
	 * positive value.
	 */
	private int fullSingleObjectId;
	private int singleUserId;
	private String singlePhone;

	/**
	 * Starts at zero and is replaced by the server-assigned id after a successful submit.
	 */
	private int fullSingleId;
	/**
	 * Decides whether the phone row is shown; it defaults to 4 when the intent lacks the extra.
	 */
	private int type;

	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private Dialog picDialog;

	private ProcessingDialog pDialog;
	/**
	 * Blocks a second submission while one is in flight; it is reset on every validation failure
	 * and when the server callback arrives.
	 */
	private boolean isSubmit;

	/**
	 * Applies the choices posted by the popups: msg.what selects which singleInfo field is set and
	 * which TextView is refreshed, and unknown codes are ignored.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj must be an Integer that indexes IConstants.singleGenders.
			case 1:
				singleInfo.setSinglegender((Integer) msg.obj);
				genderText.setText(IConstants.singleGenders[singleInfo.getSinglegender()]);
				break;
			case 2:
				singleInfo.setSingleheight((Integer) msg.obj);
				heightText.setText(String.valueOf(singleInfo.getSingleheight()));
				break;
			case 3:
				singleInfo.setSinglebirth(String.valueOf(msg.obj));
				birthText.setText(singleInfo.getSinglebirth());
				break;
			// Expects "name-id" text. For example, "X-12" sets the native address to "X" and its
			// id to 12. The second part must parse as an integer, or Integer.valueOf throws. Case
			// 5 uses the same format for the live address.
			case 4:
				String[] hometemp = String.valueOf(msg.obj).split("-");
				singleInfo.setSinglenativeaddrid(Integer.valueOf(hometemp[1]));
				singleInfo.setSinglenativeaddr(hometemp[0]);
				homeText.setText(singleInfo.getSinglenativeaddr());
				break;
			case 5:
				String[] placetemp = String.valueOf(msg.obj).split("-");
				singleInfo.setSingleliveaddrid(Integer.valueOf(placetemp[1]));
				singleInfo.setSingleliveaddr(placetemp[0]);
				placeText.setText(singleInfo.getSingleliveaddr());
				break;
			case 6:
				singleInfo.setSingleeducationid((Integer) msg.obj);
				degreeText.setText(IConstants.degrees[singleInfo.getSingleeducationid()]);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_single);

		fullSingleId = 0;
		type = getIntent().getIntExtra("type", 4);
		fullSingleObjectId = getIntent().getIntExtra("fullsingleobjectid", 0);
		singleUserId = getIntent().getIntExtra("singleuserid", 0);
		singlePhone = getIntent().getStringExtra("singlephone");
		// A SingleInfo passed by the caller wins; the separate extras only seed a new one when
		// none is passed.
		singleInfo = getIntent().getParcelableExtra("singleinfo");
		if (singleInfo == null) {
			singleInfo = new SingleInfo();
			singleInfo.setType(type);
			singleInfo.setFullsingleid(fullSingleId);
			singleInfo.setSingleuserid(singleUserId);
			singleInfo.setFullsingleobjectid(fullSingleObjectId);
			singleInfo.setSingleuserPhone(singlePhone);
			singleInfo.setSinglename("");
			// -1 marks gender, height, address ids and education as not chosen;
			// sendAddSingleRequest rejects any of them that is still below zero.
			singleInfo.setSinglegender(-1);
			singleInfo.setSinglebirth("");
			singleInfo.setSingleheight(-1);
			singleInfo.setSinglenativeaddrid(-1);
			singleInfo.setSinglenativeaddr("");
			singleInfo.setSingleliveaddrid(-1);
			singleInfo.setSingleliveaddr("");
			singleInfo.setSingleeducationid(-1);
			singleInfo.setSingleposition("");
			singleInfo.setSingledesc("");
			singleInfo.setBitmapStr("");
		}
		// A positive object id from the intent takes priority, then a positive one held by
		// AppManager; otherwise the existing value stays.
		if (fullSingleObjectId > 0) {
			singleInfo.setFullsingleobjectid(fullSingleObjectId);
		} else {
			if (AppManager.getInstance().getFullsingleobjectid() > 0) {
				fullSingleObjectId = AppManager.getInstance().getFullsingleobjectid();
				singleInfo.setFullsingleobjectid(fullSingleObjectId);
			}
		}
		// Re-reads the working fields from singleInfo, so a parcelled SingleInfo overrides the
		// individual extras. For example, its type decides the phone row's visibility below.
		if (singleInfo != null) {
			fullSingleId = singleInfo.getFullsingleid();
			type = singleInfo.getType();
			singleUserId = singleInfo.getSingleuserid();
			fullSingleObjectId = singleInfo.getFullsingleobjectid();
			singlePhone = singleInfo.getSingleuserPhone();
		}

		titleBar = new CommonTitleBar();
		titleBar.init(this, getResources().getString(R.string.single_info), this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);
		titleBar.setRigthButtonImage(R.drawable.right);
		titleBar.setLeftButtonImage(R.drawable.back);

		phoneSplitLine = (LinearLayout) findViewById(R.id.phone_split_line);
		phoneLine = (LinearLayout) findViewById(R.id.phone_line);
		nameLine = (LinearLayout) findViewById(R.id.name_line);
		genderLine = (LinearLayout) findViewById(R.id.gender_line);
		birthLine = (LinearLayout) findViewById(R.id.birth_line);
		heightLine = (LinearLayout) findViewById(R.id.height_line);
		homeLine = (LinearLayout) findViewById(R.id.home_line);
		placeLine = (LinearLayout) findViewById(R.id.place_line);
		degreeLine = (LinearLayout) findViewById(R.id.degree_line);
		jobLine = (LinearLayout) findViewById(R.id.job_line);
		othersLine = (LinearLayout) findViewById(R.id.others_line);
		phoneText = (TextView) findViewById(R.id.phone);
		nameText = (TextView) findViewById(R.id.name);
		genderText = (TextView) findViewById(R.id.gender);
		birthText = (TextView) findViewById(R.id.birth);
		heightText = (TextView) findViewById(R.id.height);
		homeText = (TextView) findViewById(R.id.home);
		placeText = (TextView) findViewById(R.id.place);
		degreeText = (TextView) findViewById(R.id.degree);
		jobText = (TextView) findViewById(R.id.job);
		othersText = (TextView) findViewById(R.id.others);
		photoImage = (ImageView) findViewById(R.id.photo);
		if (singleInfo != null) {
			// Rebuilds the preview from the stored file path or content URI, so a form reopened
			// with a saved photo can be submitted without picking again.
			if (!TextUtils.isEmpty(singleInfo.getBitmapStr())) {
				Bitmap b = ImageUtil.pathToBitmap(this, singleInfo.getBitmapStr());
				currentPhotoBitmap = b;
				photoImage.setImageBitmap(b);
			}
			if (!TextUtils.isEmpty(singleInfo.getSingleuserPhone())) {
				phoneText.setText(singleInfo.getSingleuserPhone());
			} else {
				phoneText.setText("未填写");
			}
			if (!TextUtils.isEmpty(singleInfo.getSinglename())) {
				nameText.setText(singleInfo.getSinglename());
			} else {
				nameText.setText("未填写");
			}
			// Only 0 and 1 are displayed as genders; -1 or any other value shows the unselected
			// placeholder.
			if (singleInfo.getSinglegender() == 0 || singleInfo.getSinglegender() == 1) {
				genderText.setText(singleInfo.getSinglegender() == 1 ? "女" : "男");
			} else {
				genderText.setText("未选择");
			}
			// Shows the age that DateUtil.getDifferYear computes from the birth string, plus a
			// suffix, rather than the date itself.
			if (!TextUtils.isEmpty(singleInfo.getSinglebirth())) {
				birthText.setText(new StringBuilder(String.valueOf(DateUtil.getDifferYear(singleInfo.getSinglebirth()))).append("岁").toString());
			} else {
				birthText.setText("未选择");
			}
			// A height of 0 or -1 both display as unset, while submission only rejects negative
			// values.
			if (singleInfo.getSingleheight() > 0) {
				heightText.setText(new StringBuilder(String.valueOf(singleInfo.getSingleheight())).append("CM").toString());
			} else {
				heightText.setText("未选择");
			}
			if (!TextUtils.isEmpty(singleInfo.getSinglenativeaddr())) {
				homeText.setText(singleInfo.getSinglenativeaddr());
			} else {
				homeText.setText("未选择");
			}
			if (!TextUtils.isEmpty(singleInfo.getSingleliveaddr())) {
				placeText.setText(singleInfo.getSingleliveaddr());
			} else {
				placeText.setText("未选择");
			}
			// Indexes IConstants.degrees directly, so a stored id must lie inside that array.
			if (singleInfo.getSingleeducationid() >= 0) {
				degreeText.setText(IConstants.degrees[singleInfo.getSingleeducationid()]);
			} else {
				degreeText.setText("未选择");
			}
			if (!TextUtils.isEmpty(singleInfo.getSingleposition())) {
				jobText.setText(singleInfo.getSingleposition());
			} else {
				jobText.setText("未填写");
			}
			if (!TextUtils.isEmpty(singleInfo.getSingledesc())) {
				othersText.setText(singleInfo.getSingledesc());
			}
		}

		// The phone row appears only for types 2, 3 and 4, including the default of 4.
		if (type == 2 || type == 3 || type == 4) {
			phoneLine.setVisibility(View.VISIBLE);
			phoneSplitLine.setVisibility(View.VISIBLE);
		} else {
			phoneLine.setVisibility(View.GONE);
			phoneSplitLine.setVisibility(View.GONE);
		}
		isSubmit = false;
		photoImage.setOnClickListener(this);
		phoneLine.setOnClickListener(this);
		nameLine.setOnClickListener(this);
		genderLine.setOnClickListener(this);
		birthLine.setOnClickListener(this);
		heightLine.setOnClickListener(this);
		homeLine.setOnClickListener(this);
		placeLine.setOnClickListener(this);
		degreeLine.setOnClickListener(this);
		jobLine.setOnClickListener(this);
		othersLine.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		Tool.hideSoft(this);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// Each text row opens WEditText with a request code that onActivityResult maps back to a
		// field: 117 for phone, 104 for name, 105 for job and 106 for description.
		switch (v.getId()) {
		case R.id.phone_line:
			// An empty value and the placeholder string both count as unset. In that case the tip
			// resource is sent as content and hinted is 1, so WEditText can tell it apart from
			// real text.
			boolean flag = false;
			String phoneStr = "";
			if (singleInfo != null && !TextUtils.isEmpty(singleInfo.getSingleuserPhone()) && !singleInfo.getSingleuserPhone().equals("未填写")) {
				phoneStr = singleInfo.getSingleuserPhone();
			} else {
				flag = true;
			}
			if (flag) {
				phoneStr = getResources().getString(R.string.tip_phone);
			}
			Intent intent4 = new Intent(SingleInfoActivity.this, WEditText.class);
			Bundle bundle4 = new Bundle();
			bundle4.putString("title", getResources().getString(R.string.fullsingle_phone));
			bundle4.putString("content", phoneStr);
			bundle4.putInt("hinted", flag ? 1 : 0);
			intent4.putExtras(bundle4);
			startActivityForResult(intent4, 117);
			break;
		case R.id.name_line:
			flag = false;
			String nameStr = "";
			if (singleInfo != null && !TextUtils.isEmpty(singleInfo.getSinglename()) && !singleInfo.getSinglename().equals("未填写")) {
				nameStr = singleInfo.getSinglename();
			} else {
				flag = true;
			}
			if (flag) {
				nameStr = getResources().getString(R.string.tip_nickname);
			}
			Intent intent = new Intent(SingleInfoActivity.this, WEditText.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", getResources().getString(R.string.fullsingle_name));
			bundle.putString("content", nameStr);
			bundle.putInt("hinted", flag ? 1 : 0);
			intent.putExtras(bundle);
			startActivityForResult(intent, 104);
			break;
		// Each popup receives the handler and the current value as a string, for example "-1" when
		// nothing is chosen yet. Its picks arrive in handleMessage.
		case R.id.gender_line:
			genderPopup = new SelectTextArrayActivity(this, handler, genderText, 1, String.valueOf(singleInfo.getSinglegender()));
			break;
		case R.id.birth_line:
			birthPopup = new SelectDateActivity(this, handler, birthText, 0);
			break;
		case R.id.height_line:
			heightPopup = new SelectTextArrayActivity(this, handler, heightText, 2, String.valueOf(singleInfo.getSingleheight()));
			break;
		case R.id.home_line:
			homePopup = new SelectDistrictActivity(this, handler, homeText, 1, 1);
			break;
		case R.id.place_line:
			placePopup = new SelectDistrictActivity(this, handler, placeText, 2, 1);
			break;
		case R.id.degree_line:
			degreePopup = new SelectTextArrayActivity(this, handler, degreeText, 3, String.valueOf(singleInfo.getSingleeducationid()));
			break;
		case R.id.job_line:
			flag = false;
			String jobStr = "";
			if (singleInfo != null && !TextUtils.isEmpty(singleInfo.getSingleposition()) && !singleInfo.getSingleposition().equals("未填写")) {
				jobStr = singleInfo.getSingleposition();
			} else {
				flag = true;
			}
			if (flag) {
				jobStr = getResources().getString(R.string.tip_job);
			}
			Intent intent2 = new Intent(SingleInfoActivity.this, WEditText.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("title", getResources().getString(R.string.job));
			bundle2.putString("content", jobStr);
			bundle2.putInt("hinted", flag ? 1 : 0);
			intent2.putExtras(bundle2);
			startActivityForResult(intent2, 105);
			break;
		case R.id.others_line:
			flag = false;
			String othersStr = "";
			if (singleInfo != null && !TextUtils.isEmpty(singleInfo.getSingledesc()) && !singleInfo.getSingledesc().equals("未填写")) {
				othersStr = singleInfo.getSingledesc();
			} else {
				flag = true;
			}
			if (flag) {
				othersStr = getResources().getString(R.string.singletip_more);
			}
			Intent intent3 = new Intent(SingleInfoActivity.this, WEditText.class);
			Bundle bundle3 = new Bundle();
			bundle3.putString("title", getResources().getString(R.string.others));
			bundle3.putString("content", othersStr);
			bundle3.putInt("hinted", flag ? 1 : 0);
			// Only the description editor receives a length limit, set to 500.
			bundle3.putInt("length", 500);
			intent3.putExtras(bundle3);
			startActivityForResult(intent3, 106);
			break;
		case R.id.photo:
			showPicDialog();
			break;
		// Tapping the title bar's go action submits the form, just like item 53 in onItemClicked.
		case R.id.top_action_go_layout:
			sendAddSingleRequest();
			break;
		}
	}

	/**
	 * Checks singleInfo in a fixed order: photo, name, gender, birth, height, native address, live
	 * address, education, then position. It stops at the first missing field with that field's own
	 * message. Otherwise it sends every field through CWebService.reqSessionHandler; phone and
	 * description are sent even when empty.
	 */
	private void sendAddSingleRequest() {
		// A second tap while isSubmit is true only shows a toast; no new request starts.
		if (isSubmit) {
			T.showLong(SingleInfoActivity.this, "正在发布，请勿重复提交");
		} else {
			isSubmit = true;
			pDialog = new ProcessingDialog(SingleInfoActivity.this);
			pDialog.setMessage("正在提交。。。");
			if (singleInfo != null) {
				// Each failing check dismisses the dialog and clears isSubmit before returning, so
				// the user can fix the field and submit again.
				if (currentPhotoBitmap == null) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.portrait_null);
					return;
				}
				if (TextUtils.isEmpty(singleInfo.getSinglename())) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.name_null);
					return;
				}
				if (singleInfo.getSinglegender() < 0) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.gender_null);
					return;
				}
				if (TextUtils.isEmpty(singleInfo.getSinglebirth())) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.birth_null);
					return;
				}
				if (singleInfo.getSingleheight() < 0) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.height_null);
					return;
				}
				if (TextUtils.isEmpty(singleInfo.getSinglenativeaddr())) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.nativeaddrid_null);
					return;
				}
				if (TextUtils.isEmpty(singleInfo.getSingleliveaddr())) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.place_null);
					return;
				}
				if (singleInfo.getSingleeducationid() < 0) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.educationid_null);
					return;
				}
				if (TextUtils.isEmpty(singleInfo.getSingleposition())) {
					pDialog.dismiss();
					isSubmit = false;
					T.showLong(SingleInfoActivity.this, R.string.position_null);
					return;
				}
				// Encoding happens only after all checks pass, so an incomplete form never
				// converts the bitmap.
				String strPortraitBase64 = ImageUtil.getBitmapStrBase64(currentPhotoBitmap);
				List<NameValuePair> params = new ArrayList<NameValuePair>(0);
				params.add(new BasicNameValuePair("singleid", String.valueOf(singleInfo.getFullsingleid())));
				params.add(new BasicNameValuePair("objectid", String.valueOf(singleInfo.getFullsingleobjectid())));
				params.add(new BasicNameValuePair("type", String.valueOf(singleInfo.getType())));
				params.add(new BasicNameValuePair("singleuserid", String.valueOf(singleInfo.getSingleuserid())));
				params.add(new BasicNameValuePair("phone", singleInfo.getSingleuserPhone()));
				params.add(new BasicNameValuePair("portrait", strPortraitBase64));
				params.add(new BasicNameValuePair("name", singleInfo.getSinglename()));
				params.add(new BasicNameValuePair("gender", String.valueOf(singleInfo.getSinglegender())));
				params.add(new BasicNameValuePair("birth", singleInfo.getSinglebirth()));
				params.add(new BasicNameValuePair("height", String.valueOf(singleInfo.getSingleheight())));
				params.add(new BasicNameValuePair("nativeaddrid", String.valueOf(singleInfo.getSinglenativeaddrid())));
				params.add(new BasicNameValuePair("liveaddrid", String.valueOf(singleInfo.getSingleliveaddrid())));
				params.add(new BasicNameValuePair("educationid", String.valueOf(singleInfo.getSingleeducationid())));
				params.add(new BasicNameValuePair("position", singleInfo.getSingleposition()));
				params.add(new BasicNameValuePair("desc", singleInfo.getSingledesc()));
				// Runs once the request completes. Success needs a non-empty reply, a resultcode
				// above zero and a positive fullsingleid inside "result"; anything else shows the
				// failure toast.
				CWebService.reqSessionHandler(SingleInfoActivity.this, ServerFinals.WS_ADDFULLSINGLE, params, new CWebService.WebHandlerCallBack() {
					@Override
					public void callBack(String result) {
						if (pDialog != null) {
							pDialog.dismiss();
						}
						// Cleared before parsing, so an empty, rejected or malformed reply still
						// allows another attempt.
						isSubmit = false;
						if (TextUtils.isEmpty(result)) {
							T.showShort(SingleInfoActivity.this, "失败，请重新操作。");
						} else {
							try {
								JSONObject jo = new JSONObject(result);
								if (jo.getInt("resultcode") <= 0) {
									T.showShort(SingleInfoActivity.this, "失败，请重新操作。");
								} else {
									JSONObject resJo = jo.getJSONObject("result");
									if (resJo == null) {
										T.showShort(SingleInfoActivity.this, "失败，请重新操作。");
									} else {
										int resFullSingleId = resJo.getInt("fullsingleid");
										if (resFullSingleId <= 0) {
											T.showShort(SingleInfoActivity.this, "失败，请重新操作。");
										} else {
											// Stores the server id back into singleInfo so the
											// returned parcel carries it. For example, a new
											// profile with id 0 comes back with the assigned id.
											fullSingleId = resFullSingleId;
											singleInfo.setFullsingleid(fullSingleId);
											Single single = new Single();
											single.setName(singleInfo.getSinglename());
											// Publishes the entered name to AppManager as a
											// Single, for code that reads it from there.
											AppManager.getInstance().setSingle(single);
											T.showShort(SingleInfoActivity.this, "操作成功");
											Intent intent = new Intent();
											Bundle bundle = new Bundle();
											// Uses the "singleinfo" key, the same key onCreate
											// reads, so the caller can reopen the form with the
											// saved data.
											bundle.putParcelable("singleinfo", singleInfo);
											intent.putExtras(bundle);
											setResult(RESULT_OK, intent);
											finish();
										}
									}
								}
							} catch (Exception e) {
								// A parsing exception only prints the trace; no toast is shown and
								// the activity stays open.
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				pDialog.dismiss();
				isSubmit = false;
				return;
			}

		}
	}

	/**
	 * Offers the camera or the gallery; each result comes back in onActivityResult under
	 * PHOTO_REQUEST_TAKEPHOTO or PHOTO_REQUEST_GALLERY.
	 */
	private void showPicDialog() {
		picDialog = new AlertDialog.Builder(this).setTitle("头像设置").setPositiveButton("拍照", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Without external storage the camera never starts, and the tap only closes the
				// dialog.
				if (FileUtils.existSDCard()) {
					String sdDir = Environment.getExternalStorageDirectory() + "/Examplesoft/examplesoft/tmp/";
					File dirFile = new File(sdDir);
					if (!dirFile.exists()) {
						dirFile.mkdirs();
					}
					// Naming by millisecond timestamp gives each shot its own file in the
					// temporary directory, which is created first if missing.
					File file = new File(sdDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
					// Kept in the path field because the camera is told to write to this file;
					// onActivityResult decodes the photo from this path.
					path = file.getPath();
					Uri imageUri = Uri.fromFile(file);
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(openCameraIntent, PHOTO_REQUEST_TAKEPHOTO);
				}
			}
		}).setNegativeButton("相册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
			}
		}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_GALLERY:
				try {
					// 从相册里面取照片
					Uri uri = data.getData();
					// Reads the picked content through the ContentResolver and compresses it with
					// ImageUtil.comp. It keeps the URI string in bitmapStr so onCreate can reload
					// the photo later.
					ContentResolver cr = this.getContentResolver();
					InputStream is = cr.openInputStream(uri);
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					bitmap = ImageUtil.comp(bitmap);
					photoImage.setImageBitmap(bitmap);
					currentPhotoBitmap = bitmap;
					singleInfo.setBitmapStr(uri.toString());
					is.close();
				} catch (Exception e) {
					// Any failure clears the preview and currentPhotoBitmap, which blocks
					// submission until another photo is chosen.
					photoImage.setImageBitmap(null);
					currentPhotoBitmap = null;
					e.printStackTrace();
				}
				break;
			case PHOTO_REQUEST_TAKEPHOTO:
				try {
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					bitmap = ImageUtil.comp(bitmap);
					// Rotation is applied after compression, using a filtered copy of the bitmap.
					// For example, EXIF ROTATE_90 turns a 300x400 bitmap into 400x300 so the photo
					// appears upright.
					int angle = getExifOrientation(path);
					if (angle != 0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(angle);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					}
					photoImage.setImageBitmap(bitmap);
					currentPhotoBitmap = bitmap;
					singleInfo.setBitmapStr(path);
				} catch (Exception e) {
					photoImage.setImageBitmap(null);
					currentPhotoBitmap = null;
					e.printStackTrace();
				}
				break;
			// Editor results carry the text in the "content" extra, which replaces the field
			// directly and is shown as entered.
			case 104:
				singleInfo.setSinglename(data.getStringExtra("content"));
				nameText.setText(singleInfo.getSinglename());
				break;
			case 105:
				singleInfo.setSingleposition(data.getStringExtra("content"));
				jobText.setText(singleInfo.getSingleposition());
				break;
			case 106:
				singleInfo.setSingledesc(data.getStringExtra("content"));
				othersText.setText(singleInfo.getSingledesc());
				break;
			case 117:
				singleInfo.setSingleuserPhone(data.getStringExtra("content"));
				phoneText.setText(singleInfo.getSingleuserPhone());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Written when the camera is launched and read when its result arrives; it is empty until
	 * then.
	 */
	private String path = "";

	/**
	 * Maps the EXIF orientation tag to clockwise degrees for Matrix.postRotate.
	 */
	private int getExifOrientation(String filepath) {
		int degree = 0;
		ExifInterface exif = null;

		try {
			exif = new ExifInterface(filepath);
		} catch (IOException ex) {
			L.e("test", "cannot read exif:" + ex);
		}

		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			// Unreadable EXIF, a missing tag (-1) and any value other than the three rotations,
			// such as mirrored ones, all give 0, so no rotation is applied.
			if (orientation != -1) {
				// We only recognize a subset of orientation tag values.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}

			}
		}

		return degree;
	}

	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		case 53:
			sendAddSingleRequest();
			break;
		case 54:
			Intent resultIntent = new Intent();
			resultIntent.putExtra("singleinfo", singleInfo);
			setResult(RESULT_OK, resultIntent);
			finish();
			break;
		default:
			break;
		}
	}
}
