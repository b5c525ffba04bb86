/*
 * Lets the user compose a post (text of up to 300 characters plus up to six images held in the
 * shared Bimp lists) and sends it to one of three web-service endpoints. Intent extras set the
 * initial themeId, type, isPage and repost data; type 2 is the repost mode, which shows the quoted
 * text, hides the image grid and requires a category. The category dialog and the goods,
 * sub-theme, single-info and demand pickers are started for a result, and onActivityResult writes
 * their choices into fields that the submit checks and the request bodies later read. The submit
 * listener validates those fields, then dispatches on type: 0 goes to publishSpeek, 10 to
 * publishSingle, and every other value to publishDynamic. Each publish method uses isSubmit to
 * reject a second tap while a request is in flight; on success it deletes the draft files, clears
 * Bimp, and either opens a list screen or sets a result and finishes.
 */
package com.cyvelix.nt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.ImgGridAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.entity.SingleInfo;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.single.activity.DemandInfoActivity;
import com.cyvelix.nt.single.activity.PublishForListActivity;
import com.cyvelix.nt.single.activity.SingleInfoActivity;
import com.cyvelix.nt.single.activity.SinglePager;
import com.cyvelix.nt.single.bean.Demand;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.CWebService.WebHandlerCallBack;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.StreamTools;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ConfirmDialog;
import com.cyvelix.nt.widget.ImagePopup;
import com.cyvelix.nt.widget.ProcessingDialog;
import com.cyvelix.nt.widget.PublishExitDialog;
import com.cyvelix.nt.widget.ThemeDialog;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 发布动态页
 */
public class DynamicPublish extends BaseActivity implements ThemeDialog.IThemeDataPrecessor {
	// 题目栏部分控件
	private RelativeLayout titleLeftRel, titleRightRel;
	private ImageView titleLeftImage, titleRightImage;
	private TextView titleCenter, titleRight;

	private LinearLayout llQuote;
	private TextView titleQuote;
	private ImageView ivQuote;

	private RelativeLayout goodsInfoRel, subThemeRel,singleInfoRel,demmandRel,selectRel;
	private TextView goodsNameText, subThemeText,singleNameText,demmandText, selectTitle,selectText;
	private EditText contentEdit;
	private GridView selectedImgsGrid;
	
	/**
	 * themeId is overwritten in onCreate from the "themeid" extra, which defaults to 0. Value 1
	 * shows the goods and sub-theme rows and makes a sub-theme mandatory; value 2 with isPage 0
	 * shows the category selector. type chooses the hint and the endpoint, and the category dialog
	 * overwrites it unless this is a repost. For subThemeId and goodsId, -1 means nothing has been
	 * chosen.
	 */
	private int themeId = -1, subThemeId = -1, goodsId = -1, type = 0 ;
	private String subTheme = "", goodsName = "";
	private ImgGridAdapter adapter;
	private ImagePopup imagePopup;
	/**
	 * Camera output path restored from the saved state, so request 0 can still find the photo
	 * after the activity has been recreated and imagePopup is null.
	 */
	private String takePicPath;
	/**
	 * Set to true as each publish method begins. It goes back to false on every early return and
	 * when the server callback runs, so a second tap in between only shows a toast.
	 */
	private boolean isSubmit;
	private ProcessingDialog pDialog;
	private ConfirmDialog conDialog;
	private ThemeDialog themeDialog;
	
	/**
	 * onActivityResult matches the literals 1 and 2, which equal these two constants, and uses 0
	 * for the camera result.
	 */
	private static final int SELECT_GOODS_REQUEST = 1;
	private static final int SELECT_SUBTHEME_REQUEST = 2;
	public static final int SELECT_SINGLEINFO_REQUEST = 113;
	private static final int SELECT_DEMMAND_REQUEST = 114;
	private SingleInfo singleInfo;
	private Demand demand;
	/**
	 * Fixed category list built by initCata and returned by getSubThemes.
	 */
	private List<ItemData> cThemes;
	/**
	 * Together with themeId == 2, a value of 0 shows the category selector and sends a successful
	 * post to the full dynamic list instead of returning a result.
	 */
	private int isPage = 0;
	/**
	 * Repost data from the intent; publishDynamic places all three values into the JSON it sends.
	 */
	private String repcontent;
	private int repsource = 0;
	private String link;
	
	TelephonyManager telMgr;
	
	Gson gson = new Gson();
	
	Date dateTime = new Date();
	
	UUID uuid;
	
