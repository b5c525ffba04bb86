/*
 * Shows a form for writing an evaluation of one goods item, with a text of 20 to 140 characters
 * and pictures, and posts it to the add-dynamic web service. onCreate takes goodsId and goodsName
 * from the intent, shows a spinning loading view and requests the goods record. That request's
 * callback stores the returned id and name, then swaps the loading view for either the form or the
 * none text. Chosen pictures live in the static Bimp lists, which are cleared on entry, on back
 * and after a successful post. The grid, onRestart and onActivityResult all read or change those
 * lists, and the title's right button reads them when it builds the request.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.ImgGridAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.StreamTools;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ImagePopup;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class GoodsEvaluationPublish extends BaseActivity {
	private RelativeLayout titleLeftRel, titleRightRel;
	private ImageView titleLeftImage, titleRightImage;
	private TextView titleCenter, titleRight;

	private LinearLayout contentLine, loadingLine;
	private GridView selectedImgsGrid;
	private RelativeLayout goodsNameRel;
	private TextView goodsNameText;
	private EditText contentEdit;
	private TextView noneText;
	private ImageView loadingImage;
	private Animation loadingAnim;
	private ProcessingDialog pDialog;

	/**
	 * Starts as the intent extra and is overwritten by setDataSource with the server's id;
	 * setUIValue treats 0 as "no goods".
	 */
	private int goodsId;
	private String goodsName;
	private ImgGridAdapter adapter;
	private ImagePopup imagePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_goodsevaluation_publish);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		// Drops temp files and pictures left in the static Bimp state, so the grid built below
		// starts empty.
		FileUtils.deleteDir();
		Bimp.clear();

		Intent intent = getIntent();
		goodsId = intent.getIntExtra("goodsId", 0);
		goodsName = intent.getStringExtra("goodsName");
		// finish() only schedules the close, so the rest of onCreate still runs, including the
		// goods request.
		if (goodsId < 1) {
			finish();
		}

		titleLeftRel = (RelativeLayout) this.findViewById(R.id.title_left);
		titleLeftImage = (ImageView) this.findViewById(R.id.title_left_image);
		titleCenter = (TextView) this.findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) this.findViewById(R.id.title_right);
		titleRightImage = (ImageView) this.findViewById(R.id.title_right_image);
		titleRight = (TextView) this.findViewById(R.id.title_right_tv);

		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("评价");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);

		contentLine = (LinearLayout) this.findViewById(R.id.content_line);
		selectedImgsGrid = (GridView) this.findViewById(R.id.selectedimgs_grid);
		goodsNameRel = (RelativeLayout) this.findViewById(R.id.goodsname_rel);
		goodsNameText = (TextView) this.findViewById(R.id.goodsname_text);
		contentEdit = (EditText) this.findViewById(R.id.content_edit);

		// ColorDrawable(0) is fully transparent, so grid cells show no selection highlight.
		selectedImgsGrid.setSelector(new ColorDrawable(0));
		// Together with the 20-character check on submit, this keeps the posted text between 20
		// and 140 characters.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });

		noneText = (TextView) this.findViewById(R.id.none_text);
		loadingLine = (LinearLayout) this.findViewById(R.id.loading_line);
		loadingImage = (ImageView) this.findViewById(R.id.loading_inner_image);
		loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_3);
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnim.setInterpolator(lin);
		if (loadingAnim != null) {
			loadingImage.startAnimation(loadingAnim);
			loadingAnim.startNow();
		}

		// Only the loading line is visible until the goods callback runs setUIValue.
		contentLine.setVisibility(View.GONE);
		goodsNameRel.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);

		adapter = new ImgGridAdapter(this);
		// The same update runs again in onRestart, so pictures picked or removed in other
		// activities show up on return.
		adapter.update();
		selectedImgsGrid.setAdapter(adapter);

		loadGoodsDynamicMessageList();

		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		selectedImgsGrid.setOnItemClickListener(gridViewItemClickLis);

	}

	@Override
	protected void onRestart() {
		adapter.update();
		super.onRestart();
	}

	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Back discards the temp files and static picture list so the next opening of this
			// screen does not inherit them.
			Tool.hideSoft(GoodsEvaluationPublish.this);
			FileUtils.deleteDir();
			Bimp.clear();
			finish();
		}
	};

	private View.OnClickListener titleRightRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			Tool.hideSoft(GoodsEvaluationPublish.this);

			if (!NetUtil.isConnnected(GoodsEvaluationPublish.this)) {
				T.showShort(GoodsEvaluationPublish.this, "网络无法连接，请检查网络。。。");
				return;
			} else {
				String content = contentEdit.getText().toString();
				// Length counts whitespace too, so twenty spaces pass this check.
				if (content.length() < 20) {
					T.showShort(getApplication(), "评价不能少于20个字...");
					return;
				}

				// Each of the six slots gets the string for the picture at that index, or "" if
				// there is none; with 2 pictures, img1 and img2 are filled and img3 to img6 are
				// empty.
				String base64Img1 = "";
				if (Bimp.bmp.size() > 0) {
					base64Img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
				}

				String base64Img2 = "";
				if (Bimp.bmp.size() > 1) {
					base64Img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
				}

				String base64Img3 = "";
				if (Bimp.bmp.size() > 2) {
					base64Img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
				}

				String base64Img4 = "";
				if (Bimp.bmp.size() > 3) {
					base64Img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
				}

				String base64Img5 = "";
				if (Bimp.bmp.size() > 4) {
					base64Img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
				}

				String base64Img6 = "";
				if (Bimp.bmp.size() > 5) {
					base64Img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
				}

				// Content already has at least 20 characters here, so this branch is reached only
				// when it is all whitespace and no picture is chosen.
				if (Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim())) {
					if (pDialog != null) {
						pDialog.dismiss();
					}
					T.showShort(GoodsEvaluationPublish.this, "请先填写评价");
					return;
				}
				// Blocks repeat taps while the request is running; each failure path in the
				// callback makes the button clickable again, and on success the activity finishes
				// instead.
				v.setClickable(false);
				pDialog = new ProcessingDialog(GoodsEvaluationPublish.this);
				pDialog.setMessage("正在提交。。。");

				// The JSON is built by hand. Only content goes through JSONObject.quote, which
				// escapes it and adds the surrounding quotes. goodsId is an int and needs no
				// escaping. Pictures travel as the separate img1 to img6 params, which is why imgs
				// is an empty array.
				String pJson = "{";

				pJson += "\"dynamic\":{";
				pJson += "\"type\":\"5\",";
				pJson += "\"content\":" + JSONObject.quote(content) + ",";
				pJson += "\"imgs\":[],";
				pJson += "\"theme\":\"0\",";
				pJson += "\"repcontent\":\"\",";
				pJson += "\"repsource\":\"0\",";
				pJson += "\"dynid\":\"0\"";
				pJson += "},";

				pJson += "\"goods\":{";
				pJson += "\"id\":\"" + goodsId + "\",";
				pJson += "\"header\":\"\",";
				pJson += "\"title\":\"\",";
				pJson += "\"acc\":\"\",";
				pJson += "\"spec\":[]";
				pJson += "}";

				pJson += "}";

				try {
					// The whole JSON text is URL-encoded as UTF-8 before it becomes the "d"
					// parameter.
					pJson = URLEncoder.encode(pJson, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					if (pDialog != null) {
						pDialog.dismiss();
					}
					T.showShort(GoodsEvaluationPublish.this, "请先填写评价");
					e.printStackTrace();
					return;
				}

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("d", pJson));
				params.add(new BasicNameValuePair("img1", base64Img1));
				params.add(new BasicNameValuePair("img2", base64Img2));
				params.add(new BasicNameValuePair("img3", base64Img3));
				params.add(new BasicNameValuePair("img4", base64Img4));
				params.add(new BasicNameValuePair("img5", base64Img5));
				params.add(new BasicNameValuePair("img6", base64Img6));
				CWebService.reqSessionHandler(GoodsEvaluationPublish.this, ServerFinals.WS_ADDDYNAMIC, params,
						new CWebService.WebHandlerCallBack() {

							@Override
							public void callBack(String result) {
								if (pDialog != null) {
									pDialog.dismiss();
								}
								// These are reference comparisons, so an empty string that is
								// another instance goes on to the JSON parse; that parse throws
								// and the catch below shows the same failure message.
								if (result == null || result == "") {
									T.showShort(GoodsEvaluationPublish.this, "失败，请重新操作。");
									v.setClickable(true);
								} else {
									try {
										JSONObject jo = new JSONObject(result);
										// resultcode arrives as a string; 0 or less means failure,
										// and a non-numeric value throws and is handled by the
										// catch below.
										if (Integer.valueOf(jo.getString("resultcode")) <= 0) {
											T.showShort(GoodsEvaluationPublish.this, "失败，请重新操作。");
											v.setClickable(true);
										} else {
											// On success the pictures are cleared before the next
											// screen opens. finish() removes this form from the
											// back stack.
											FileUtils.deleteDir();
											Bimp.clear();

											Intent intent = new Intent(GoodsEvaluationPublish.this, LifeCircleChildPager.class);
											Bundle bundle = new Bundle();
											bundle.putInt("goodsId", goodsId);
											bundle.putString("goodsName", goodsName);
											// sourcefrom 2 is passed along with the goods id and
											// name to LifeCircleChildPager.
											bundle.putInt("sourcefrom", 2);
											intent.putExtras(bundle);
											startActivity(intent);

											finish();
										}
									} catch (Exception e) {
										T.showShort(GoodsEvaluationPublish.this, "失败，请重新操作。");
										v.setClickable(true);
										e.printStackTrace();
									}
								}
							}
						});
			}
		}
	};

	private AdapterView.OnItemClickListener gridViewItemClickLis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Tool.hideSoft(GoodsEvaluationPublish.this);

			// the cell after the last picture opens the picker
			if (position == Bimp.bmp.size()) {
				// The popup is kept in a field so onActivityResult can read the path of the photo
				// it took.
				imagePopup = new ImagePopup(GoodsEvaluationPublish.this, selectedImgsGrid);
			} else {
				// Every other position indexes Bimp.bmp, and PhotoActivity receives that index as
				// "ID".
				Intent intent = new Intent(GoodsEvaluationPublish.this, PhotoActivity.class);
				intent.putExtra("ID", position);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Only request code 0 is handled; a photo path is added only while fewer than six are
			// held, which matches the six upload slots.
			if (Bimp.drr.size() < 6 && resultCode == RESULT_OK) {
				if (imagePopup != null && !TextUtils.isEmpty(imagePopup.getTakePicPath())) {
					Bimp.drr.add(imagePopup.getTakePicPath());
				}
			}
			break;
		}
	}

	private void loadGoodsDynamicMessageList() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(goodsId)));

		// The callback always runs setDataSource and then setUIValue, so the loading view is
		// replaced even when the request fails.
		CWebService.reqSessionHandler(GoodsEvaluationPublish.this, ServerFinals.WS_GETGOODS, params,
				new CWebService.WebHandlerCallBack() {

					@Override
					public void callBack(String result) {
						GoodsEvaluationPublish.this.setDataSource(result);
						GoodsEvaluationPublish.this.setUIValue();
					}
				});
	}

	private void setDataSource(String jsonResult) {
		try {
			// Null or empty results, a non-positive resultcode and JSON errors all leave goodsId
			// and goodsName unchanged.
			if (jsonResult == null || jsonResult == "") {
				;
			} else {
				JSONObject jo = new JSONObject(jsonResult);
				if (Integer.valueOf(jo.getString("resultcode")) > 0) {
					JSONObject resJo = jo.getJSONObject("result");
					if (resJo != null) {
						goodsId = resJo.getInt("id");
						// The name from the server goes through Tool.decode before it is stored
						// and shown.
						goodsName = Tool.decode(resJo.getString("name"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the spinner and shows either the form or the none text.
	 */
	private void setUIValue() {
		if (loadingAnim != null) {
			loadingImage.clearAnimation();
		}

		// After a failed load the values from the intent remain. For example, an intent with
		// goodsId 7 and a non-empty name still shows the form with that name, while a missing name
		// shows the none text.
		if (goodsId == 0 || TextUtils.isEmpty(goodsName)) {
			contentLine.setVisibility(View.GONE);
			goodsNameRel.setVisibility(View.GONE);
			loadingLine.setVisibility(View.GONE);
			noneText.setVisibility(View.VISIBLE);
		} else {
			loadingLine.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			contentLine.setVisibility(View.VISIBLE);
			goodsNameRel.setVisibility(View.VISIBLE);
			goodsNameText.setText(goodsName);
		}
	}

}
