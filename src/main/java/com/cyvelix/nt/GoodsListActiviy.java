/*
 * Shows a paged, pull-to-refresh grid of goods for one theme, fetched from the web service and
 * cached through two content providers. onCreate reads the theme from the launching intent and
 * calls initUI, which starts the loading animation and asks loadGoodsList for the first page. The
 * web callback runs setDataSource to parse the JSON into goodsList and the providers, then
 * switches between the loading view, the empty text and the grid. The grid's pull listeners, the
 * Handler and the theme dialog all re-enter this same path. selectThemeId is the theme actually
 * requested, while themeId is what gets forwarded to the dynamic list and the dialog.
 */
package com.cyvelix.nt;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.GoodsListAdapter;
import com.cyvelix.nt.adapter.PopupThemesAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.db.GoodsProvider;
import com.cyvelix.nt.db.GoodsSpecProvider;
import com.cyvelix.nt.entity.Goods;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.service.IConnectionStatusCallback;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.JsonResultUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ThemeDialog;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class GoodsListActiviy extends BaseActivity implements
		IConnectionStatusCallback {
	

	private RelativeLayout rootRel;
	private PullToRefreshGridView goodsPtrGv;
	private LinearLayout loadingLine;
	private TextView noneText;

	private Animation loadingAnim;
	private ImageView loadingImage;
	
	/**
	 * Rebuilt on each initial load around the same goodsList object, so clearing or appending to
	 * that list and then calling notifyDataSetChanged updates the grid without a new adapter.
	 */
	private GoodsListAdapter adapter;
	private List<Goods> goodsList;
	/**
	 * One-based page number: loadGoodsList resets it to 1 on every load except LOADTYPE_MORE, and
	 * the pull-up listener increments it before requesting the next page.
	 */
	private int pageIndex;
	/**
	 * Fixed at 8 by loadGoodsList and sent as "psize" with every request.
	 */
	private int pageSize;
	
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;

	private LinearLayout switchBarLine;
	private TextView leftChildText;
	private TextView rightChildText;
	private TextView leftChildLine;
	private TextView rightChildLine;
	
	
	/**
	 * Not read here except to forward it unchanged to DynamicListActiviy.
	 */
	public int sourceFrom;
	/**
	 * Sent as "tid" on every request; themeId is only brought in line with it when the goods tab
	 * is tapped.
	 */
	private int selectThemeId;
	private ThemeDialog themeDialog;
	
	
	public static final String ZICHANZIXIAO_THEMES = "zichanzixiao_themes";
	public int themeId;
	public String theme;
	private SparseArray<ItemData> themeSource;
	private PopupThemesAdapter wSpinnerAdapter;

	/**
	 * These codes also serve as Handler what values; for 0 and 3 the message obj carries a theme
	 * id.
	 */
	private static final int LOADTYPE_INIT = 0;
	private static final int LOADTYPE_REFRESH = 1;
	private static final int LOADTYPE_MORE = 2;
	//主题切换
	private static final int LOADTYPE_REINIT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_goodslist);
		
		// 接受传递的参数
		Intent intent = getIntent();
		// A missing extra yields 0, which the check below treats as no theme and closes the
		// screen.
		this.themeId = intent.getIntExtra("themeid", 0);
		this.theme = intent.getStringExtra("themename");
		this.sourceFrom = intent.getIntExtra("sourcefrom", 0);

		if (themeId <= 0) {
			finish();
		}

		rootRel = (RelativeLayout) findViewById(R.id.root_rel);
		goodsPtrGv = (PullToRefreshGridView) findViewById(R.id.goods_ptrgv);
		noneText = (TextView) findViewById(R.id.none_text);
		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);

		// 标题栏==================
		LinearLayout layout = (LinearLayout) findViewById(R.id.title_line);
		View view = LayoutInflater.from(this).inflate(R.layout.titlebar2, null,
				false);
		this.titleLeftRel = (RelativeLayout) view.findViewById(R.id.title_left);
		this.titleLeftImage = (ImageView) view
				.findViewById(R.id.title_left_image);
		this.titleCenter = (TextView) view.findViewById(R.id.title_center);
		this.titleRightRel = (RelativeLayout) view
				.findViewById(R.id.title_right);
		this.titleRightImage = (ImageView) view
				.findViewById(R.id.title_right_image);
		this.titleRight = (TextView) view.findViewById(R.id.title_right_tv);

		this.switchBarLine = (LinearLayout) view
				.findViewById(R.id.switchbar_line);
		this.leftChildText = (TextView) view.findViewById(R.id.leftchild_text);
		this.rightChildText = (TextView) view
				.findViewById(R.id.rightchild_text);
		this.leftChildLine = (TextView) view
				.findViewById(R.id.leftchildline_text);
		this.rightChildLine = (TextView) view
				.findViewById(R.id.rightchildline_text);
		
		this.titleLeftImage.setImageResource(R.drawable.back);
		// The title is the theme name from the intent and is null if that extra was not supplied.
		this.titleCenter.setText(this.theme);
		titleRightImage.setVisibility(View.GONE);
		this.titleRight.setText("筛选");

		// switchbar
		this.leftChildText.setText("动态");
		this.rightChildText.setText("商品");

		this.leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
		this.rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
		
		this.leftChildLine.setBackgroundColor(getResources().getColor(R.color.gray_light_bg));
		this.rightChildLine.setBackgroundColor(getResources().getColor(R.color.tabbarbotlineselect));

		// --------------标题栏结束------------------------------------

		this.selectThemeId = this.themeId;

		// 初始加载
		initUI(LOADTYPE_INIT);
	}

	/**
	 * Empty body, so connection status changes have no effect on this screen.
	 */
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}

	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADTYPE_INIT:
				// obj is unboxed as an Integer, and a non-positive id leaves the current theme and
				// list untouched.
				if ((Integer)msg.obj > 0) {
					selectThemeId = (Integer)msg.obj;
					initUI(LOADTYPE_INIT);
				}
				break;
			case LOADTYPE_REINIT:
				if ((Integer)msg.obj > 0) {
					selectThemeId = (Integer)msg.obj;
					initUI(LOADTYPE_REINIT);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Replaces this screen with the dynamic list for the same theme, forwarding the three extras
	 * under the keys onCreate reads, and finishes so the two lists do not pile up on the back
	 * stack.
	 */
	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				Intent intent = new Intent(GoodsListActiviy.this,
						DynamicListActiviy.class);
				Bundle bundle = new Bundle();
				bundle.putInt("themeid", themeId);
				bundle.putString("themename", theme);
				bundle.putInt("sourcefrom", sourceFrom);
				intent.putExtras(bundle);
				startActivity(intent);
				GoodsListActiviy.this.finish();
		}
	};

	/**
	 * Opens the theme picker; a pick there changes selectThemeId and reloads through initUI.
	 */
	private View.OnClickListener titleRightRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			initThemesSpinner();
		}
	};
	
	private View.OnClickListener leftChildTextClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				Intent intent = new Intent(GoodsListActiviy.this,
						DynamicListActiviy.class);
				Bundle bundle = new Bundle();
				bundle.putInt("themeid", themeId);
				bundle.putString("themename", theme);
				bundle.putInt("sourcefrom", sourceFrom);
				intent.putExtras(bundle);
				startActivity(intent);
				GoodsListActiviy.this.finish();
		}
	};
	
	/**
	 * Reloads the goods tab and copies selectThemeId into themeId, so a later switch to the
	 * dynamic list or a reopened dialog uses the newly chosen theme.
	 */
	private View.OnClickListener rightChildTextClickLis = new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// The first tap loads and attaches the animation; after that it is only restarted with
			// startNow and not attached to the image again, unlike initUI.
			if (loadingAnim == null) {
				loadingAnim = AnimationUtils.loadAnimation(
						GoodsListActiviy.this, R.anim.loading_3);
				// 线性渐变器
				LinearInterpolator lin = new LinearInterpolator();
				loadingAnim.setInterpolator(lin);
				if (loadingAnim != null) {
					loadingImage.startAnimation(loadingAnim);
					loadingAnim.startNow();
				}
			} else {
				loadingAnim.startNow();
			}
			// The grid and empty text are hidden so only the loading view shows until the web
			// callback decides what to display.
			goodsPtrGv.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			loadingLine.setVisibility(View.VISIBLE);
			
			themeId = selectThemeId;
			initIndicator();
			loadGoodsList(LOADTYPE_INIT);
		}
	};
	
	/**
	 * The loadType argument is not used: every call shows the animation and requests with
	 * LOADTYPE_INIT, so a REINIT from the Handler behaves like an initial load.
	 */
	private void initUI(final int loadType) {
		// 显示Loading动画
		if (loadingAnim == null) {
			loadingAnim = AnimationUtils.loadAnimation(GoodsListActiviy.this,
					R.anim.loading_3);
			// 线性渐变器
			LinearInterpolator lin = new LinearInterpolator();
			loadingAnim.setInterpolator(lin);
			if (loadingAnim != null) {
				loadingImage.startAnimation(loadingAnim);
				loadingAnim.startNow();
			}
		} else {
			loadingImage.startAnimation(loadingAnim);
			loadingAnim.startNow();
		}
		// 隐藏无内容Text与list视图，暂时没数据
		goodsPtrGv.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);
		
		initIndicator();
		loadGoodsList(LOADTYPE_INIT);
	}
	
	// //////////////////////////////////////

	private void loadGoodsList(final int loadType) {
		// Every type except MORE starts over; the list is cleared in place rather than replaced,
		// so an adapter already bound to it sees the empty list as soon as it is notified.
		if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH || loadType == LOADTYPE_REINIT) {
			if (goodsList == null) {
				goodsList = new ArrayList<Goods>();
			} else {
				goodsList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			// Example: the first load sends pindex=1, psize=8; two pull-ups then send pindex 2 and
			// 3, and each page is appended to the same list.
			pageIndex = 1;
			pageSize = 8;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tid", String.valueOf(this.selectThemeId)));
		params.add(new BasicNameValuePair("pindex", String.valueOf(this.pageIndex)));
		params.add(new BasicNameValuePair("psize", String.valueOf(this.pageSize)));

		// setDataSource runs first in the callback, so goodsList already holds the new rows when
		// the views below are chosen.
		CWebService.reqSessionHandler(GoodsListActiviy.this,
				ServerFinals.WS_GETGOODSLIST, params, new
				CWebService.WebHandlerCallBack() {
					@Override
					public void callBack(String result) {
						// 初始化数据
						setDataSource(result);
						if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REINIT) {
							// 停止动画
							if (loadingAnim != null) {
								loadingImage.clearAnimation();
							}
							// An empty first page shows the empty text; otherwise a fresh adapter
							// is bound and the pull listeners are registered.
							if (goodsList == null || goodsList.size() == 0) {
								goodsPtrGv.setVisibility(View.GONE);
								loadingLine.setVisibility(View.GONE);
								noneText.setVisibility(View.VISIBLE);
							} else {
								loadingLine.setVisibility(View.GONE);
								noneText.setVisibility(View.GONE);
								// 显示出list视图
								goodsPtrGv.setVisibility(View.VISIBLE);
								// 重新绑定数据源
								adapter = new GoodsListAdapter(
										GoodsListActiviy.this, goodsList);
								// 设置list的数据适配器
								goodsPtrGv.setAdapter(adapter);
                                     // The pull listeners are registered only after a non-empty
                                     // initial load, and again on each later one.
                                     goodsPtrGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
										@Override
										public void onPullDownToRefresh(
												PullToRefreshBase<GridView> refreshView) {
											// loadGoodsList also resets the page to 1 for
											// LOADTYPE_REFRESH, so this assignment and that reset
											// agree.
											pageIndex = 1;
											// 下拉刷新
											loadGoodsList(LOADTYPE_REFRESH);
										}
	
										@Override
										public void onPullUpToRefresh(
												PullToRefreshBase<GridView> refreshView) {
											// Incremented before the request and not rolled back
											// when the page comes back empty, so a further pull-up
											// asks for the page after it.
											pageIndex++;
											// 上拉添加
											loadGoodsList(LOADTYPE_MORE);
	
										}
									});
							}
						} else {
							// 下拉刷新
							if (loadType == LOADTYPE_REFRESH) {
									// The refresh has already refilled the list in place, so
									// notifying the adapter and closing the pull indicator is
									// enough.
									adapter.notifyDataSetChanged();
								goodsPtrGv.onRefreshComplete();
								
							} else if (loadType == LOADTYPE_MORE) {
								// havaContent inspects the raw response; when it reports nothing,
								// the user sees a toast, while the list keeps its earlier pages.
								boolean havaContent = JsonResultUtil.havaContent(result);
								// 当没有内容时，给个提示
								if (!havaContent) {
									
									T.showShort(
											getApplication(),
											R.string.pull_to_refresh_for_more_null);
								}

								// 设置数据
									adapter.notifyDataSetChanged();

								if (loadType == LOADTYPE_MORE || loadType == LOADTYPE_REFRESH) {
									goodsPtrGv.onRefreshComplete();
								}
							} else {
								// 停止动画
								if (loadingAnim != null) {
									loadingImage.clearAnimation();
								}
								if (goodsList == null || goodsList.size() == 0) {
									goodsPtrGv.setVisibility(View.GONE);
									loadingLine.setVisibility(View.GONE);
									noneText.setVisibility(View.VISIBLE);
								} else {
									loadingLine.setVisibility(View.GONE);
									noneText.setVisibility(View.GONE);
									goodsPtrGv.setVisibility(View.VISIBLE);
									adapter.notifyDataSetChanged();
								}
							}
						}
					}
				});
	}

	/**
	 * Blanks every label of the top pull indicator and sets the bottom one's pull label to a
	 * single dot.
	 */
	private void initIndicator() {
		ILoadingLayout startLabels = goodsPtrGv.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("");
		startLabels.setReleaseLabel("");

		// 底部
		ILoadingLayout endLabels = goodsPtrGv.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel(".");
		endLabels.setRefreshingLabel("");
		endLabels.setReleaseLabel("");
	}
	
	/**
	 * Appends to goodsList without clearing it, so whether a load replaces or extends the list is
	 * decided by loadGoodsList's clear beforehand.
	 */
	private void setDataSource(final String jsonResult) {
		List<ContentValues> goodsVals = new ArrayList<ContentValues>();
		List<ContentValues> specVals = new ArrayList<ContentValues>();
		if (jsonResult != null && jsonResult != ""){
		try {
			JSONObject jo;
			jo = new JSONObject(jsonResult);
			// The result code arrives as a string and is parsed as an int; only a positive code
			// lets parsing continue.
			if (Integer.valueOf(jo.getString("resultcode")) > 0) {
				JSONObject resJo = jo.getJSONObject("result");
				if (resJo != null) {
					JSONArray gArr = resJo.getJSONArray("goods");
					if(gArr != null) {
						for (int i = 0; i < gArr.length(); i++) {
							JSONObject gJo = (JSONObject) gArr.opt(i);
							String nick = Tool.decode(gJo.getString("NickName"));
							String portrait = gJo.getString("Portrait");
							String position = Tool.decode(gJo.getString("Position"));
							String companyName = Tool.decode(gJo.getString("CompanyName"));
							String title = Tool.decode(gJo.getString("Title"));
							String header = gJo.getString("Header");
							String alipayAcc = Tool.decode(gJo.getString("AlipayAccount"));
							final int userId = gJo.getInt("UserId");
							int companyId = gJo.getInt("CompanyId");
							final int authed = gJo.getInt("Authed");
							int goodsId = gJo.getInt("GoodsId");
							int messageCount = gJo.getInt("MessageCount");
							int zanCount = gJo.getInt("ZanCount");
							float lowestPrice = (float) gJo.getDouble("LowestPrice");
							
							// Specs for each goods entry are collected both as Spec beans and as
							// rows for the spec provider, keyed by goodsId.
							JSONArray specJoArr = gJo.getJSONArray("JSONSpec");
							if(specJoArr != null) {
								 List<Goods.Spec> specs = new ArrayList<Goods.Spec>();
								 for (int j = 0; j < specJoArr.length(); j++) {
									 JSONObject specObj = (JSONObject) specJoArr.opt(j);
									 final int specId = specObj.getInt("id");
									 String specName = specObj.getString("na");
									 float specPrice = (float) specObj.getDouble("price");
									 // A spec with an empty name is dropped from both the bean
									 // list and the stored rows.
									 if (!TextUtils.isEmpty(specName)) {
										 Goods.Spec specBean = new Goods().new Spec();
										 specBean.setId(specId);
										 specBean.setName(specName);
										 specBean.setPrice(specPrice);
										 specs.add(specBean);
										 
										 ContentValues specVal = new ContentValues();
										 specVal.put("goodsId", goodsId);
										 specVal.put("specId", specId);
										 specVal.put("name", specName);
										 specVal.put("price", specPrice);
										 specVal.put("state", 0);
										specVals.add(specVal);
									 }
								 }
							 }
							
							// Goods with a non-positive UserId are left out of the list and the
							// cache, but the spec rows gathered above for them are still kept.
							if (userId > 0) {
								Goods bean = new Goods();
								bean.setUserId(userId);
								bean.setNickName(nick);
								bean.setPortrait(portrait);
								bean.setPosition(position);
								bean.setCompanyId(companyId);
								bean.setCompanyName(companyName);
								bean.setAuthed(authed);
								bean.setGoodsId(goodsId);
								bean.setTitle(title);
								bean.setHeader(header);
								bean.setMessageCount(messageCount);
								bean.setAlipayAccount(alipayAcc);
								bean.setLowestPrice(lowestPrice);
								bean.setZanCount(zanCount);
								goodsList.add(bean);
								
								// Each cached row is tagged with the MyId value inherited from
								// BaseActivity.
								ContentValues gval = new ContentValues();
								// 标识所属用户
								gval.put("myId", MyId);
								gval.put("goodsId", goodsId);
								gval.put("userId", userId);
								gval.put("title", title);
								gval.put("header", header);
								gval.put("messageCount", messageCount);
								gval.put("alipayAccount", alipayAcc);
								gval.put("lowestPrice", lowestPrice);
								gval.put("zanCount", zanCount);
								gval.put("state", 0);
								goodsVals.add(gval);
							}
						}
						// Writes only when at least one goods row was parsed; both providers are
						// deleted with no selection and then bulk-inserted, so after a pull-up to
						// page 2 the cache holds page 2's goods, at most eight, rather than pages
						// 1 and 2.
						if (goodsVals.size() > 0) {
							// 保存到数据库
							getContentResolver().delete(
									GoodsSpecProvider.CONTENT_URI,
									null, null);
							getContentResolver().delete(
									GoodsProvider.CONTENT_URI,
									null, null);
							getContentResolver().bulkInsert(GoodsSpecProvider.CONTENT_URI,
									specVals.toArray(new ContentValues[specVals.size()]));
							getContentResolver().bulkInsert(GoodsProvider.CONTENT_URI,
									goodsVals.toArray(new ContentValues[goodsVals.size()]));
						}
					}
				}
            }
		} catch (JSONException e) {
			// Goods parsed before the failing field stay in goodsList, but nothing from this
			// response reaches the providers, because the write comes after the loop.
			e.printStackTrace();
		}}
	}
	
	/**
	 * The dialog is built with themeId, not selectThemeId, so a theme picked earlier is not the
	 * dialog's starting theme until the goods tab has been tapped.
	 */
	private void initThemesSpinner() {
		themeDialog = new ThemeDialog(this, themeId);
		themeDialog.listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {
						// With no theme data there is nothing to index by position, so the dialog
						// just closes.
						if(themeDialog.themeSource == null || themeDialog.themeSource.size() <= 0){
							themeDialog.dismiss();
							return;
						}
						ItemData item = themeDialog.themeSource.get(position);
						
						themeDialog.dismiss();						
						// Only selectThemeId changes here; themeId keeps the earlier theme until
						// the goods tab copies it over.
						selectThemeId = item.getId();
						initUI(LOADTYPE_INIT);
					}
				});
	}
}