	/**
	 * Restores the camera path first, installs the custom title bar, reads the intent extras, and
	 * then builds the views, the category data and the listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			takePicPath = savedInstanceState.getString("takePicPath");
		}
		// 取消默认的标题
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// setContentView has to follow the requestWindowFeature call above, and setFeatureInt has
		// to come after both; Android throws if a window feature is requested once content has
		// been added.
		setContentView(R.layout.act_dynamic_publish_2); 
		// 去掉默认的标题栏
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		Intent intent = getIntent();
		// When the extras are missing, themeId and type both become 0, so the default hint is
		// shown and submission goes to publishSpeek.
		themeId = intent.getIntExtra("themeid", 0); 
		type = intent.getIntExtra("type", 0);
		isPage = intent.getIntExtra("isPage", 0);
		repcontent = intent.getStringExtra("content");
		repsource = intent.getIntExtra("repsource", 0);
		link = intent.getStringExtra("link");
		uuid=UUID.randomUUID();
		telMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);//取得相关系统服务
				
		// initEvent must run after initView, because it attaches listeners to views that initView
		// looks up.
		initView();
		initData();
		initEvent();
	}

	/**
	 * Looks up the views, sets the title and hint for the current type, caps the input length,
	 * attaches the image adapter and decides which selector rows are visible from the intent
	 * values.
	 */
	private void initView() { 
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		llQuote = (LinearLayout)findViewById(R.id.quote_line);
		titleQuote = (TextView)findViewById(R.id.quote_text);
		ivQuote = (ImageView)findViewById(R.id.quote_image);
		selectTitle = (TextView)findViewById(R.id.select_title);
		// 设置动作条的样式
		titleLeftImage.setImageResource(R.drawable.back);
		// In repost mode the title changes and the selector keeps its layout label; in every other
		// mode the selector is labelled as optional.
		if(type == 2){
			titleCenter.setText("转载");
		}else{
		titleCenter.setText("发布"); 
		selectTitle.setText("选择分类（可选）");
		}
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);

		contentEdit = (EditText) findViewById(R.id.dynamic_edit);
		selectedImgsGrid = (GridView) findViewById(R.id.selectedimgs_grid);
		
		if(type == 2){
			llQuote.setVisibility(View.VISIBLE);
			// 如果是转发隐藏图片选择
			selectedImgsGrid.setVisibility(View.GONE);
			titleQuote.setText(repcontent);
		}
		
		//选择商品信息
		goodsInfoRel = (RelativeLayout) findViewById(R.id.goodsinfo_rel);
		subThemeRel = (RelativeLayout) findViewById(R.id.subtheme_rel); 
		goodsNameText = (TextView) findViewById(R.id.goodsname_text);
		subThemeText = (TextView) findViewById(R.id.subtheme_text);
		singleNameText = (TextView)findViewById(R.id.single_blindname_text);
		singleInfoRel = (RelativeLayout)findViewById(R.id.single_blindinfo_rel);
		demmandRel = (RelativeLayout)findViewById(R.id.single_demmand_rel);
		demmandText = (TextView)findViewById(R.id.single_demmand_text);
		// 输入框提示内容
		initHint();
		selectedImgsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Input is cut off at 300 characters; text typed or pasted beyond that is dropped.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
		selectRel=(RelativeLayout)findViewById(R.id.select_rel);
		selectText=(TextView)findViewById(R.id.select_text); 
		selectRel.setOnClickListener(selectClicks);
		
		isSubmit = false;
		adapter = new ImgGridAdapter(this);
		// The same update call runs again in onRestart, so the grid is refreshed after returning
		// from the image screens.
		adapter.update();
		selectedImgsGrid.setAdapter(adapter);
		
		// The category selector appears only when both conditions hold; for example, isPage 1 with
		// themeId 2 hides it.
		if ( isPage == 0 && themeId == 2){
			selectRel.setVisibility(View.VISIBLE);
		}else{
			selectRel.setVisibility(View.GONE);
		}
		
