/*
 * Shows the publish entry screen. A spinning loading image plays while the theme list is requested
 * from the web service. The themes with ids 1 and 5 then fill two entry panels, and the loading
 * layout is swapped for the content or for an empty-state text. Each panel opens a further publish
 * activity and passes the matching theme id in the "themeid" extra, so the ids the callback looks
 * for and the ids the click handlers send must stay in step. themeList is the shared state: the
 * callback appends to it, and showUI reads its size to choose which layout to show.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.Theme;
import com.cyvelix.nt.single.activity.SinglePublishActivity;
import com.cyvelix.nt.util.CWebService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class DynamicPublish_1 extends BaseActivity {

	private RelativeLayout titleLeftRel;// 返回外层布局
	private RelativeLayout titleRightRel;// next 外层布局
	private RelativeLayout nextSingleRel;// 单品晒外层布局
	private RelativeLayout nextRel;// 自选晒外层布局
	private ImageView titleLeftImage;// 返回按钮
	private ImageView titleRightImage;// next 按钮
	private ImageView loadingImage;// 加载中动画区域

	private TextView titleRight;// next 文本
	private TextView titleCenter; // 标题文本
	private TextView noneText;// 暂无内容 文本
	private TextView tipSingleText;// 单品晒 tip
	private TextView themeSingleText;// 单品晒 主题标题
	private TextView tipText;// 自选晒 tip
	private TextView themeText;// 自选晒 主题标题

	/**
	 * Filled only by the web callback, and only with themes whose id is positive; showUI treats an
	 * empty list as having no content.
	 */
	private List<Theme> themeList;// 主题集合
	private LinearLayout loadingLine;// 加载中布局文件
	private LinearLayout contentLine;// 主内容布局文件

	private Animation loadingAnim;// 加载中动画

	/**
	 * The only load type in use; it makes the callback stop the spinner and reveal the content
	 * layout before parsing.
	 */
	private static final int LOADTYPE_INIT = 0;// 首次进入界面加载数据

	@SuppressWarnings("unused")
	private static final int LOADTYPE_REFRESH = 1;// 刷新数据

	@SuppressWarnings("unused")
	private static final int LOADTYPE_MORE = 2;// 加载更多

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView and its layout set
		// after it, or the window rejects the request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_dynamic_publish_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);  
		
		// These views come from the titlebar layout installed just above, not from the activity
		// layout.
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);

		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("发布");
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);

		tipText = (TextView) findViewById(R.id.tip_text);
		themeText = (TextView) findViewById(R.id.theme_text);
		contentLine = (LinearLayout) findViewById(R.id.content_line);
		noneText = (TextView) findViewById(R.id.none_text);
		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);
		nextRel = (RelativeLayout) findViewById(R.id.next_rel);
		nextSingleRel = (RelativeLayout) findViewById(R.id.next_single_rel);
		themeSingleText = (TextView) findViewById(R.id.theme_single_text);
		tipSingleText = (TextView) findViewById(R.id.tip_single_text);
		
		/* 加载动画 */
		loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_3);
		/* 创建一个插值器 */
		LinearInterpolator lin = new LinearInterpolator();
		/* 把插值器设进动画 */
		loadingAnim.setInterpolator(lin);
		if (loadingAnim != null) {
			loadingImage.startAnimation(loadingAnim);// 开始动画
			loadingAnim.startNow();// 让动画生效
		}
		// The screen starts in the loading state; the web callback later switches it to the
		// content or to the empty text.
		contentLine.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);

		// The list is created before the request, so the callback and showUI never see it as null.
		themeList = new ArrayList<Theme>();
		loadThemeList(LOADTYPE_INIT);

		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		nextRel.setOnClickListener(nextRelClickLis);
		nextSingleRel.setOnClickListener(nextSingleRelClickLis);
	}

	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			DynamicPublish_1.this.finish();

		}
	};
	
	/**
	 * Opens SinglePublishActivity with themeid 5, the same id whose theme name and tip the
	 * callback writes into the single panel.
	 */
	private View.OnClickListener nextSingleRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(DynamicPublish_1.this,
					SinglePublishActivity.class);// 生成Intent实例
			Bundle bundle = new Bundle();
			bundle.putInt("themeid", 5);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	
	/**
	 * Opens DynamicPublish_2 with themeid 1, the id whose name and tip the callback writes into
	 * this panel.
	 */
	private View.OnClickListener nextRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(DynamicPublish_1.this,
					DynamicPublish_2.class);// 生成Intent实例
			Bundle bundle = new Bundle();
			bundle.putInt("themeid", 1);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};

	/**
	 * 获取主题
	 * 
	 * @param loadType
	 *            加载类型[0 LOADTYPE_INIT 1 LOADTYPE_REFRESH 2 LOADTYPE_MORE]
	 */
	private void loadThemeList(final int loadType) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The request carries no parameters. The callback gets the raw response text, and every
		// path through it ends in showUI.
		CWebService.reqSessionHandler(this,
				ServerFinals.WS_GETTHEMES, params,
				new CWebService.WebHandlerCallBack() {

					public void callBack(String result) {
						// On the first load the content layout is shown at once; showUI, run at
						// the end, may still swap it for the empty text.
						if (loadType == LOADTYPE_INIT) {
							if (loadingImage != null) {
								loadingImage.clearAnimation();// 停止动画
							}
							loadingLine.setVisibility(View.GONE);// 隐藏：进度条布局
							contentLine.setVisibility(View.VISIBLE);// 显示：内容布局
						}

						if (result != null && result != "") {
							try {
								JSONObject jo = new JSONObject(result);
								// A resultcode of zero or less leaves themeList empty, so showUI
								// shows the empty text; a non-numeric code throws into the catch
								// with the same outcome.
								if (Integer.valueOf(jo.getString("resultcode")) > 0) {
									JSONObject joRes = jo
											.getJSONObject("result");
									if (joRes != null) {
										JSONArray jsonArr = joRes
												.getJSONArray("themes");
										for (int i = 0; i < jsonArr.length(); i++) {
											JSONObject jsonObj = (JSONObject) jsonArr
													.opt(i);
											// Name and tip arrive URL-encoded and are decoded as
											// UTF-8, so for example "a%20b" becomes "a b".
											String name = URLDecoder.decode(
													jsonObj.getString("name"),
													"UTF-8");
											String tip = URLDecoder.decode(
													jsonObj.getString("tip"),
													"UTF-8");
											int id = jsonObj.getInt("id");

											// optJSONArray gives null when "child" is missing, so
											// such a theme keeps a null child list rather than an
											// empty one.
											JSONArray jsonChildArr = jsonObj
													.optJSONArray("child");
											List<Theme.ChildTheme> childs = null;
											if (jsonChildArr != null) {
												childs =new ArrayList<Theme.ChildTheme>();
												for (int j = 0; j < jsonChildArr
														.length(); j++) {
													// ChildTheme is an inner class, so each child needs
													// an enclosing Theme instance, and a new one is made
													// for every child.
													Theme.ChildTheme childBean = new Theme().new ChildTheme();
													JSONObject childObj = (JSONObject) jsonChildArr
															.opt(j);
													int cId = childObj
															.getInt("id");
													String cname = childObj
															.getString("name");
													childBean.setId(cId);
													childBean.setName(cname);
													childs.add(childBean);
												}
											}

											// Themes with an id of 0 or less are parsed but
											// dropped. Of the rest, only ids 1 and 5 also update
											// the panels on screen; all others are only stored in
											// themeList.
											if (id > 0) {
												Theme newBean = new Theme();
												newBean.setId(id);
												newBean.setName(name);
												newBean.setTip(tip);
												newBean.setChild(childs);
												themeList.add(newBean);

												if (id == 1) {// 自选晒
													tipText.setText(tip);
													themeText.setText(name);
												} else if (id == 5) {// 单品晒
													tipSingleText.setText(tip);
													themeSingleText
															.setText(name);
												}
											}

										}
										showUI();

									} else {// 没有数据
										showUI();
									}
								} else {
									showUI();
								}
							} catch (Exception e) {
								showUI();
								e.printStackTrace();
							}
						} else {
							showUI();
						}
					}
				});

	}

	/**
	 * Chooses the final layout from themeList alone: an empty list shows only the no-content text,
	 * and anything else shows only the content layout.
	 */
	private void showUI() {
		if (loadingAnim != null) {
			loadingImage.clearAnimation();// 停止动画
		}
		if (themeList == null || themeList.size() == 0) {
			contentLine.setVisibility(View.GONE);// 隐藏：内容布局
			loadingLine.setVisibility(View.GONE);// 隐藏：进读条
			noneText.setVisibility(View.VISIBLE);// 显示：没有找到数据
		} else {
			loadingLine.setVisibility(View.GONE);// 隐藏：进度条布局
			noneText.setVisibility(View.GONE);// 隐藏：没有找到数据
			contentLine.setVisibility(View.VISIBLE);// 显示：内容布局
		}
	}

}
