/*
 * Runs a compose screen where the user writes up to 300 characters, attaches bitmaps, may pick a
 * category, and then posts to one of three web service endpoints. Intent extras seed themeId,
 * type, isPage and the repost text and link, and picker screens report back through
 * onActivityResult into goodsId, subThemeId, singleInfo and demand. The publish button checks the
 * input and then calls publishSpeek when type is 0, publishSingle when it is 10 and publishDynamic
 * otherwise. isSubmit blocks a second request until the callback resets it. On success, each
 * callback clears the shared image store and either opens a list screen or finishes with a result
 * code.
 */
package com.cyvelix.nt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.cyvelix.nt.single.activity.DemandInfoActivity;
import com.cyvelix.nt.single.activity.PublishForListActivity;
import com.cyvelix.nt.single.activity.SingleInfoActivity;
import com.cyvelix.nt.single.activity.SinglePager;
import com.cyvelix.nt.single.bean.Demand;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.CWebService;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * Implements the ThemeDialog data interface so the category dialog can read the ten entries built
 * in initCata through getSubThemes.
 */
public class DynamicPublish_2 extends BaseActivity implements ThemeDialog.IThemeDataPrecessor {
	
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	private LinearLayout llQuote;
	private TextView titleQuote;
	private ImageView ivQuote;
	private EditText contentEdit;// 发布内容
	private GridView selectedImgsGrid;// 选中的照片列表
	private ImagePopup imagePopup;// 打开相册界面
	private RelativeLayout goodsInfoRel;
	private RelativeLayout subThemeRel;
	private RelativeLayout selectRel;
	private RelativeLayout singleInfoRel;
	private RelativeLayout demmandRel;
	private TextView goodsNameText;
	private TextView subThemeText;
	private TextView singleNameText;
	private TextView demmandText;
	private TextView selectTitle;
	private TextView selectText;
	private SingleInfo singleInfo;
	private Demand demand;
	
	/**
	 * Replaced in onCreate by the "themeid" extra, which defaults to 0. A value of 1 shows the
	 * goods and subtheme rows and makes both checks in the publish listener apply. A value of 2
	 * with isPage other than 1 shows the category selector and sends a successful post to the
	 * general list.
	 */
	private int themeId = -1;
	/**
	 * For a repost this holds the category picked in the dialog. Otherwise it holds the WPanel
	 * subtheme. It is sent as "theme", and publishDynamic forces it to 0 for posts that are
	 * neither product posts nor reposts.
	 */
	private int subThemeId = -1 ;
	/**
	 * Starts at -1 and is changed only by the goods picker result. publishDynamic sends 0 for
	 * non-product posts.
	 */
	private int goodsId = -1;
	/**
	 * Chooses the hint text and the publish method: 0 goes to publishSpeek, 10 to publishSingle,
	 * and anything else to publishDynamic. 2 marks a repost. Outside a repost, picking a category
	 * overwrites this with the category id.
	 */
	private int type = 0;// 动态类别
	private String subTheme = "";
	private String goodsName = "";
	/**
	 * Read from the "isPage" extra. It gates the category selector (shown only when not 1) and the
	 * success navigation (list screen only when 0 and themeId is 2).
	 */
	private int isPage = 0;

	/**
	 * The category list handed to ThemeDialog. It is built once in initCata.
	 */
	private List<ItemData> cThemes;

	private String link; // 链接
	private String repcontent; // 如果是转载，转载内容
	private int repsource = 0; // 转载来源

	/**
	 * Set to true at the start of each publish method and back to false in every early return and
	 * at the top of every callback, so only one request is in flight at a time.
	 */
	private boolean isSubmit;
	private ProcessingDialog pDialog;// 加载等待框
	private ConfirmDialog conDialog;
	private ThemeDialog themeDialog;

	/**
	 * Request codes for the picker screens. Code 0 is handled separately in onActivityResult as
	 * the camera result.
	 */
	private static final int SELECT_GOODS_REQUEST = 1;
	private static final int SELECT_SUBTHEME_REQUEST = 2;
	public static final int SELECT_SINGLEINFO_REQUEST = 113;
	private static final int SELECT_DEMMAND_REQUEST = 114;

	private ImgGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, and setFeatureInt after it, for
		// the custom title bar layout to be applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_dynamic_publish_2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		Intent intent = getIntent();
		// Missing extras fall back to 0, so a plain launch is a free post (type 0) with themeId 0
		// and no category selector.
		themeId = intent.getIntExtra("themeid", 0);
		type = intent.getIntExtra("type", 0);
		isPage = intent.getIntExtra("isPage", 0);
		repcontent = intent.getStringExtra("content");
		repsource = intent.getIntExtra("repsource", 0);
		link = intent.getStringExtra("link");

		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		llQuote = (LinearLayout) findViewById(R.id.quote_line);
		titleQuote = (TextView) findViewById(R.id.quote_text);
		ivQuote = (ImageView) findViewById(R.id.quote_image);
		selectTitle = (TextView) findViewById(R.id.select_title);