		// The goods and sub-theme rows start visible only for themeId 1; the category dialog can
		// change this later.
		if(themeId == 1){
			goodsInfoRel.setVisibility(View.VISIBLE);
			subThemeRel.setVisibility(View.VISIBLE);
		}else{
			goodsInfoRel.setVisibility(View.GONE);
			subThemeRel.setVisibility(View.GONE);
		}
		
	}

	private void initData() {
		initCata();
	}

	/**
	 * Builds the ten categories the theme dialog offers, in display order. Their ids (10, 1, 20,
	 * 25, 30, 35, 40, 45, 50, 55) are the same values that initHint switches on and that the
	 * repost success branch navigates by.
	 */
	private void initCata() {
		cThemes = new ArrayList<ItemData>();
    	
    	ItemData cata1 = new ItemData();
    	ItemData cata2 = new ItemData();
    	ItemData cata3 = new ItemData();
    	ItemData cata4 = new ItemData();
    	ItemData cata5 = new ItemData();
    	ItemData cata6 = new ItemData();
    	ItemData cata7 = new ItemData();
    	ItemData cata8 = new ItemData();
    	ItemData cata9 = new ItemData();
    	ItemData cata10 = new ItemData();
    	
    	cata1.setId(10);
    	cata1.setContent("单身相亲");
    	
    	cata2.setId(1);
    	cata2.setContent("自产自销");
    	
    	cata3.setId(20);
    	cata3.setContent("闲置二手");
    	
    	cata4.setId(25);
    	cata4.setContent("租房合租");
    	
    	cata5.setId(30);
    	cata5.setContent("福利");
    	
    	cata6.setId(35);
    	cata6.setContent("破冰");
    	
    	cata7.setId(40);
    	cata7.setContent("活动");
    	
    	cata8.setId(45);
    	cata8.setContent("简历共享");
    	
    	cata9.setId(50);
    	cata9.setContent("周末去哪");
    	
    	cata10.setId(55);
    	cata10.setContent("大杂烩");
    	
    	cThemes.add(cata1);
    	cThemes.add(cata2);
    	cThemes.add(cata3);
    	cThemes.add(cata4);
    	cThemes.add(cata5); 
    	cThemes.add(cata6);
    	cThemes.add(cata7);
    	cThemes.add(cata8);
    	cThemes.add(cata9);
    	cThemes.add(cata10);
	}

	/**
	 * Picks the input hint for the current type. Type 2 gets the repost hint, each category id
	 * gets its own hint, and any other value, including 0, falls through to the default.
	 */
	private void initHint() {
		// 动态发布内容提示
		switch (type) {
		case 1:
			contentEdit.setHint("说说卖点或者新动态...");
			break;
		case 2:
			contentEdit.setHint("说说你的看法...");
			break;
		case 10:
			contentEdit.setHint("总有那么几只单身汪，让你操碎了心...");
			break;
		case 20:
			contentEdit.setHint("卖旧东西，交新朋友...");
			break;
		case 25:
			contentEdit.setHint("求或租，说说要求...");
			break;
		case 30:
			contentEdit.setHint("好东西要和大家分享...");
			break;
		case 35:
			contentEdit.setHint("打破距离，尽快熟络起来吧...");
			break;
		case 40:
			contentEdit.setHint("发布活动，参与互动...");
			break;
		case 45:
			contentEdit.setHint("不适合你的可能适合我，让人才飞起来...");
			break;
		case 50:
			contentEdit.setHint("解救宅男腐女，给大家推荐些靠谱的好去处...");
			break;
		case 55:
			contentEdit.setHint("五花八门的好东西，靠谱就行...");
			break;
		default:
			contentEdit.setHint("想跟其他小伙伴们说点什么...");
			break;
		}

	}
	
	/**
	 * A new ThemeDialog is created on every tap of the selector. Its item listener turns the
	 * tapped category into either the repost sub-theme or the new post type, and then updates the
	 * visible rows and the hint.
	 */
	private void initThemesSpinner() {
		themeDialog = new ThemeDialog(this,2);
		themeDialog.listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When the dialog has no source items it is only dismissed, and nothing changes.
				if(themeDialog.themeSource != null && themeDialog.themeSource.size() != 0){
					ItemData iData = themeDialog.themeSource.get(position);
					themeDialog.dismiss(); 
					// Items whose id is 0 or less close the dialog but leave the text, type and
					// themeId unchanged.
					if(iData != null && iData.getId()>0){
						selectText.setText(iData.getContent());
						
						// A repost keeps type 2 and only records the category. For other posts,
						// type becomes the category id, so it is never 0 again and submission goes
						// to publishSingle for id 10 and to publishDynamic for every other id.
						if(type == 2){
							subThemeId = iData.getId();
						}else{
							type = iData.getId();
							// Category 1 sets themeId to 1, which turns on the sub-theme
							// requirement and the goods prompt at submit. Every other category
							// sets themeId to -1. That also means a screen opened with themeId 2
							// no longer takes the list-navigation branch after a successful post.
							if(iData.getId() == 1){
								themeId = iData.getId();
								goodsInfoRel.setVisibility(View.VISIBLE);
								subThemeRel.setVisibility(View.VISIBLE);
								singleInfoRel.setVisibility(View.GONE);
								demmandRel.setVisibility(View.GONE);
							}else if(iData.getId() == 10){
								themeId = -1;
								goodsInfoRel.setVisibility(View.GONE);
								subThemeRel.setVisibility(View.GONE);
								singleInfoRel.setVisibility(View.VISIBLE);
								demmandRel.setVisibility(View.VISIBLE);
							}else {
								themeId = -1;
								goodsInfoRel.setVisibility(View.GONE);
								subThemeRel.setVisibility(View.GONE);
								singleInfoRel.setVisibility(View.GONE);
								demmandRel.setVisibility(View.GONE);
							}
							
							initHint();
						} 
					}
				}else{
					themeDialog.dismiss();
				}
			}
		});
	}
	/**
	 * Opens the category dialog each time the selector row is tapped.
	 */
	private OnClickListener selectClicks=new OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			initThemesSpinner();
		}
	};

	/**
	 * The single-info and demand rows get listeners here as well, although they only become
	 * visible after category 10 is chosen.
	 */
	private void initEvent() {
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		selectedImgsGrid.setOnItemClickListener(gridViewItemClickLis);
		goodsInfoRel.setOnClickListener(goodsInfoRelClickLis);
		subThemeRel.setOnClickListener(subThemeRelClickLis);
		singleInfoRel.setOnClickListener(singleInfoRelClickLis);
		demmandRel.setOnClickListener(demmandRelClickLis);
	}

	/**
	 * With an empty text box the screen finishes straight away, with no result and no discard
	 * step. Only the text is checked, so a draft that has images but no text also finishes this
	 * way and leaves Bimp as it is.
	 */
	private OnClickListener titleLeftRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(DynamicPublish.this);
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				finish();
			} else {
				PublishExitDialog dialog = new PublishExitDialog(
						DynamicPublish.this);
				// Discarding deletes the draft files and clears Bimp before returning RESULT_OK,
				// so the next publish screen starts with no images.
				dialog.setPositiveButton("放弃", new OnClickListener() {
					@Override
					public void onClick(View v) {
						FileUtils.deleteDir();
						Bimp.clear();
						Intent data = new Intent();
						setResult(RESULT_OK, data);
						DynamicPublish.this.finish();
					}
				});
			} 
		}
	}; 
	
	/**
	 * Both branches use the same request code, so onActivityResult handles the picker's result the
	 * same way whichever screen was opened.
	 */
	private OnClickListener singleInfoRelClickLis = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Tool.hideSoft(DynamicPublish.this);
			// Once a single with a positive id has been chosen, its details screen opens, along
			// with the demand's object id if there is one. Otherwise the list picker opens with
			// sourcefrom 1.
			if(singleInfo != null && singleInfo.getFullsingleid()>0){
				Intent intent = new Intent();
				intent.setClass(DynamicPublish.this, SingleInfoActivity.class);
				Bundle bundle =new Bundle(); 
				bundle.putParcelable("singleinfo", singleInfo);
				if(demand != null){
					bundle.putInt("fullsingleobjectid", demand.getFullsingleobjectid());
				}
				intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_SINGLEINFO_REQUEST);
			}else{
				Intent intent = new Intent();
				intent.setClass(DynamicPublish.this, PublishForListActivity.class);
				Bundle bundle =new Bundle();
				bundle.putInt("sourcefrom", 1);
				intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_SINGLEINFO_REQUEST);
			}
		}
	};
	
	/**
	 * Sends the current demand and the chosen single's id, if either exists, so the demand screen
	 * can start from them.
	 */
	private OnClickListener demmandRelClickLis = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Tool.hideSoft(DynamicPublish.this);
			Intent intent = new Intent();
			intent.setClass(DynamicPublish.this, DemandInfoActivity.class);
			Bundle bundle =new Bundle();
			if(demand!=null){
				bundle.putParcelable("demandinfo", demand);
			}
			if(singleInfo!=null){
				bundle.putInt("fullsingleid", singleInfo.getFullsingleid());
			}
			intent.putExtras(bundle); 
			startActivityForResult(intent, SELECT_DEMMAND_REQUEST);
		}
	};
	
	
	/**
	 * The checks run in order: network, empty post, repost category, sub-theme for themeId 1,
	 * goods suggestion. Only then does the call dispatch on type.
	 */
	private OnClickListener titleRightRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(DynamicPublish.this);
			
			// No progress dialog exists yet at this point, so returning here has nothing to
			// dismiss.
			if (!NetUtil.isConnnected(DynamicPublish.this)) {
				T.showShort(DynamicPublish.this, "网络无法连接，请检查网络。。。");
    			return;
    		}   
			pDialog = new ProcessingDialog(DynamicPublish.this);
    		pDialog.setMessage("正在提交。。。");
			String content = contentEdit.getText().toString();
			// A post needs at least one image or text that is not blank after trimming; a repost
			// is exempt. For example, "   " with no images is rejected.
			if(Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim()) && type != 2){
					if (pDialog != null) {
						pDialog.dismiss();
					}
					isSubmit = false;
					T.showShort(DynamicPublish.this, "请填写内容再发布");
					return; 
			}
			
			// A repost is rejected until a category with a positive id has been picked in the
			// dialog.
			if(type == 2 && subThemeId <= 0){
				if (pDialog != null) {
					pDialog.dismiss();
				}
				isSubmit = false;
				T.showShort(DynamicPublish.this, "请选择分类");
				return; 
			}
			
			// Only themeId 1 (produce posts) requires a sub-theme; the goods choice that follows
			// is optional.
			if(themeId == 1){
				if(subThemeId <= 0){
					if (pDialog != null) {
						pDialog.dismiss();
					}
					isSubmit = false;
					T.showShort(DynamicPublish.this,"请选择一个农产品分类");
					return;
				}else{
					// A missing goods choice does not block the post. The confirm dialog offers
					// either to continue publishing or to open the goods picker.
					if(goodsId <= 0){
						if (pDialog != null) {
							pDialog.dismiss();
						} 
						conDialog = new ConfirmDialog(DynamicPublish.this); 
						conDialog.setTitle("提示"); 
						conDialog.setMessage("建议您补充完整的商品信息以方便其他用户浏览、购买。");
						conDialog.setNegativeButton("继续发布", new OnClickListener() { 
							@Override 
							public void onClick(View v) {
								if(conDialog != null){
									conDialog.dismiss();
								}
								// 重新绑定dialog
								pDialog = new ProcessingDialog(DynamicPublish.this);
								// The earlier progress dialog was dismissed above, so continuing
								// creates a new one before the same type dispatch as the end of
								// this listener.
								pDialog.setMessage("正在提交。。。");
								if(type == 0){
									publishSpeek(content);
								} else if(type == 10){
									publishSingle(content);
								}else{
									publishDynamic(content);
								} 
							} 
						});
						conDialog.setPositiveButton("去补充", new OnClickListener() {
							@Override
							public void onClick(View v) {
								if(conDialog != null){
									conDialog.dismiss();
								}
								Intent intent = new Intent(DynamicPublish.this, DynamicPublish_3.class);
				 				Bundle bundle = new Bundle();
				 				bundle.putString("title", "选择"); 
				 				bundle.putInt("defaultid",goodsId);
				 				intent.putExtras(bundle);
								startActivityForResult(intent, SELECT_GOODS_REQUEST);
							}
						});
						// Returning here stops the dispatch below from publishing while the
						// confirm dialog is still open.
						return;
					}
				}
			} 
			
			// Type 0 goes to the speak endpoint and type 10 to the single endpoint. Types 1, 2 and
			// every other category id go to publishDynamic.
			if(type == 0){
				publishSpeek(content);
			} else if(type == 10){
				publishSingle(content);
			}else{
				publishDynamic(content);
			}
 
		}
	}; 

	/**
	 * Opens the goods picker with the current goodsId preselected (-1 when none); the result
	 * arrives as request 1.
	 */
	private OnClickListener goodsInfoRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(DynamicPublish.this);
			Intent intent = new Intent(DynamicPublish.this, DynamicPublish_3.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "选择"); 
			bundle.putInt("defaultid",goodsId);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_GOODS_REQUEST);
		}
	};

	/**
	 * Opens the sub-theme picker (sourcetype 4), passing the current theme and sub-theme as
	 * defaults; the result arrives as request 2.
	 */
	private OnClickListener subThemeRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Tool.hideSoft(DynamicPublish.this);
			Intent intent = new Intent(DynamicPublish.this, WPanel.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "选择");
			bundle.putInt("sourcetype", 4);   
			bundle.putInt("defaultid", themeId); 
			bundle.putInt("default2id", subThemeId);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_SUBTHEME_REQUEST);
		}
	};
	/**
	 * Position arg2 is the tapped cell. A value equal to the image count, one past the last image
	 * index, opens the image source popup; any smaller value opens the preview at that index. With
	 * 2 images, positions 0 and 1 preview and position 2 opens the popup.
	 */
	private OnItemClickListener gridViewItemClickLis = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Tool.hideSoft(DynamicPublish.this);
			if (arg2 == Bimp.bmp.size()) {
				imagePopup = new ImagePopup(DynamicPublish.this,
						selectedImgsGrid);
			} else {
				Intent intent = new Intent(DynamicPublish.this,
						PhotoActivity.class);
				intent.putExtra("ID", arg2);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Request 0 reads its path from imagePopup, or from the saved path when the screen was
			// recreated. Bimp.drr holds at most 6 paths.
			String picPath = imagePopup != null ? imagePopup.getTakePicPath() : takePicPath;
			if (Bimp.drr.size() < 6 && resultCode == RESULT_OK && !TextUtils.isEmpty(picPath)) {
				Bimp.drr.add(picPath);
			} 
			break;
		// Goods result: a cancel, or a missing intent, resets goodsId to -1.
		case 1: 
			if (resultCode == RESULT_OK && data != null) { 
				// 单选
				goodsId = data.getIntExtra("goodsid",-1); 
				goodsName = data.getStringExtra("goodsname");
			}else{
				goodsId = -1;
			} 
			// Any id of 0 or less replaces the label with the not-selected text, whatever name
			// came back.
			goodsName = goodsId > 0 ? goodsName:"未选择"; 
			goodsNameText.setText(goodsName);
			break;
		// Sub-theme result, handled the same way as the goods result: no valid id resets both the
		// id and the label.
		case 2:
			if (resultCode == RESULT_OK && data != null) { 
				// 单选
				subThemeId = data.getIntExtra("id",-1); 
				subTheme = data.getStringExtra("content");
			}else{
				subThemeId = -1;
			} 
			subTheme = subThemeId > 0 ? subTheme:"未选择";
			subThemeText.setText(subTheme);
			break;
		// singleInfo is replaced only when an intent comes back; a result with no data keeps the
		// earlier choice.
		case SELECT_SINGLEINFO_REQUEST:
			if(data!=null)
			{
				singleInfo = data.getParcelableExtra("singleinfo");
				singleNameText.setText(singleInfo != null && !TextUtils.isEmpty(singleInfo.getSinglename()) ? singleInfo.getSinglename():"");
			}
			break;
		// The demand's gender is used as an index into IConstants.demandGenders, so it must fall
		// within that array's bounds.
		case SELECT_DEMMAND_REQUEST:
			if(data!=null){
				demand=data.getParcelableExtra("demandinfo");
				demmandText.setText( demand != null ? IConstants.demandGenders[demand.getGender()]:"");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void publishDynamic(String dyContent) {
		// 发布动态
		if (isSubmit) {
			// Guards against a second submit while a request is in flight; the flag is cleared in
			// the callback.
			T.showLong(this, "正在发布，请勿重复提交");
			return;
		}else{
			isSubmit = true; 
		} 
		
		String img1, img2, img3, img4, img5, img6;
		
		// Converts up to the first six bitmaps in Bimp.bmp into image strings and leaves the
		// unused slots empty; any bitmap past the sixth is not sent. With 3 images, img1 to img3
		// are filled and img4 to img6 are "".
		if (Bimp.bmp.size() > 0) {
			img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
		} else {
			img1 = "";
		}
		
		if (Bimp.bmp.size() > 1) {
			img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
		} else {
			img2 = "";
		}

		if (Bimp.bmp.size() > 2) {
			img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
		} else {
			img3 = "";
		}

		if (Bimp.bmp.size() > 3) {
			img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
		} else {
			img4 = "";
		}

		if (Bimp.bmp.size() > 4) {
			img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
		} else {
			img5 = "";
		}

		if (Bimp.bmp.size() > 5) {
			img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
		} else {
			img6 = "";
		}
		
		// Ordinary category posts send 0 for both theme and goods. For example, type 20 with
		// themeId -1 sends theme "0" and goods id "0", while type 1, themeId 1 and reposts keep
		// their chosen ids.
		if(type != 1 && themeId!= 1 && type != 2){
			subThemeId = 0;
			goodsId = 0;
		}
		
		// Builds the request JSON as text: a dynamic object holding type, content, theme and
		// repost fields, plus a goods object holding the id and empty header, title, acc and spec
		// fields.
		String pJson = "{";
		pJson += "\"clientcode\":" + "\"\"" + ",";
		pJson += "\"dynamic\":" + "{";
		pJson += "\"type\":" + "\"" + type + "\",";  
		// 转义用户输入，避免引号或换行破坏JSON
		pJson += "\"content\":" + JSONObject.quote(dyContent) + ",";
		pJson += "\"imgs\":" + "[],";
		pJson += "\"theme\":" + "\"" + subThemeId + "\","; 
		// If the intent had no content or link extra, String.valueOf turns the null into the text
		// null, and that text is what gets quoted and sent.
		pJson += "\"repcontent\":" + JSONObject.quote(String.valueOf(repcontent)) + ","; 
		pJson += "\"repsource\":" + "\"" + repsource + "\",";
		pJson += "\"repurl\":" + JSONObject.quote(String.valueOf(link)) + ","; 
		pJson += "\"dynid\":" + "\"" + "0" + "\""; 
		pJson += "},"; 
		pJson += "\"goods\":" + "{";
		pJson += "\"id\":" + "\"" + goodsId + "\",";
		pJson += "\"header\":" + "\"" + "\",";
		pJson += "\"title\":" + "\"" + "\",";
		pJson += "\"acc\":" + "\"" + "\",";
		pJson += "\"spec\":" + "[]";
		pJson += "}";
		pJson += "}";
		
		try {
			// The whole JSON is URL-encoded once and sent as parameter "d"; the images go as
			// separate parameters.
			pJson =URLEncoder.encode(pJson, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			isSubmit=false;
			T.showShort(DynamicPublish.this, "请填写内容再发布");
			e.printStackTrace();
			return;
		}
		
		// The server receives seven parameters: d and img1 to img6.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("d", pJson));
		params.add(new BasicNameValuePair("img1", img1));
		params.add(new BasicNameValuePair("img2", img2));
		params.add(new BasicNameValuePair("img3", img3));
		params.add(new BasicNameValuePair("img4", img4));
		params.add(new BasicNameValuePair("img5", img5));
		params.add(new BasicNameValuePair("img6", img6));

		NtDynamic.NtDynamicItem<NtUserReply> dynamic = new NtDynamic.NtDynamicItem<NtUserReply>();
		
		System.currentTimeMillis();
		
		dynamic.setUserId(MyId); 
		dynamic.setNickName(MyNickName);
		dynamic.setPortrait(MyPortrait); 
		dynamic.setPosition(MyPosition); 
		dynamic.setCompanyId(MyCompanyId); 
		dynamic.setCompanyName(MyCompany);
		dynamic.setDynamicId(0);
		dynamic.setObjectId(0); 
		dynamic.setThemeId(subThemeId);
		dynamic.setType(type);
		
		// Posts to the add-dynamic endpoint; the callback runs with the server's response text.
		CWebService.reqSessionHandler(DynamicPublish.this,
				ServerFinals.WS_ADDDYNAMIC,
				params, new WebHandlerCallBack() {
					@Override
					public void callBack(String result) {
						// The progress dialog is dismissed and isSubmit reset before the response
						// is parsed, so any outcome allows another submit.
						if (pDialog != null) {
							pDialog.dismiss();
						}
						isSubmit = false;
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject reqJson = new JSONObject(result);
								 
								// resultcode is read as a string and parsed as an integer. A
								// missing or non-numeric value throws, the catch below only prints
								// it, and the user sees no toast.
								int returnId = Integer.valueOf(
										reqJson.getString("resultcode"))
										.intValue();
								// A positive code means success: the draft files and Bimp are
								// cleared before leaving the screen.
								if (returnId > 0) {
									FileUtils.deleteDir();
									Bimp.clear();

									// Taken when the screen came from the category page and
									// themeId is still 2. Example: isPage 0, themeId 2, category
									// 20 chosen; themeId becomes -1, so this branch is skipped and
									// the post ends with result 11.
									if (isPage == 0 && themeId == 2) {
										Intent intent = new Intent(
												DynamicPublish.this,
												DynamicListActiviy.class);
										Bundle bundle = new Bundle();
										bundle.putInt("userId", 0);
										bundle.putInt("type", 20);
										intent.putExtras(bundle);
										startActivity(intent);
										DynamicPublish.this.finish();
									} else {
										// A repost opens the board of its chosen category.
										// Category 10 opens SinglePager with theme 5, category 1
										// opens LifeCirclePager, and each other id opens
										// DynamicListActiviy with that id as userId and type 21.
										// An id outside this set leaves the screen open.
										if(type == 2){ 
											if(subThemeId == 10){//单身相亲主题
												Intent intent = new Intent(
														DynamicPublish.this,
														SinglePager.class);
												Bundle bundle = new Bundle();
												bundle.putInt("themeid", 5);
												bundle.putString("themename", "单身");
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 1){//农产品主题
												Intent intent = new Intent(
														DynamicPublish.this,
														LifeCirclePager.class);
												Bundle bundle = new Bundle();
												bundle.putInt("themeid", 1);
												bundle.putString("themename", "自产自销"); 
												bundle.putInt("sourcefrom", 0);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 20){//闲置二手
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 20);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 25){//租房合租 
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 25);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 30){//福利
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 30);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 35){//破冰
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 35);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 40){//活动
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 40);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 45){//简历共享
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 45);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 50){//周末去哪
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 50);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}else if(subThemeId == 55){//大杂烩
												Intent intent = new Intent(
														DynamicPublish.this,
														DynamicListActiviy.class);
												Bundle bundle = new Bundle();
												bundle.putInt("userId", 55);
												bundle.putInt("type", 21);
												intent.putExtras(bundle);
												startActivity(intent);
												DynamicPublish.this.finish();
											}
										}else{
										// Non-repost posts return result code 11 to the calling
										// screen.
										Intent intent = new Intent();
										setResult(11, intent);
										DynamicPublish.this.finish();
										}
									}
								} else {
									// The server answered, but with a code of 0 or less.
									T.showShort(DynamicPublish.this, "失败，请重新操作。");

								}
							} catch (Exception e) {
								// Parse failures are only printed; isSubmit was already cleared
								// above.
								e.printStackTrace();
							}
						} else {
							T.showShort(DynamicPublish.this, "失败，请重新操作。");
						}

					}

				});
	}
	
	/**
	 * 单身数据提交
	 * @param dyContent
	 */
