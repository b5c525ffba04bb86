/*
 * Lets the user pick one of their own goods, or start a new one, while building a post. The goods
 * of the current user id are loaded from the web service into a SparseArray, which backs both the
 * list adapter and the row click handler. Tapping a row opens DynamicPublish_4 with that goods'
 * id, name, header, Alipay account and up to four spec name/price pairs. Tapping the new-goods row
 * opens the same screen with goodsid 0. Any RESULT_OK coming back is forwarded as this activity's
 * own result, and the screen then closes.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.DynamicPublish_3Adapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.Goods;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 生成动态时，商品选择/ 新建
 */
public class DynamicPublish_3 extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private RelativeLayout titleLeftRel;// 返回外层布局
	private RelativeLayout titleRightRel;// next 外层布局
	private ImageView titleLeftImage;// 返回按钮
	private ImageView titleRightImage;// next 按钮
	private LinearLayout newGoodsLine;// 新建商品;
	private TextView titleRight;// next 文本
	private TextView titleCenter; // 标题文本
	private ListView panelListView;// 选择商品列表
	private ImageView loadingImage;// 加载中动画区域
	private LinearLayout loadingLine;// 加载中布局文件
	private Animation loadingAnim;// 加载中动画

	private String title;// 标题
	/**
	 * Taken from the "defaultid" extra, or -1 when the caller did not set one.
	 */
	private int defaultId;// 默认选中商品id

	/**
	 * Request code for the new-goods path. Row taps use 3 instead, and onActivityResult handles
	 * both the same way.
	 */
	private static final int SELECT_GOODS_REQUEST = 1;// 选择商品(新建-修改)
	public static final int PANELTYPESOURCE_GOODS = 3;// 选择商品
	/**
	 * Keys are the consecutive list positions 0, 1, 2… given out while parsing, so a ListView
	 * position can be used directly as the key in onItemClick.
	 */
	private SparseArray<Goods> itemSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_dynamic_publish_3);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  

		Intent intent = this.getIntent();
		// The title comes from the starting intent and may be null if the caller left it out.
		title = intent.getStringExtra("title");
		defaultId = intent.getIntExtra("defaultid", -1);

		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);

		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText(title);
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);

		newGoodsLine = (LinearLayout) findViewById(R.id.newgoods_line);
		panelListView = (ListView) findViewById(R.id.panel_listview);
		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);
		// The list stays hidden until the goods request finishes and showUI runs.
		panelListView.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);

		/* 加载动画 */
		loadingAnim = (Animation) AnimationUtils.loadAnimation(this,
				R.anim.loading_3);
		/* 创建一个插值器 */
		LinearInterpolator lin = new LinearInterpolator();
		/* 把插值器设进动画 */
		loadingAnim.setInterpolator(lin);
		if (loadingAnim != null) {
			loadingImage.startAnimation(loadingAnim);// 开始动画
			loadingAnim.startNow();// 让动画生效
		}

		setGoodsAdapter();

		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
		newGoodsLine.setOnClickListener(newGoodsLineClickLis);
		panelListView.setOnItemClickListener(this);
	}

	private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener() {

		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Sends goodsid 0 under the "goodsid" key, while row taps send the real id under "id" along
	 * with the goods details.
	 */
	private View.OnClickListener newGoodsLineClickLis = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent(DynamicPublish_3.this,
					DynamicPublish_4.class);// 生成Intent实例
			Bundle bundle = new Bundle();
			bundle.putInt("goodsid", 0);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_GOODS_REQUEST);
		}
	};

	public void onItemClick(AdapterView<?> av, View v, int index, long id) {
		try {
			// index is the list position. Because keys were appended without gaps, the third row
			// (index 2) maps to the third goods that passed the filter, even if earlier JSON
			// entries were skipped.
			Goods item = itemSource.get((int) index);
			if (item != null) {
				Intent intent = new Intent(DynamicPublish_3.this,
						DynamicPublish_4.class);// 生成Intent实例
				Bundle bundle = new Bundle();

				bundle.putInt("id", item.getGoodsId());
				bundle.putString("name", item.getTitle());
				bundle.putString("header", item.getHeader());
				bundle.putString("aliacc", item.getAlipayAccount());

				// Only the first four specs are passed, as spec1..spec4, with prices turned into
				// strings (for example 12.5f becomes "12.5"). Further specs are dropped, and
				// missing ones leave their keys absent.
				if (item.getSpecs() != null) {
					if (item.getSpecs().size() >= 1) {
						bundle.putString("spec1", item.getSpecs().get(0).getName());
						bundle.putString("spec1price", String.valueOf(item
								.getSpecs().get(0).getPrice()));
					}
					if (item.getSpecs().size() >= 2) {
						bundle.putString("spec2", item.getSpecs().get(1).getName());
						bundle.putString("spec2price", String.valueOf(item
								.getSpecs().get(1).getPrice()));
					}
					if (item.getSpecs().size() >= 3) {
						bundle.putString("spec3", item.getSpecs().get(2).getName());
						bundle.putString("spec3price", String.valueOf(item
								.getSpecs().get(2).getPrice()));
					}
					if (item.getSpecs().size() >= 4) {
						bundle.putString("spec4", item.getSpecs().get(3).getName());
						bundle.putString("spec4price", String.valueOf(item
								.getSpecs().get(3).getPrice()));
					}
				}
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
			}
		} catch (Exception ex) {
			T.showShort(this, "失败，请重新操作");
			ex.printStackTrace();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// requestCode is not checked, so a RESULT_OK from either the row path or the new-goods
		// path is passed up. It carries goodsid (-1 when absent) and goodsname, and the screen
		// then closes.
		if (resultCode == RESULT_OK) {// 选择返回
			int resgoodsid = data.getIntExtra("goodsid", -1);
			String resgoodsname = data.getStringExtra("goodsname");
			Intent intent = new Intent();
			intent.putExtra("goodsid", resgoodsid);
			intent.putExtra("goodsname", resgoodsname);
			setResult(RESULT_OK, intent);// 设置返回的键值
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setGoodsAdapter() {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// MyId is sent as the uid parameter, so only that user's goods are returned.
		params.add(new BasicNameValuePair("uid", String.valueOf(MyId)));
		CWebService.reqSessionHandler(this,
				ServerFinals.WS_GETMYGOODS, params,
				new CWebService.WebHandlerCallBack() {
					public void callBack(String result) {
						if (result != null && result != "") {
							try {
								JSONObject jo = new JSONObject(result);
								if (Integer.valueOf(jo.getString("resultcode")) > 0) {
									// Counts only goods that pass the filter below, so keys stay
									// gapless even when JSON entries are skipped.
									int index = 0;// 列表中连续的位置
									JSONObject joRes = jo
											.getJSONObject("result");
									if (joRes != null) {

										// A new array is created only when "result" is present;
										// before that itemSource stays null, which showUI treats
										// like an empty array.
										itemSource = new SparseArray<Goods>();

										JSONArray jsonArr = joRes
												.getJSONArray("goods");
										for (int i = 0; i < jsonArr.length(); i++) {
											JSONObject joG = (JSONObject) jsonArr
													.opt(i);
											int gId = joG.getInt("GoodsId");
											String gName = Tool.decode(joG
													.getString("Title"));
											String gHeader = joG
													.getString("Header");
											String aliAcc = Tool.decode(joG
													.getString("AlipayAcc"));
											// Goods with an id of 0 or less, or an empty decoded
											// title, are skipped and take no list position.
											if (gId > 0
													&& !TextUtils
															.isEmpty(gName)) {
												Goods gBean = new Goods();
												gBean.setGoodsId(gId);
												gBean.setTitle(gName);
												gBean.setHeader(gHeader);
												gBean.setAlipayAccount(aliAcc);
												gBean.setChecked(false);

												List<Goods.Spec> specs = new ArrayList<Goods.Spec>();
												// A goods entry without a "Specs" array throws here,
												// which sends the whole load to the catch branch.
												JSONArray joSpecArr = joG
														.getJSONArray("Specs");
												for (int j = 0; j < joSpecArr
														.length(); j++) {
													JSONObject joSpec = (JSONObject) joSpecArr
															.opt(j);
													String gSpec = joSpec
															.getString("na");
													// Prices are read as double and narrowed to float.
													float gSpecPrice = (float) joSpec
															.getDouble("price");

													// Specs with an empty name are dropped, so the spec
													// positions passed on later count only named specs.
													if (!TextUtils
															.isEmpty(gSpec)) {
														Goods.Spec sBean = new Goods().new Spec();
														sBean.setName(gSpec);
														sBean.setPrice(gSpecPrice);
														specs.add(sBean);
													}
												}
												gBean.setSpecs(specs);

												itemSource.append(index, gBean);
												index++;
											}
										}

										// The adapter gets the same itemSource that onItemClick
										// reads, so list rows and click lookups share the same
										// keys.
										DynamicPublish_3Adapter adapter = new DynamicPublish_3Adapter(
												DynamicPublish_3.this,
												itemSource);
										panelListView.setAdapter(adapter);

										showUI();

									} else {// 没有数据
										showUI();
									}
								} else {
									showUI();
								}
							} catch (Exception ex) {
								showUI();
								ex.printStackTrace();
							}
						} else {
							showUI();
						}
					}
				});
	}

	/**
	 * This screen has no empty-state text: with no goods, both the list and the loading layout are
	 * hidden.
	 */
	private void showUI() {
		if (loadingAnim != null) {
			loadingImage.clearAnimation();// 停止动画
		}
		if (itemSource == null || itemSource.size() == 0) {
			panelListView.setVisibility(View.GONE);// 隐藏：内容布局
			loadingLine.setVisibility(View.GONE);// 隐藏：进读条
		} else {
			loadingLine.setVisibility(View.GONE);// 隐藏：进度条布局
			panelListView.setVisibility(View.VISIBLE);// 显示：内容布局
		}
	}
}
