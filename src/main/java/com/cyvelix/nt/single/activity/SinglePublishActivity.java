/*
 * Lets the user compose a post about a chosen single person, with text of up to 300 characters, up
 * to six photos, a selected single-person record and an optional demand, and sends it to the
 * server. Photos live in Bimp's static lists: bmp holds the bitmaps the grid and the upload read,
 * and drr receives camera paths. Both are cleared after a successful post or a discard. The info
 * rows open child screens whose results onActivityResult stores in singleInfo and demand. The
 * right title button runs onToPublic, which checks the input, encodes text and bitmaps, and posts
 * them through CWebService, while isSubmit blocks a second request until the callback runs.
 */
package com.cyvelix.nt.single.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.PhotoActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.adapter.ImgGridAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.SingleInfo;
import com.cyvelix.nt.single.bean.Demand;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.StreamTools;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.cyvelix.nt.widget.ImagePopup;
import com.cyvelix.nt.widget.ProcessingDialog;
import com.cyvelix.nt.widget.PublishExitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * Implements ITitleBarCallback so that taps on the title bar buttons reach onItemClicked.
 */
public class SinglePublishActivity extends BaseActivity implements
		ITitleBarCallback {
	private CommonTitleBar titleBar;
	private EditText contentEdit;
	private ImagePopup imagePopup;
	private GridView selectedImgsGrid;
	private ConfirmDialog conDialog;
	private ImgGridAdapter adapter; // 照片控件
	private int themeId = -1; // 标签id

	/**
	 * Set to true when onToPublic starts and reset on every exit path: a failed check, an encoding
	 * error or the server callback.
	 */
	private boolean isSubmit;
	private ProcessingDialog pDialog;
	
	public static final int SELECT_SINGLEINFO_REQUEST = 113;	// 选择相亲人请求
	private RelativeLayout singleInfoRel, demmandRel;
	private TextView singleNameText, demmandText;
	
	private SingleInfo singleInfo;
	private Demand demand;
	
	private static final int SELECT_DEMMAND_REQUEST = 114;	// 选择需求请求

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_singleinfo_publish);

		// A missing extra gives 0, which replaces the -1 initializer.
		themeId = this.getIntent().getIntExtra("themeid", 0);

		titleBar = new CommonTitleBar();
		titleBar.init(this, "发布", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);
		titleBar.setRigthButtonImage(R.drawable.right);
		titleBar.setLeftButtonImage(R.drawable.back);

		contentEdit = (EditText) findViewById(R.id.single_dynamic_edit);
		selectedImgsGrid = (GridView) findViewById(R.id.single_selectedimgs_grid);
		singleInfoRel = (RelativeLayout) findViewById(R.id.single_blindinfo_rel);
		demmandRel = (RelativeLayout) findViewById(R.id.single_demmand_rel);
		singleNameText = (TextView)findViewById(R.id.single_blindname_text);
		demmandText = (TextView)findViewById(R.id.single_demmand_text);

		selectedImgsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				300) });

		isSubmit = false;

		adapter = new ImgGridAdapter(this);
		// Refreshed before binding so the grid shows any bitmaps already held in Bimp.
		adapter.update();
		selectedImgsGrid.setAdapter(adapter);
		selectedImgsGrid.setOnItemClickListener(gridViewItemClickLis);
		
		singleInfoRel.setOnClickListener(singleInfoRelClickLis);
		demmandRel.setOnClickListener(demmandRelClickLis);
	}

	/**
	 * If a single with a positive id is already chosen, it opens SingleInfoActivity with that
	 * record. Otherwise it opens PublishForListActivity with sourcefrom 1 so one can be picked.
	 * Both paths return under SELECT_SINGLEINFO_REQUEST.
	 */
	private OnClickListener singleInfoRelClickLis = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Tool.hideSoft(SinglePublishActivity.this);
			
			if(singleInfo != null && singleInfo.getFullsingleid() > 0)
			{
				Intent intent = new Intent(SinglePublishActivity.this,SingleInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("singleinfo", singleInfo);

				// The demand's object id is passed only after a demand has been chosen.
				if(demand != null)
				{
					bundle.putInt("fullsingleobjectid", demand.getFullsingleobjectid());
				}
				
				intent.putExtras(bundle);
				SinglePublishActivity.this.startActivityForResult(intent,SELECT_SINGLEINFO_REQUEST);
			}
			else
			{
				Intent intent = new Intent(SinglePublishActivity.this,PublishForListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("sourcefrom", 1);
				intent.putExtras(bundle);
				SinglePublishActivity.this.startActivityForResult(intent,SELECT_SINGLEINFO_REQUEST);
			}
		}
	};
	
	/**
	 * The current demand and single id go into the bundle only when they exist, so the demand
	 * screen can tell whether either was chosen before.
	 */
	private OnClickListener demmandRelClickLis = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Tool.hideSoft(SinglePublishActivity.this);
			
			Intent intent = new Intent(SinglePublishActivity.this,DemandInfoActivity.class);
			Bundle bundle = new Bundle();

			if(demand != null)
			{
				bundle.putParcelable("demandinfo", demand);
			}
			
			if(singleInfo != null)
			{
				bundle.putInt("fullsingleid", singleInfo.getFullsingleid());
			}

			intent.putExtras(bundle);
			SinglePublishActivity.this.startActivityForResult(intent,SELECT_DEMMAND_REQUEST);
		}
	};

	private OnItemClickListener gridViewItemClickLis = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			Tool.hideSoft(SinglePublishActivity.this);

			// The cell just past the last bitmap opens the image picker popup. With two photos,
			// positions 0 and 1 open PhotoActivity at that index, and position 2 opens the popup.
			if (position == Bimp.bmp.size()) {
				// Kept in a field so the camera result in onActivityResult can read the popup's
				// taken picture path.
				imagePopup = new ImagePopup(SinglePublishActivity.this,
						selectedImgsGrid);
			} else {
				Intent intent = new Intent(SinglePublishActivity.this,
						PhotoActivity.class);
				intent.putExtra("ID", position);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Request 0 is the camera result and -1 is RESULT_OK. A new photo path is added only
			// while fewer than 6 paths are held.
			if (Bimp.drr.size() < 6 && resultCode == -1) {
				if (imagePopup != null && !TextUtils.isEmpty(imagePopup.getTakePicPath())) {
					Bimp.drr.add(imagePopup.getTakePicPath());
				}
			}
			break;
			
		case SELECT_SINGLEINFO_REQUEST:
			
			if(data != null){
				
				// The field is replaced even when the extra is absent, and the label is then
				// cleared.
				singleInfo = data.getParcelableExtra("singleinfo");
				
				if(singleInfo != null && !TextUtils.isEmpty(singleInfo.getSinglename()))
				{
					singleNameText.setText(singleInfo.getSinglename());
				}
				else{
					singleNameText.setText("");
				}
			}
			
			break;
			
		case SELECT_DEMMAND_REQUEST:
			
			if(data != null)
			{
				demand = data.getParcelableExtra("demandinfo");
				
				if(demand != null)
				{
					// The gender value is used directly as an index into IConstants.demandGenders,
					// so it must lie within that array.
					demmandText.setText(IConstants.demandGenders[demand.getGender()]);
				}
				else{
					demmandText.setText("");
				}
			}
			
			break;
		}
	}

	@Override
	protected void onRestart() {
		// The grid is refreshed on return from PhotoActivity or the camera so that added or
		// removed photos show up.
		adapter.update();
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		Tool.hideSoft(SinglePublishActivity.this);
		// Empty text exits at once and leaves Bimp and the saved files untouched. Otherwise a
		// PublishExitDialog is built whose positive button discards the draft.
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			finish();
		} else {
			final PublishExitDialog dialog = new PublishExitDialog(this);

			dialog.setPositiveButton("放弃", new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The saved image files and the Bimp lists are dropped so the next compose
					// starts empty. The caller then receives RESULT_OK.
					FileUtils.deleteDir();
					Bimp.clear();
					Intent data = new Intent();
					setResult(RESULT_OK, data);
					finish();
				}
			});

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		case 53: // 右侧按钮
			onToPublic();
			break;
		case 54: // 左侧按钮
			onBackPressed();
			break;
		}
	}

	/**
	 * The order of checks is network, then content, then the chosen single. Only when all pass is
	 * a request sent, and its callback ends the submission.
	 */
	public void onToPublic() {
		
		if(isSubmit)
		{
			T.showLong(SinglePublishActivity.this, "正在发布，请勿重复提交");
		}
		else
		{
			// Set before any check so a tap during validation or while the request is pending gets
			// the repeat warning.
			isSubmit = true;
		
			Tool.hideSoft(SinglePublishActivity.this);
			
			if (!NetUtil.isConnnected(SinglePublishActivity.this)) {
				isSubmit = false;
				T.showShort(SinglePublishActivity.this, "网络无法连接，请检查网络。。。");
			} else {
				pDialog = new ProcessingDialog(SinglePublishActivity.this);
				pDialog.setMessage("正在提交。。。");
				
				String content = contentEdit.getText().toString();
				
				// At least one photo or non-blank text is needed. For example, three spaces with
				// no photos are rejected, though text that passes is sent untrimmed.
				if (Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim())) {
					if (pDialog != null) {
						pDialog.dismiss();
					}
					isSubmit = false;
					T.showShort(SinglePublishActivity.this, "请填写内容再发布");
				}
				else if(singleInfo == null || singleInfo.getFullsingleid() <= 0)
				{
					if (pDialog != null) {
						pDialog.dismiss();
					}
					isSubmit = false;
					T.showShort(SinglePublishActivity.this, "请补充相亲人信息");
				}
				else {
					
					try {
						// The text is percent-encoded as UTF-8 before sending, so a space becomes
						// "+".
						content = URLEncoder.encode(content, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						isSubmit = false;
						T.showShort(SinglePublishActivity.this, "请填写内容再发布");
						e.printStackTrace();
						return;
					}
					
					String img1 = "";// 图片1
					String img2 = "";// 图片2
					String img3 = "";// 图片3
					String img4 = "";// 图片4
					String img5 = "";// 图片5
					String img6 = "";// 图片6

					// Each slot takes the bitmap at its index as a string from StreamTools. Slots
					// without a bitmap are sent as empty strings, and bitmaps past index 5 are not
					// sent.
					if (Bimp.bmp.size() > 0)
						img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));

					if (Bimp.bmp.size() > 1)
						img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));

					if (Bimp.bmp.size() > 2)
						img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));

					if (Bimp.bmp.size() > 3)
						img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));

					if (Bimp.bmp.size() > 4)
						img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));

					if (Bimp.bmp.size() > 5)
						img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));

					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// The single's id is sent as a decimal string.
					params.add(new BasicNameValuePair("fullsingleid",String.valueOf(singleInfo.getFullsingleid())));
					params.add(new BasicNameValuePair("content", content));// 内容
					
					params.add(new BasicNameValuePair("img1", img1));// 图片1
					params.add(new BasicNameValuePair("img2", img2));// 图片2
					params.add(new BasicNameValuePair("img3", img3));// 图片3
					params.add(new BasicNameValuePair("img4", img4));// 图片4
					params.add(new BasicNameValuePair("img5", img5));// 图片5
					params.add(new BasicNameValuePair("img6", img6));// 图片6


					CWebService.reqSessionHandler(
							SinglePublishActivity.this,
							ServerFinals.WS_ADDFULLSINGLEDYNAMIC,
							params, new CWebService.WebHandlerCallBack() {
								@Override
								public void callBack(String result) {
									if (pDialog != null) {
										pDialog.dismiss();
									}
									// Reset before parsing so the user can retry after any
									// failure.
									isSubmit = false;
									if (result != null && !"".equals(result)) {
										try {
											JSONObject json = new JSONObject(result);

											// resultcode arrives as a string and is parsed to an
											// int, and any positive value means success. A missing
											// or non-numeric value throws, is caught and only
											// printed, so no toast appears.
											int nReturn = Integer.valueOf(json
													.getString("resultcode"));
											if (nReturn > 0) {
												FileUtils.deleteDir();
												Bimp.clear();
												// The caller receives result code 11 on success,
												// which differs from the RESULT_OK used when the
												// draft is abandoned.
												setResult(11);
												finish();
											} else {
												T.showShort(
														SinglePublishActivity.this,
														"失败，请重新操作。");

											}

										} catch (Exception ee) {
											ee.printStackTrace();
										}
									} else {
										T.showShort(
												SinglePublishActivity.this,
												"失败，请重新操作。");
									}
								}
							});
				}
			}
		}
		
		
	}

}