		titleLeftImage.setImageResource(R.drawable.back);
		// The repost title leaves the selector label as the layout provides it. Every other type
		// relabels the selector as optional.
		if (type == 2)
			titleCenter.setText("转载");
		else {
			titleCenter.setText("发布");
			selectTitle.setText("选择分类（可选）");
		}

		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);

		contentEdit = (EditText) findViewById(R.id.dynamic_edit);
		selectedImgsGrid = (GridView) findViewById(R.id.selectedimgs_grid);
		// A repost shows the quoted text in place of the image grid.
		if (type == 2) {
			llQuote.setVisibility(View.VISIBLE);
			selectedImgsGrid.setVisibility(View.GONE);
			titleQuote.setText(repcontent);
		}
		goodsInfoRel = (RelativeLayout) findViewById(R.id.goodsinfo_rel);
		subThemeRel = (RelativeLayout) findViewById(R.id.subtheme_rel);
		goodsNameText = (TextView) findViewById(R.id.goodsname_text);
		subThemeText = (TextView) findViewById(R.id.subtheme_text);

		singleNameText = (TextView) findViewById(R.id.single_blindname_text);
		singleInfoRel = (RelativeLayout) findViewById(R.id.single_blindinfo_rel);
		demmandRel = (RelativeLayout) findViewById(R.id.single_demmand_rel);
		demmandText = (TextView) findViewById(R.id.single_demmand_text);

		// initHint dereferences contentEdit, so it must run after the edit field is looked up.
		initHint();

		selectedImgsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Limits typed input to 300 characters, which bounds the content that is later quoted and
		// URL-encoded.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				300) });

		selectRel = (RelativeLayout) findViewById(R.id.select_rel);
		selectText = (TextView) findViewById(R.id.select_text);
		selectRel.setOnClickListener(selectClicks);
		isSubmit = false;

		adapter = new ImgGridAdapter(this);

		// Fills the adapter before it is attached. onRestart calls update again whenever the
		// screen returns to the front.
		adapter.update();

		selectedImgsGrid.setAdapter(adapter);

		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		selectedImgsGrid.setOnItemClickListener(gridViewItemClickLis);
		goodsInfoRel.setOnClickListener(goodsInfoRelClickLis);
		subThemeRel.setOnClickListener(subThemeRelClickLis);

		singleInfoRel.setOnClickListener(singleInfoRelClickLis);
		demmandRel.setOnClickListener(demmandRelClickLis);

		// The category selector appears only when opened with themeId 2 and isPage not equal to 1.
		// For example, themeId 2 with isPage 0 shows it, while themeId 1 hides it.
		if (isPage != 1 && themeId == 2) {
			selectRel.setVisibility(View.VISIBLE);
		} else {
			selectRel.setVisibility(View.GONE);
		}

		// Product posts (themeId 1) start with the goods and subtheme rows visible. Every other
		// theme hides them until the category dialog may show them.
		if (themeId == 1) {
			goodsInfoRel.setVisibility(View.VISIBLE);
			subThemeRel.setVisibility(View.VISIBLE);

		} else {
			goodsInfoRel.setVisibility(View.GONE);
			subThemeRel.setVisibility(View.GONE);

		}

		initCata();
	}

	/**
	 * Builds the ten selectable categories as id and label pairs. The ids are the same values
	 * initHint switches on and the same values the repost success branch of publishDynamic maps to
	 * list screens, so they must stay in step.
	 */
	private void initCata() {

		cThemes = new ArrayList<ItemData>();
		ItemData theme0 = new ItemData();
		ItemData theme1 = new ItemData();
		ItemData theme2 = new ItemData();
		ItemData theme3 = new ItemData();
		ItemData theme4 = new ItemData();
		ItemData theme5 = new ItemData();
		ItemData theme6 = new ItemData();
		ItemData theme7 = new ItemData();
		ItemData theme8 = new ItemData();
		ItemData theme9 = new ItemData();

		theme0.setId(10);
		theme0.setContent("单身相亲");
		theme1.setId(1);
		theme1.setContent("自产自销");
		theme2.setId(20);
		theme2.setContent("闲置二手");
		theme3.setId(25);
		theme3.setContent("租房合租");
		theme4.setId(30);
		theme4.setContent("福利");
		theme5.setId(35);
		theme5.setContent("破冰");
		theme6.setId(40);
		theme6.setContent("活动");
		theme7.setId(45);
		theme7.setContent("简历共享");
		theme8.setId(50);
		theme8.setContent("周末去哪");
		theme9.setId(55);
		theme9.setContent("大杂烩");

		cThemes.add(theme0);
		cThemes.add(theme1);
		cThemes.add(theme2);
		cThemes.add(theme3);
		cThemes.add(theme4);
		cThemes.add(theme5);
		cThemes.add(theme6);
		cThemes.add(theme7);
		cThemes.add(theme8);
		cThemes.add(theme9);
	}

	/** 根据类型设置输入框提示语 **/
	private void initHint() {
		// Type 0 and any id not listed here get the default hint. The picker calls this again
		// after changing type.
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

	// 选择板块标签
	private View.OnClickListener selectClicks = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Builds a fresh ThemeDialog on every tap, replacing the previous themeDialog
			// reference.
			initThemesSpinner();
		}
	};

	// 加载板块标签选择窗口
	private void initThemesSpinner() {

		themeDialog = new ThemeDialog(this, 2);
		// Selection reads themeDialog.themeSource rather than cThemes directly, so the position
		// maps into whatever list the dialog holds.
		themeDialog.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// An empty or missing source simply closes the dialog without changing any state.
				if (themeDialog.themeSource == null
						|| themeDialog.themeSource.size() == 0) {
					themeDialog.dismiss();
					return;
				}
				ItemData itemData = themeDialog.themeSource.get(arg2);
				themeDialog.dismiss();

				// Entries with an id of 0 or below are ignored, leaving the label, type and
				// themeId unchanged.
				if (itemData == null || itemData.getId() <= 0) {
					return;
				}

				selectText.setText(itemData.getContent());

				// A repost keeps type 2 and stores only the category, which is required before
				// publishing. Any other post has its type replaced by the chosen id, which changes
				// both the hint and the publish method used.
				if (type == 2) {

					subThemeId = itemData.getId();

				} else
				// 自主动态
				{
					// Example: picking id 10 sets type to 10, so publish goes to publishSingle.
					// Picking id 20 sets type to 20, so publish goes to publishDynamic.
					type = itemData.getId();

					// Only id 1 keeps themeId at 1. Every other id sets it to -1, which turns off
					// the goods and subtheme checks and means the themeId 2 success route is no
					// longer taken.
					if (itemData.getId() == 1) {
						// 自产自销
						themeId = itemData.getId();
						goodsInfoRel.setVisibility(View.VISIBLE);
						subThemeRel.setVisibility(View.VISIBLE);
						singleInfoRel.setVisibility(View.GONE);
						demmandRel.setVisibility(View.GONE);
					} else if (itemData.getId() == 10) {
						// 单身相亲
						themeId = -1;
						goodsInfoRel.setVisibility(View.GONE);
						subThemeRel.setVisibility(View.GONE);
						singleInfoRel.setVisibility(View.VISIBLE);
						demmandRel.setVisibility(View.VISIBLE);
					} else {
						// 其他
						themeId = -1;
						goodsInfoRel.setVisibility(View.GONE);
						subThemeRel.setVisibility(View.GONE);
						singleInfoRel.setVisibility(View.GONE);
						demmandRel.setVisibility(View.GONE);
					}

					initHint();

				}
			}
		});

	}

	// 左上回退按钮点击事件
	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {
		public void onClick(View arg0) {

			// The check looks only at the text field. An empty field finishes at once, even when
			// images are attached.
			Tool.hideSoft(DynamicPublish_2.this);
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				//　has no change
				finish();
			} else {
				//has changed
				PublishExitDialog dialog = new PublishExitDialog(
						DynamicPublish_2.this);
				// Discarding clears the stored image files and bitmaps and returns -1, the value
				// of Activity.RESULT_OK, to the caller.
				dialog.setPositiveButton("放弃", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FileUtils.deleteDir();
						Bimp.clear();
						Intent localIntent = new Intent();
						setResult(-1, localIntent);
						finish();
					}
				});
			}

		}
	};
	
	/**
	 * With no single chosen yet, or an id of 0 or below, this opens the list picker with
	 * sourcefrom 1. Otherwise it opens the detail screen for the chosen single, passing along the
	 * demand's object id when one exists. Both paths return under the same request code.
	 */
	private View.OnClickListener singleInfoRelClickLis = new View.OnClickListener() {
		public void onClick(View arg0) {
			Tool.hideSoft(DynamicPublish_2.this);

			if (singleInfo == null || singleInfo.getFullsingleid() <= 0) {
				Intent intent = new Intent(DynamicPublish_2.this,
						PublishForListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("sourcefrom", 1);
				intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_SINGLEINFO_REQUEST);
			} else {
				Intent intent = new Intent(DynamicPublish_2.this,
						SingleInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("singleinfo", singleInfo);
				if (demand != null) {
					bundle.putInt("fullsingleobjectid",
							demand.getFullsingleobjectid());
				}
				intent.putExtras(bundle);
				startActivityForResult(intent, SELECT_SINGLEINFO_REQUEST);
			}
		}
	};
	
	/**
	 * Passes the current demand and single id when present, so the demand screen can start from
	 * them. Its result replaces demand in onActivityResult.
	 */
	private View.OnClickListener demmandRelClickLis = new View.OnClickListener() {
		public void onClick(View arg0) {
			Tool.hideSoft(DynamicPublish_2.this);

			Intent intent = new Intent(DynamicPublish_2.this,
					DemandInfoActivity.class);
			Bundle bundle = new Bundle();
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

	// 图片列表单击事件
	private AdapterView.OnItemClickListener gridViewItemClickLis = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Tool.hideSoft(DynamicPublish_2.this);
			// The position one past the last bitmap opens ImagePopup. That reference is kept so
			// the camera result in onActivityResult can read the photo path. Any other position
			// opens PhotoActivity on that image's index.
			if (position == Bimp.bmp.size()) {
				imagePopup = new ImagePopup(DynamicPublish_2.this,
						selectedImgsGrid);
			} else {
				Intent intent = new Intent(DynamicPublish_2.this,
						PhotoActivity.class);
				intent.putExtra("ID", position);
				startActivity(intent);
			}
		}
	};

	// 右上发布按钮点击事件
	private View.OnClickListener titleRightRelClickLis = new View.OnClickListener() {
		public void onClick(View arg0) {

			Tool.hideSoft(DynamicPublish_2.this);

			// The network check runs before any dialog is built, so an offline tap changes no
			// state.
			if (!NetUtil.isConnnected(DynamicPublish_2.this)) {
				T.showShort(DynamicPublish_2.this, "网络无法连接，请检查网络。。。");
				return;
			}

			// Every validation failure below dismisses this dialog and clears isSubmit before
			// returning.
			pDialog = new ProcessingDialog(DynamicPublish_2.this);
			pDialog.setMessage("正在提交。。。");

			String dyContent = contentEdit.getText().toString();

			// 如果两样都没有可不提交
			if (Bimp.bmp.size() <= 0 && TextUtils.isEmpty(dyContent.trim())
					&& type != 2) {
				if (pDialog != null)
					pDialog.dismiss();
				isSubmit = false;
				T.showShort(DynamicPublish_2.this, "请填写内容再发布");
				return;
			}

			// A repost needs a category id above 0 because that id is sent as the theme and picks
			// the list screen shown after success.
			if (type == 2 && subThemeId <= 0) {
				if (pDialog != null)
					pDialog.dismiss();
				isSubmit = false;
				T.showShort(DynamicPublish_2.this, "请选择分类");
				return;
			}
			// Product posts need a subtheme id above 0 first. Only after that is the goods id
			// checked.
			if (themeId == 1) {
				if (subThemeId <= 0) {
					if (pDialog != null)
						pDialog.dismiss();
					isSubmit = false;
					T.showShort(DynamicPublish_2.this, "请选择一个农产品分类");
					return;
				}
				// A missing goods id does not block the post. It asks the user, and the return
				// leaves the actual publish to one of the two dialog buttons.
				if (goodsId <= 0) {
					if (pDialog != null)
						pDialog.dismiss();

					conDialog = new ConfirmDialog(DynamicPublish_2.this);
					conDialog.setTitle("提示");
					conDialog.setMessage("建议您补充完整的商品信息以方便其他用户浏览、购买。");
					conDialog.setNegativeButton("继续发布",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									if (conDialog != null) {
										conDialog.dismiss();
									}

									// The first dialog was dismissed before the prompt, so a new
									// one is made for the request.
									pDialog = new ProcessingDialog(
											DynamicPublish_2.this);
									pDialog.setMessage("正在提交。。。");

									// Uses the same type dispatch as the direct path below, with
									// the content captured when publish was first tapped.
									if (type == 0)
										publishSpeek(dyContent);
									else if (type == 10)
										publishSingle(dyContent);
									else
										publishDynamic(dyContent);

								}
							});
					// Going to add goods opens the goods picker. After it returns, the user has to
					// tap publish again.
					conDialog.setPositiveButton("去补充",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (conDialog != null) {
										conDialog.dismiss();
									}
									Intent intent = new Intent(
											DynamicPublish_2.this,
											DynamicPublish_3.class);
									Bundle bundle = new Bundle();
									bundle.putString("title", "选择");
									bundle.putInt("defaultid", goodsId);
									intent.putExtras(bundle);
									startActivityForResult(intent,
											SELECT_GOODS_REQUEST);
								}
							});
					return;
				}

			}

			// type 0 uses publishSpeek and 10 uses publishSingle. Every other type, including 1, 2
			// and the category ids, uses publishDynamic.
			if (type == 0)
				publishSpeek(dyContent);
			else if (type == 10)
				publishSingle(dyContent);
			else
				publishDynamic(dyContent);

		}
	};

	private View.OnClickListener goodsInfoRelClickLis = new View.OnClickListener() {
		public void onClick(View arg0) {
			Tool.hideSoft(DynamicPublish_2.this);

			Intent intent = new Intent(DynamicPublish_2.this,
					DynamicPublish_3.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "选择");
			// The current goods id is passed as the default so the picker can mark it. A value of
			// -1 means none.
			bundle.putInt("defaultid", goodsId);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_GOODS_REQUEST);

		}
	};

	private View.OnClickListener subThemeRelClickLis = new View.OnClickListener() {
		public void onClick(View arg0) {

			Tool.hideSoft(DynamicPublish_2.this);
			Intent intent = new Intent(DynamicPublish_2.this, WPanel.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "选择");
			// sourcetype 4 and the two default ids are passed to WPanel. The returned id and
			// content come back under SELECT_SUBTHEME_REQUEST.
			bundle.putInt("sourcetype", 4);
			bundle.putInt("defaultid", themeId);
			bundle.putInt("default2id", subThemeId);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_SUBTHEME_REQUEST);

		}
	};

	/**
	 * 选择返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 0 is the camera result; a path is added only while fewer than 6 are stored,
		// and only when the shot succeeded and produced a path.
		case 0:
			if (Bimp.drr.size() < 6 && resultCode == Activity.RESULT_OK) {
				if (imagePopup != null && !TextUtils.isEmpty(imagePopup.getTakePicPath())) {
					Bimp.drr.add(imagePopup.getTakePicPath());
				}
			}
			break;
		case SELECT_GOODS_REQUEST:
			// A cancelled or empty result resets goodsId to -1, so the label reverts and the
			// publish prompt appears again.
			if (resultCode == Activity.RESULT_OK && data != null) {
				goodsId = data.getIntExtra("goodsid", -1);
				goodsName = data.getStringExtra("goodsname");
			} else {
				goodsId = -1;
			}
			// Example: a returned goodsid of 0 or a missing extra (-1) shows "未选择" instead of the
			// returned name.
			goodsName = goodsId > 0 ? goodsName : "未选择";
			goodsNameText.setText(goodsName);
			break;
		case SELECT_SUBTHEME_REQUEST:
			// Follows the same rule as goods: a cancel clears the selection to -1, and only an id
			// above 0 shows the returned content.
			if (resultCode == Activity.RESULT_OK && data != null) {
				subThemeId = data.getIntExtra("id", -1);
				subTheme = data.getStringExtra("content");
			} else {
				subThemeId = -1;
			}

			subTheme = subThemeId > 0 ? subTheme : "未选择";
			subThemeText.setText(subTheme);

			break;
		
		case SELECT_SINGLEINFO_REQUEST:
			// The single result is taken whenever data is present, whatever the result code. A
			// missing parcel sets singleInfo to null and blanks the name.
			if (data != null) {
				singleInfo = (SingleInfo) data.getParcelableExtra("singleinfo");

				singleNameText.setText(singleInfo == null
						|| TextUtils.isEmpty(singleInfo.getSinglename()) ? ""
						: singleInfo.getSinglename());

			}
			break;
		case SELECT_DEMMAND_REQUEST:
			if (data != null) {
				demand = (Demand) data.getParcelableExtra("demandinfo");

				// The demand's gender is used directly as an index into IConstants.demandGenders,
				// so it must fall within that array's bounds.
				demmandText.setText(demand == null ? "" : IConstants.demandGenders[demand.getGender()]);

			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void publishDynamic(String dyContent) {

		// A second call while a request is pending only shows a message. The flag is cleared at
		// the top of the callback.
		if (isSubmit) {
			T.showLong(this, "正在发布，请勿重复提交");
			return;
		}

		isSubmit = true;

		String img1 = "";// Bitmap转成String
		String img2 = "";
		String img3 = "";
		String img4 = "";
		String img5 = "";
		String img6 = "";
		// Only the first six bitmaps are encoded, one per img field. Slots without a bitmap are
		// sent as empty strings.
		if (Bimp.bmp.size() > 0) {
			img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
		}
		if (Bimp.bmp.size() > 1) {
			img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
		}
		if (Bimp.bmp.size() > 2) {
			img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
		}
		if (Bimp.bmp.size() > 3) {
			img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
		}
		if (Bimp.bmp.size() > 4) {
			img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
		}
		if (Bimp.bmp.size() > 5) {
			img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
		}
		// Only product posts (type or themeId 1) and reposts keep their subtheme and goods ids.
		// Example: a type 20 post with subThemeId -1 is sent with theme "0" and goods id "0".
		if (type != 1 && themeId != 1 && type != 2) {

			subThemeId = 0; // 不是自产自销，不关联子板块
			goodsId = 0; // 不是自产自销，不关联goods

		}
		// Numbers are written as quoted strings. repcontent and link go through String.valueOf, so
		// a launch without those extras sends the text "null" for them.
		String json = "{";

		// 文本值经转义后写入，避免引号等字符破坏JSON结构
		json += "\"dynamic\":{";
		json += "\"type\":\"" + type + "\",";
		json += "\"content\":" + JSONObject.quote(dyContent) + ",";
		// Images are not placed in the JSON. They travel in the separate img1 to img6 parameters.
		json += "\"imgs\":[],";
		json += "\"theme\":\"" + subThemeId + "\",";
		json += "\"repcontent\":" + JSONObject.quote(String.valueOf(repcontent)) + ",";
		json += "\"repsource\":\"" + repsource + "\",";
		json += "\"repurl\":" + JSONObject.quote(String.valueOf(link)) + ",";
		json += "\"dynid\":\"0\"";
		json += "},";

		json += "\"goods\":{";
		json += "\"id\":\"" + goodsId + "\",";
		json += "\"header\":\"\",";
		json += "\"title\":\"\",";
		json += "\"acc\":\"\",";
		json += "\"spec\":[]";
		json += "}";

		json += "}";

		String orderFinal = json;
		try {
			// The whole JSON document is URL-encoded as UTF-8 and sent in the single "d"
			// parameter.
			orderFinal = URLEncoder.encode(orderFinal, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			isSubmit = false;
			T.showShort(DynamicPublish_2.this, "请填写内容再发布");
			e1.printStackTrace();
			return;
		}

		List<NameValuePair> valuePairs = null;
		valuePairs = new ArrayList<NameValuePair>();

		valuePairs.add(new BasicNameValuePair("d", orderFinal));
		valuePairs.add(new BasicNameValuePair("img1", img1));
		valuePairs.add(new BasicNameValuePair("img2", img2));
		valuePairs.add(new BasicNameValuePair("img3", img3));
		valuePairs.add(new BasicNameValuePair("img4", img4));
		valuePairs.add(new BasicNameValuePair("img5", img5));
		valuePairs.add(new BasicNameValuePair("img6", img6));

		CWebService.reqSessionHandler(this, ServerFinals.WS_ADDDYNAMIC, valuePairs,
				new CWebService.WebHandlerCallBack() {
					// The dialog is closed and isSubmit cleared before the response is examined,
					// so any failure path leaves the screen ready for another attempt.
					public void callBack(String res) {
						if (pDialog != null) {
							pDialog.dismiss();
						}
						isSubmit = false;
						if (res != null && res != "") {
							try {
								JSONObject msgObject = new JSONObject(res);
								// resultcode is read as a string and parsed. A missing key or a
								// non-numeric value throws into the catch below, which prints the
								// stack trace and shows no message.
								int code = Integer.valueOf(msgObject
										.getString("resultcode"));
								if (code > 0) {

									// On success the stored image files and bitmaps are discarded
									// so the next compose starts empty.
									FileUtils.deleteDir();
									Bimp.clear();

									// Routing order is: the general list when opened with isPage 0
									// and themeId 2, then a repost's category screen, and
									// otherwise result code 11 back to the caller.
									if (isPage == 0 && themeId == 2) {
										Intent intent = new Intent(
												DynamicPublish_2.this,
												DynamicListActiviy.class);
										Bundle bundle = new Bundle();
										bundle.putInt("userId", 0);
										bundle.putInt("type", 20);
										intent.putExtras(bundle);
										startActivity(intent);
										finish();
									} else if (type == 2) {

										// 转载
										if (subThemeId == 10) {
											// 加载单身广场列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													SinglePager.class);
											Bundle bundle = new Bundle();
											bundle.putInt("themeid", 5);
											bundle.putString("themename", "单身");
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 1) {
											// 加载生活圈自产自销列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													LifeCirclePager.class);
											Bundle bundle = new Bundle();
											bundle.putInt("themeid", 1);
											bundle.putString("themename",
													"自产自销");
											bundle.putInt("sourcefrom",
													0 );
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 20) {
											// 加载闲置二手列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 20);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 25) {
											// 加载租房合租列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 25);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 30) {
											// 加载福利列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 30);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 35) {
											// 加载破冰列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 35);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 40) {
											// 加载活动列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 40);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 45) {
											// 简历共享列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 45);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 50) {
											// 周末去哪列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 50);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										} else if (subThemeId == 55) {
											// 大杂烩列表
											Intent intent = new Intent(
													DynamicPublish_2.this,
													DynamicListActiviy.class);
											Bundle bundle = new Bundle();
											bundle.putInt("userId", 55);
											bundle.putInt("type", 21);
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
											return;

										}

									} else {
										Intent backIntent = new Intent();

										setResult(11, backIntent);
										finish();
									}

								} else {
									T
											.showShort(DynamicPublish_2.this,
													"失败，请重新操作。");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							T.showShort(DynamicPublish_2.this,
									"失败，请重新操作。");
						}
					}
				});

	}

	/**
	 * Posts about the chosen single to its own endpoint. It reads the text from the field again
	 * and requires singleInfo to carry an id above 0.
	 */
	private void publishSingle(String dyContent) {

		if (isSubmit) {
			T.showLong(this, "正在发布，请勿重复提交");
			return;
		}

		isSubmit = true;

		Tool.hideSoft(DynamicPublish_2.this);

		// The network is checked again here, after isSubmit has been set, so this failure path
		// clears the flag itself.
		if (!NetUtil.isConnnected(DynamicPublish_2.this)) {
			isSubmit = false;
			T.showShort(DynamicPublish_2.this, "网络无法连接，请检查网络。。。");
			return;
		}

		String content = contentEdit.getText().toString();

		// 如果两样都没有可不提交
		if (Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim())) {
			if (pDialog != null)
				pDialog.dismiss();
			isSubmit = false;
			T.showShort(DynamicPublish_2.this, "请填写内容再发布");
			return;
		}

		// The single must be chosen through singleInfoRel before posting. Its id is sent as
		// fullsingleid.
		if (singleInfo == null || singleInfo.getFullsingleid() <= 0) {
			if (pDialog != null)
				pDialog.dismiss();
			isSubmit = false;
			T.showShort(DynamicPublish_2.this, "请补充相亲人信息");
			return;
		} 

		try {
			// Here only the text is URL-encoded and sent as "content", unlike publishDynamic,
			// which wraps everything in JSON.
			content = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			isSubmit = false;
			T.showShort(this, "请填写内容再发布");
			e1.printStackTrace();
			return;
		}

		String img1 = "";// Bitmap转成String
		String img2 = "";
		String img3 = "";
		String img4 = "";
		String img5 = "";
		String img6 = "";
		if (Bimp.bmp.size() > 0) {
			img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
		}
		if (Bimp.bmp.size() > 1) {
			img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
		}
		if (Bimp.bmp.size() > 2) {
			img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
		}
		if (Bimp.bmp.size() > 3) {
			img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
		}
		if (Bimp.bmp.size() > 4) {
			img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
		}
		if (Bimp.bmp.size() > 5) {
			img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
		}

		List<NameValuePair> valuePairs = null;
		valuePairs = new ArrayList<NameValuePair>();

		valuePairs.add(new BasicNameValuePair("fullsingleid", String
				.valueOf(singleInfo.getFullsingleid())));
		valuePairs.add(new BasicNameValuePair("content", content));
		valuePairs.add(new BasicNameValuePair("img1", img1));
		valuePairs.add(new BasicNameValuePair("img2", img2));
		valuePairs.add(new BasicNameValuePair("img3", img3));
		valuePairs.add(new BasicNameValuePair("img4", img4));
		valuePairs.add(new BasicNameValuePair("img5", img5));
		valuePairs.add(new BasicNameValuePair("img6", img6));

		CWebService.reqSessionHandler(DynamicPublish_2.this,
				ServerFinals.WS_ADDFULLSINGLEDYNAMIC, valuePairs,
				new CWebService.WebHandlerCallBack() {
					public void callBack(String res) {
						if (pDialog != null) {
							pDialog.dismiss();
						}
						isSubmit = false;
						if (res != null && res != "") {
							try {
								JSONObject msgObject = new JSONObject(res);
								int code = Integer.valueOf(msgObject
										.getString("resultcode"));
								if (code > 0) {

									FileUtils.deleteDir();
									Bimp.clear();

									// Success routing matches publishDynamic without the repost
									// branch: the general list under the same condition, and
									// otherwise result code 11.
									if (isPage == 0 && themeId == 2) {
										Intent intent = new Intent(
												DynamicPublish_2.this,
												DynamicListActiviy.class);
										Bundle bundle = new Bundle();
										bundle.putInt("userId", 0);
										bundle.putInt("type", 20);
										intent.putExtras(bundle);
										startActivity(intent);
										finish();

									} else {
										setResult(11);
										finish();
									}

								} else {
									T
											.showShort(DynamicPublish_2.this,
													"失败，请重新操作。");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							T.showShort(DynamicPublish_2.this,
									"失败，请重新操作。");
						}
					}
				});

	}

	/**
	 * Sends a free post with fixed cid and pcid of "0" and ctyp "1". The images are encoded before
	 * the empty-input check, so a rejected post still converts every stored bitmap.
	 */
	private void publishSpeek(String dyContent) {

		if (isSubmit) {
			T.showLong(this, "正在发布，请勿重复提交");
			return;
		}

		isSubmit = true;

		String img1 = "";// Bitmap转成String
		String img2 = "";
		String img3 = "";
		String img4 = "";
		String img5 = "";
		String img6 = "";
		if (Bimp.bmp.size() > 0) {
			img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
		}
		if (Bimp.bmp.size() > 1) {
			img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
		}
		if (Bimp.bmp.size() > 2) {
			img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
		}
		if (Bimp.bmp.size() > 3) {
			img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
		}
		if (Bimp.bmp.size() > 4) {
			img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
		}
		if (Bimp.bmp.size() > 5) {
			img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
		}
		String content = contentEdit.getText().toString();

		// 如果两样都没有可不提交
		if (Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim())) {
			if (pDialog != null)
				pDialog.dismiss();
			isSubmit = false;
			T.showShort(DynamicPublish_2.this, "请填写内容再发布");
			return;
		}

		try {
			content = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			isSubmit = false;
			T.showShort(this, "请填写内容再发布");
			e1.printStackTrace();
			return;
		}

		List<NameValuePair> valuePairs = null;
		valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("content", content));
		valuePairs.add(new BasicNameValuePair("cid", "0"));
		valuePairs.add(new BasicNameValuePair("pcid", "0"));
		valuePairs.add(new BasicNameValuePair("ctyp", String.valueOf(1)));
		valuePairs.add(new BasicNameValuePair("img1", img1));
		valuePairs.add(new BasicNameValuePair("img2", img2));
		valuePairs.add(new BasicNameValuePair("img3", img3));
		valuePairs.add(new BasicNameValuePair("img4", img4));
		valuePairs.add(new BasicNameValuePair("img5", img5));
		valuePairs.add(new BasicNameValuePair("img6", img6));

		CWebService.reqSessionHandler(DynamicPublish_2.this,
				ServerFinals.WS_ADDSPEAKFREELY, valuePairs,
				new CWebService.WebHandlerCallBack() {
					public void callBack(String res) {
						if (pDialog != null) {
							pDialog.dismiss();
						}
						isSubmit = false;
						if (res != null && res != "") {
							try {
								JSONObject msgObject = new JSONObject(res);
								int code = Integer.valueOf(msgObject
										.getString("resultcode"));
								if (code > 0) {

									FileUtils.deleteDir();
									Bimp.clear();

									if (isPage == 0 && themeId == 2) {
										Intent intent = new Intent(
												DynamicPublish_2.this,
												DynamicListActiviy.class);
										Bundle bundle = new Bundle();
										bundle.putInt("userId", 0);
										bundle.putInt("type", 20);
										intent.putExtras(bundle);
										startActivity(intent);
										finish();

									} else {
										// Returns result code 20 with isAnom set to "no", which
										// differs from the 11 the other two methods return.
										Intent backIntent = new Intent();
										backIntent.putExtra("isAnom", "no");

										setResult(20, backIntent);
										finish();
									}

								} else {
									T
											.showShort(DynamicPublish_2.this,
													"失败，请重新操作。");
								}
							} catch (Exception e) {
								L.e(e.getMessage());
							}

						} else {
							T.showShort(DynamicPublish_2.this,
									"失败，请重新操作。");
						}
					}
				});

	}

	// 重新加载图片列表数据
	@Override
	protected void onRestart() {

		// Runs each time the activity returns from being stopped, such as after the camera, the
		// album popup or PhotoActivity, so the grid is rebuilt with the current image set.
		adapter.update();
		super.onRestart();

	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Mirrors the title back button. super.onBackPressed is not called, so leaving happens
		// only through the finish calls here.
		Tool.hideSoft(DynamicPublish_2.this);
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			//　has no change
			finish();
		} else {
			//has changed
			PublishExitDialog dialog = new PublishExitDialog(
					DynamicPublish_2.this);
			dialog.setPositiveButton("放弃", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FileUtils.deleteDir();
					Bimp.clear();
					Intent localIntent = new Intent();
					setResult(-1, localIntent);
					finish();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Returns the same list instance built in initCata, which is null until onCreate has run.
	 */
	@Override
	public List<ItemData> getSubThemes() {

		return cThemes;
	}

}