private void publishSingle(String dyContent)
{
	// Same double-submit guard as publishDynamic.
	if (isSubmit) {
		T.showLong(this, "正在发布，请勿重复提交");
		return;
	}else{
		isSubmit = true; 
	}
	// This method checks the network again itself. It reads the text from contentEdit, not from
	// its argument.
	Tool.hideSoft(DynamicPublish.this);
	if (!NetUtil.isConnnected(DynamicPublish.this)) {
		isSubmit=false;
		T.showShort(DynamicPublish.this, "网络无法连接，请检查网络。。。");
		return;
	}   
	
	String content = contentEdit.getText().toString();
	// The same empty-post rule as the submit listener: at least one image or non-blank text.
	if(Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim())){
		if (pDialog != null) {
			pDialog.dismiss();
		}
			isSubmit = false;
			T.showShort(DynamicPublish.this, "请填写内容再发布");
			return; 
	}
	// A single with a positive id must have been chosen through the single-info row before this
	// endpoint is called.
	if(singleInfo == null || singleInfo.getFullsingleid()<=0){
		if (pDialog != null) {
			pDialog.dismiss();
		}
			isSubmit = false;
			T.showShort(DynamicPublish.this, "请补充相亲人信息");
			return; 
	}

	try {
		// Only the content is URL-encoded here; the single id and images are sent as they are.
		content =URLEncoder.encode(content, "UTF-8");
	} catch (UnsupportedEncodingException e) {
		isSubmit=false;
		T.showShort(DynamicPublish.this, "请填写内容再发布");
		e.printStackTrace();
		return;
	}
	
	String img1, img2, img3, img4, img5, img6;
	
	if (Bimp.bmp.size() > 0) {
		img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
	} else {
		img1 = "";
	}
	
	if (Bimp.bmp.size() > 1) {
		img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
	} else {
		img2 = "";
	}

	if (Bimp.bmp.size() > 2) {
		img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
	} else {
		img3 = "";
	}

	if (Bimp.bmp.size() > 3) {
		img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
	} else {
		img4 = "";
	}

	if (Bimp.bmp.size() > 4) {
		img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
	} else {
		img5 = "";
	}

	if (Bimp.bmp.size() > 5) {
		img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
	} else {
		img6 = "";
	}
	
	// The body holds the single's id, the encoded content and six image slots, filled the same way
	// as in publishDynamic.
	List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	params.add(new BasicNameValuePair("fullsingleid", String.valueOf(singleInfo.getFullsingleid())));
	params.add(new BasicNameValuePair("content", content));
	params.add(new BasicNameValuePair("img1", img1));
	params.add(new BasicNameValuePair("img2", img2));
	params.add(new BasicNameValuePair("img3", img3));
	params.add(new BasicNameValuePair("img4", img4));
	params.add(new BasicNameValuePair("img5", img5));
	params.add(new BasicNameValuePair("img6", img6));
	
	// Posts to the single-dynamic endpoint; the response is handled like publishDynamic's, apart
	// from the repost branch.
	CWebService.reqSessionHandler(DynamicPublish.this,
			ServerFinals.WS_ADDFULLSINGLEDYNAMIC,
			params, new WebHandlerCallBack() {
				@Override
				public void callBack(String result) {
					if (pDialog != null) {
						pDialog.dismiss();
					}
					isSubmit=false;
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject reqJson = new JSONObject(result);
							 
							int returnId = Integer.valueOf(
									reqJson.getString("resultcode"))
									.intValue();
							if (returnId > 0) {
								FileUtils.deleteDir();
								Bimp.clear();

								// The same list navigation applies as in publishDynamic; every
								// other success returns result 11 with no intent.
								if (isPage == 0 && themeId == 2) {
									Intent intent = new Intent(
											DynamicPublish.this,
											DynamicListActiviy.class);
									Bundle bundle = new Bundle();
									bundle.putInt("userId", 0);
									bundle.putInt("type", 20);
									intent.putExtras(bundle);
									startActivity(intent);
									DynamicPublish.this.finish();
								} else {
									setResult(11);
									DynamicPublish.this.finish(); 
								}
							} else {
								T.showShort(DynamicPublish.this, "失败，请重新操作。");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						T.showShort(DynamicPublish.this, "失败，请重新操作。");
					} 
				}
		
			});
}

	/**
	 * Posts a free-speech entry. The network is checked only by the submit listener, and images
	 * are converted before the empty check, so a rejected post discards that work.
	 */
	private void publishSpeek(String dyContent) {
		if (isSubmit) {
			T.showLong(this, "正在发布，请勿重复提交");
			return;
		}else{
			isSubmit = true; 
		}
		
		// Fills the six image slots from Bimp.bmp as the other publish methods do.
		String img1, img2, img3, img4, img5, img6;
		
		if (Bimp.bmp.size() > 0) {
			img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
		} else {
			img1 = "";
		}
		
		if (Bimp.bmp.size() > 1) {
			img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
		} else {
			img2 = "";
		}

		if (Bimp.bmp.size() > 2) {
			img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
		} else {
			img3 = "";
		}

		if (Bimp.bmp.size() > 3) {
			img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
		} else {
			img4 = "";
		}

		if (Bimp.bmp.size() > 4) {
			img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
		} else {
			img5 = "";
		}

		if (Bimp.bmp.size() > 5) {
			img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
		} else {
			img6 = "";
		}
		
		// The text is read from contentEdit; the argument is not used.
		String content = contentEdit.getText().toString();
		if(Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim())){
				if (pDialog != null) {
					pDialog.dismiss();
				}
				isSubmit = false;
				T.showShort(DynamicPublish.this, "请填写内容再发布");
				return;
		} 
		
		try {
			content =URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			isSubmit=false;
			T.showShort(DynamicPublish.this, "请填写内容再发布");
			e.printStackTrace();
			return;
		}
		
		// cid and pcid are sent as "0" and ctyp as "1", together with the encoded content and the
		// image slots.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("cid", "0"));
		params.add(new BasicNameValuePair("pcid", "0"));
		params.add(new BasicNameValuePair("ctyp", String.valueOf(1)));
		params.add(new BasicNameValuePair("img1", img1));
		params.add(new BasicNameValuePair("img2", img2));
		params.add(new BasicNameValuePair("img3", img3));
		params.add(new BasicNameValuePair("img4", img4));
		params.add(new BasicNameValuePair("img5", img5));
		params.add(new BasicNameValuePair("img6", img6)); 
		
		// Posts to the speak endpoint; the callback resets the dialog and the flag before it
		// parses anything.
		CWebService.reqSessionHandler(DynamicPublish.this,
				ServerFinals.WS_ADDSPEAKFREELY,
				params, new WebHandlerCallBack() {
					@Override
					public void callBack(String result) {
						if (pDialog != null) {
							pDialog.dismiss();
						}
						isSubmit = false;
						if (!TextUtils.isEmpty(result)) {
							try {
								JSONObject reqJson = new JSONObject(result);
								 
								int returnId = Integer.valueOf(
										reqJson.getString("resultcode"))
										.intValue();
								if (returnId > 0) {
									FileUtils.deleteDir();
									Bimp.clear();

									if (isPage == 0 && themeId == 2) {
										Intent intent = new Intent(
												DynamicPublish.this,
												DynamicListActiviy.class);
										Bundle bundle = new Bundle();
										bundle.putInt("userId", 0);
										bundle.putInt("type", 20);
										intent.putExtras(bundle);
										startActivity(intent);
										DynamicPublish.this.finish();
									} else {
										// Success outside the list case returns result code 20
										// with isAnom set to "no".
										Intent intent = new Intent();
										intent.putExtra("isAnom", "no");
										setResult(20, intent);
										DynamicPublish.this.finish();
									}
								} else {
									T.showShort(DynamicPublish.this, "失败，请重新操作。");
								}
							} catch (Exception e) {
								// Parse failures are logged through L.e with no toast shown.
								L.e(e.getMessage());
							}
						} else {
							T.showShort(DynamicPublish.this, "失败，请重新操作。");
						} 

					}

				});
	}
	
	/**
	 * Refreshes the image grid when the user comes back from the camera, preview or picker
	 * screens.
	 */
	@Override
	protected void onRestart() {
		adapter.update();
		super.onRestart();
	}

	/**
	 * Saves the popup's camera path, or the path restored earlier when the popup no longer exists,
	 * so the path survives repeated recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("takePicPath", imagePopup != null ? imagePopup.getTakePicPath() : takePicPath);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Behaves like the title-bar back button: empty text finishes at once, otherwise the discard
	 * dialog is built.
	 */
	@Override
	public void onBackPressed() {
		Tool.hideSoft(DynamicPublish.this);
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			finish();
		} else {
			PublishExitDialog dialog = new PublishExitDialog(this);
			dialog.setPositiveButton("放弃", new OnClickListener() {
				@Override
				public void onClick(View v) {
					FileUtils.deleteDir();
					Bimp.clear();
					Intent data = new Intent();
					setResult(RESULT_OK, data);
					DynamicPublish.this.finish();
				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns the ten fixed categories built in initCata; the list is set in onCreate and is not
	 * null after it.
	 */
	@Override
	public List<ItemData> getSubThemes() {
		return cThemes;
	}
	
}
