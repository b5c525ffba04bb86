/*
 * Runs a keyword search screen. Tapping the title's right button validates the trimmed keyword and
 * asks the shared API for an "all" search (typ 1, page size 3). The callback posts a message to
 * the Handler, which fills three overview panels (posts, companies, members) or shows the
 * no-results view. A panel's "more" link switches typ to 2, 3 or 4, resets pageIndex and that
 * category's list, and pages through results eight at a time in a load-more ListView. Each page is
 * appended to a list backing a lazily created adapter. Every path shares typ, pageIndex and
 * searchKey, and the callbacks read them when the response arrives, not when the request was sent.
 */
package com.cyvelix.nt;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvelix.nt.adapter.SearchCompanyAdapter;
import com.cyvelix.nt.adapter.SearchDynamicAdapter;
import com.cyvelix.nt.adapter.SearchUserAdapter;
import com.cyvelix.nt.adapter.SpeekFreelyPhotoAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.NtBaseCompanyInfo;
import com.cyvelix.nt.protocol.NtBaseUserInfo;
import com.cyvelix.nt.protocol.NtSearchItem;
import com.cyvelix.nt.protocol.NtSearchItem_Dynamic;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.AutoListView;
import com.cyvelix.nt.widget.CGridView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * It implements TextWatcher only to toggle the clear icon. All taps on the title bar, publish
 * button, clear icon and "more" links go through the single onClick switch.
 */
@TargetApi(11)
public class SearchActivity extends BaseActivity implements TextWatcher,
		OnClickListener {

	private EditText etSearch;
	private RelativeLayout searchBtn, backBtn;
	private Button btnPublish;
	private ImageView ivSearchClose;

	/**
	 * searchKey holds the trimmed keyword that "more" searches, paging, highlighting and the
	 * no-results text all reuse. watcherValue only mirrors the raw text box content.
	 */
	private String searchKey = "", watcherValue = "";
	private LinearLayout llSearchBeginning, llSearchLoading, llSearchDynamic,
			llSearchCompany, llSearchUser, llMoreResult, llSearchNull;
	private ScrollView svSearchResult;
	private LinearLayout llDynamicBox;
	private TextView tvNull;
	// typ: 1 全部, 2 动态, 3 公司, 4 会员
	private int typ = 1, pageIndex = 1, pageSize = 8;
	/**
	 * An "all" search asks for three items per category, matching the three fixed slots per panel.
	 * "More" searches use the pageSize field (8) instead. The two message codes are the only ones
	 * the Handler acts on.
	 */
	private static final int DEFAULT_PAGESZIE = 3, GET_SEARCH_SCCUESS_MSG = 100,
			GET_SEARCH_NULL_MSG = 101;
	/**
	 * searchItem is the latest "all" result and is read by the three load*Part methods. moreItem
	 * is the latest single page for typ 2 to 4 and is read by showMoreUI.
	 */
	private NtSearchItem searchItem, moreItem;
	/**
	 * These lists accumulate every page of a "more" search and back the matching adapter. They are
	 * cleared when a "more" search starts and when the user leaves the more list.
	 */
	private List<NtSearchItem_Dynamic> dynamicList;
	private List<NtBaseCompanyInfo> companycList;
	private List<NtBaseUserInfo> userList;
	/**
	 * Set before the publish screen opens, so that onResume on return can reset the screen once.
	 */
	private boolean isPublish = false; // 跳转到 发布动态页面
	
	private PtrFrameLayout mPtrFrameLayout;
	private LoadMoreListViewContainer loadMoreListViewContainer;
	private ListView mListView;
	/**
	 * A null adapter tells showMoreUI that the next non-empty page is the first one. It then
	 * builds a fresh adapter and rebinds the list, its load-more handler and its item click
	 * listener.
	 */
	private SearchDynamicAdapter moreDynamicAdapter;
	private SearchCompanyAdapter moreCompanyAdapter;
	private SearchUserAdapter moreUserAdapter;
	
	private TextView tvDynamicMore, tvCompanyMore, tvUserMore, tvMoreTitle;

	/**
	 * The same request code is used when post details are opened from the overview rows and from
	 * the more list.
	 */
	private static final int REQUEST_DYNAMIC_DETAIL = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView. After that, the title
		// bar layout (search box, search and back buttons) is part of the window, so findViewById
		// below finds its views.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_search);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar_search);

		searchBtn = (RelativeLayout) findViewById(R.id.title_right);
		searchBtn.setOnClickListener(this);

		backBtn = (RelativeLayout) findViewById(R.id.title_left);
		backBtn.setOnClickListener(this);

		etSearch = (EditText) findViewById(R.id.etSearch);
		etSearch.addTextChangedListener(this);

		ivSearchClose = (ImageView) findViewById(R.id.ivSearchClose);
		ivSearchClose.setOnClickListener(this);

		btnPublish = (Button) findViewById(R.id.btnPublish);
		btnPublish.setOnClickListener(this);

		llSearchBeginning = (LinearLayout) findViewById(R.id.llSearchBeginning);
		llSearchLoading = (LinearLayout) findViewById(R.id.llSearchLoading);
		llSearchDynamic = (LinearLayout) findViewById(R.id.llSearchDynamic);
		llSearchCompany = (LinearLayout) findViewById(R.id.llSearchCompany);
		llSearchUser = (LinearLayout) findViewById(R.id.llSearchUser);
		llMoreResult = (LinearLayout) findViewById(R.id.llMoreResult);
		llSearchNull = (LinearLayout) findViewById(R.id.llSearchNull);

		svSearchResult = (ScrollView) findViewById(R.id.svSearchResult);
		llDynamicBox = (LinearLayout) findViewById(R.id.llDynamicBox);
		// The company and member slot arrays filled below are declared further down the class.
		// Their field initializers run at construction, so the arrays already exist here.
		tvNull = (TextView) findViewById(R.id.tvNull);
		// ====公司
		llCompanyPartList[0] = (LinearLayout) findViewById(R.id.llCompanyPart1);
		llCompanyPartList[1] = (LinearLayout) findViewById(R.id.llCompanyPart2);
		llCompanyPartList[2] = (LinearLayout) findViewById(R.id.llCompanyPart3);
		tvCompanyNameList[0] = (TextView) findViewById(R.id.tvCompanyName1);
		tvCompanyNameList[1] = (TextView) findViewById(R.id.tvCompanyName2);
		tvCompanyNameList[2] = (TextView) findViewById(R.id.tvCompanyName3);
		ivCompanyLogoList[0] = (ImageView) findViewById(R.id.ivCompanyLogo1);
		ivCompanyLogoList[1] = (ImageView) findViewById(R.id.ivCompanyLogo2);
		ivCompanyLogoList[2] = (ImageView) findViewById(R.id.ivCompanyLogo3);
		// ====用户
		llUserPartList[0] = (LinearLayout) findViewById(R.id.llUserPart1);
		llUserPartList[1] = (LinearLayout) findViewById(R.id.llUserPart2);
		llUserPartList[2] = (LinearLayout) findViewById(R.id.llUserPart3);
		tvUserNickNameList[0] = (TextView) findViewById(R.id.tvUserNickName1);
		tvUserNickNameList[1] = (TextView) findViewById(R.id.tvUserNickName2);
		tvUserNickNameList[2] = (TextView) findViewById(R.id.tvUserNickName3);
		ivUserPortraitList[0] = (ImageView) findViewById(R.id.ivUserPortrait1);
		ivUserPortraitList[1] = (ImageView) findViewById(R.id.ivUserPortrait2);
		ivUserPortraitList[2] = (ImageView) findViewById(R.id.ivUserPortrait3);
		
		mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
	
		// Keeps the pull-to-refresh indicator visible for at least 1000 ms, even when a page
		// returns faster.
		mPtrFrameLayout.setLoadingMinTime(1000);
		// list
		mListView = (ListView) findViewById(R.id.load_more_small_image_list_view);

		// This 20dp spacer is added as a list header, so it takes adapter position 0. The three
		// item click listeners subtract getHeaderViewsCount to map a tapped position back into
		// their list.
		View headerMarginView = new View(this);
		headerMarginView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
		mListView.addHeaderView(headerMarginView);

		loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreListViewContainer.useDefaultHeader();
		
		mPtrFrameLayout.autoRefresh(false);
		
		tvDynamicMore = (TextView) findViewById(R.id.tvDynamicMore);
		tvDynamicMore.setOnClickListener(this);
		tvCompanyMore = (TextView) findViewById(R.id.tvCompanyMore);
		tvCompanyMore.setOnClickListener(this);
		tvUserMore = (TextView) findViewById(R.id.tvUserMore);
		tvUserMore.setOnClickListener(this);
		tvMoreTitle = (TextView) findViewById(R.id.tvMoreTitle);

		dynamicList = new ArrayList<NtSearchItem_Dynamic>();
		companycList = new ArrayList<NtBaseCompanyInfo>();
		userList = new ArrayList<NtBaseUserInfo>();

		// The hint panel stays visible until the first search replaces it.
		llSearchBeginning.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		// On return from the publish screen, the search screen shows the starting hint again. The
		// flag is cleared so later resumes keep whatever view is current.
		if (isPublish) {
			llSearchBeginning.setVisibility(View.VISIBLE);
			llSearchNull.setVisibility(View.GONE);
			isPublish = false;
		}
		super.onResume();
		// Page tracking starts here and is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart("Search");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Search");
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

		// Back first leaves the more list and returns to the overview, resetting the page and
		// emptying all three lists. searchItem is not touched, so the overview shows the earlier
		// "all" result unchanged. Only when no more list is visible does back close the activity.
		if (llMoreResult.getVisibility() == View.VISIBLE) {
			pageIndex = 1; // 初始化页码
			llMoreResult.setVisibility(View.GONE);
			svSearchResult.setVisibility(View.VISIBLE);
			dynamicList.clear();
			companycList.clear();
			userList.clear();
		} else {
			finish();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the clear icon reacts to typing. searchKey changes only when the search button is
		// tapped.
		watcherValue = String.valueOf(s);

		// 当搜索框有数据时，显示 ‘清空按钮’ ，反之，隐藏
		if (watcherValue.isEmpty()) {
			ivSearchClose.setVisibility(View.GONE);
		} else {
			ivSearchClose.setVisibility(View.VISIBLE);
		}
	}

	// ====控件监听
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPublish: // 发布动态
			// The flag makes onResume restore the starting view when the user comes back. The
			// publish screen gets themeid 2.
			isPublish = true;
			Intent intent = new Intent(SearchActivity.this,
					DynamicPublish_2.class);
			Bundle bundle = new Bundle();
			bundle.putInt("themeid", 2);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tvDynamicMore: // 加载 更多动态信息
			// Restarts paging for posts. typ 2 makes the callback and Handler route the result to
			// showMoreUI. Nulling the adapter makes the first page build a new one. The keyword is
			// the one from the last search button tap, not the current text box.
			pageIndex = 1; // 重置 起始页
			typ = 2;
			tvMoreTitle.setText("相关信息");
			dynamicList.clear();
			moreDynamicAdapter = null;
			search(searchKey, pageIndex, pageSize);
			break;
		case R.id.tvCompanyMore: // 加载 更多公司
			pageIndex = 1; // 重置 起始页
			typ = 3;
			tvMoreTitle.setText("公司");
			companycList.clear();
			moreCompanyAdapter = null;
			search(searchKey, pageIndex, pageSize);
			break;
		case R.id.tvUserMore: // 加载 更多会员
			pageIndex = 1; // 重置 起始页
			typ = 4;
			tvMoreTitle.setText("会员");
			userList.clear();
			moreUserAdapter = null;
			search(searchKey, pageIndex, pageSize);
			break;
		case R.id.title_left:
			// This mirrors onBackPressed, so the title bar's back button and the system back
			// behave the same.
			if (llMoreResult.getVisibility() == View.VISIBLE) {
				llMoreResult.setVisibility(View.GONE);
				pageIndex = 1; // 初始化页码
				svSearchResult.setVisibility(View.VISIBLE);
				dynamicList.clear();
				companycList.clear();
				userList.clear();
			} else {
				finish();
			}
			break;
		case R.id.title_right: // 查询全部
			// page and typ are reset before the keyword is read. searchKey is assigned before
			// checkInput runs, so a rejected keyword (empty or over 20 characters) still replaces
			// the previous one.
			pageIndex = 1;
			typ = 1;

			searchKey = etSearch.getText().toString().trim();
			if (checkInput(v)) {
				search(searchKey, pageIndex, DEFAULT_PAGESZIE);
			}

			break;
		case R.id.ivSearchClose: // 清除输入框信息
			// Clearing the text fires onTextChanged with an empty value, which hides this icon.
			etSearch.setText("");
			break;

		default:
			break;
		}
	}

	// ====联网查询
	private void search(String keyword, int pageIndex, int pageSize) {
		// The pageIndex parameter shadows the field. showLoadingUI and the callback's
		// SearchActivity.this.pageIndex read the field instead, and every caller passes the
		// field's value anyway.
		showLoadingUI();
		// The request carries the typ value at call time. Both callbacks re-read typ when they
		// run, so the result is routed by whatever typ is current then.
		NtContext.getInstance().getAlritoApi()
				.search(keyword, typ, pageIndex, pageSize, new AlritoApi.IApiCallback() {

					@Override
					public void onError(int errorCode) {
						// 当查询 全部信息 时，没有信息提示 没有数据
						if (typ == 1) {
							handler.obtainMessage(GET_SEARCH_NULL_MSG)
									.sendToTarget();
						} else { // 当 加载更多页面时，提示没有其他数据
							T.show(SearchActivity.this, "没有更多搜索结果了",
									1);
							mPtrFrameLayout.refreshComplete();
							loadMoreListViewContainer.loadMoreFinish(true, false);
							if (SearchActivity.this.pageIndex == 1) {
								llSearchLoading.setVisibility(View.GONE);
								svSearchResult.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onComplete(Object object) {

						// 当查询的是 全部信息
						if (typ == 1) {
							searchItem = (NtSearchItem) object;
							// 当有数据反馈时
							if (searchItem != null) {
								handler.obtainMessage(GET_SEARCH_SCCUESS_MSG)
										.sendToTarget();
							} else {
								handler.obtainMessage(GET_SEARCH_NULL_MSG)
										.sendToTarget();
							}
						} else {
							// 当是 加载更多页面时，布局布局更新
							moreItem = (NtSearchItem) object;
							// 当有数据反馈时
							if (moreItem != null) {
								handler.obtainMessage(GET_SEARCH_SCCUESS_MSG)
										.sendToTarget();
							} else { // 当 加载更多页面时，提示没有其他数据
								T.show(SearchActivity.this, "没有更多搜索结果了",
										1);
								mPtrFrameLayout.refreshComplete();
								loadMoreListViewContainer.loadMoreFinish(true, false);
								if (SearchActivity.this.pageIndex == 1) {
									llSearchLoading.setVisibility(View.GONE);
									svSearchResult.setVisibility(View.VISIBLE);
								}
							}
						}

					}
				});

	}

	/**
	 * This Handler is created while the activity is constructed on the main thread, so messages
	 * are handled there and the rendering methods can touch views.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_SEARCH_SCCUESS_MSG:
				// 如果是 全部信息，则其他信息量1、2、3条
				if (typ == 1) {
					showAllTypeUI();
				} else {
					showMoreUI();
				}

				break;
			case GET_SEARCH_NULL_MSG:
				showNullUI();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	// ====检验用户输入的搜索关键字
	private boolean checkInput(View v) {

		// Returns true only for a keyword of 1 to 20 characters, for example "abc". An empty or
		// 21-character keyword shows a toast and returns false. On success, the soft keyboard is
		// hidden using the tapped view's window token.
		boolean result = false;

		if (searchKey.isEmpty()) {
			T.show(this, "请输入需要搜索的关键字", 1);
		} else if (searchKey.length() > 20) {
			T.show(this, "输入的关键字过多，请在20个字以内", 1);
		} else { // 获取输入法管理器
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// 关闭输入法
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			result = true;
		}

		return result;
	}

	// ====展示 查询全部信息时的布局更新
	private LinearLayout[] llCompanyPartList = new LinearLayout[3];
	private TextView[] tvCompanyNameList = new TextView[3];
	private ImageView[] ivCompanyLogoList = new ImageView[3];

	private LinearLayout[] llUserPartList = new LinearLayout[3];
	private TextView[] tvUserNickNameList = new TextView[3];
	private ImageView[] ivUserPortraitList = new ImageView[3];

	// ============点击公司事件
	private NtBaseCompanyInfo[] companyItem = new NtBaseCompanyInfo[3];
	private NtBaseUserInfo[] userIitem = new NtBaseUserInfo[3];

	/**
	 * This relies on searchItem being non-null, which onComplete checks before posting the success
	 * message.
	 */
	private void showAllTypeUI() {

		// 展示搜索的 全部信息
		svSearchResult.setVisibility(View.VISIBLE);

		// 取消搜索内容反馈页面
		llSearchBeginning.setVisibility(View.GONE);

		// 取消查询更多 的结果列表，因为现在显示搜索的 全部信息
		llMoreResult.setVisibility(View.GONE);
		llSearchNull.setVisibility(View.GONE);
		llSearchLoading.setVisibility(View.GONE);

		// ====================动态信息部分
		loadDynamicPart();
		/*================更新公司信息模块=============*/
		loadCompanyPart();
		/*================更新用户信息模块=============*/
		loadUserPart();
	}

	private void loadDynamicPart() {

		// 删除 之前旧的数据布局信息
		llDynamicBox.removeAllViews();

		//当搜索的动态信息大于3条时
		if (searchItem.getDyCount() > 3) {
			tvDynamicMore.setVisibility(View.VISIBLE);
		}else{
			tvDynamicMore.setVisibility(View.GONE);
		}
		
		// 当动态信息不为空时，才更新布局
		if (searchItem.getDynamics() != null
				&& searchItem.getDynamics().size() > 0) {

			llSearchDynamic.setVisibility(View.VISIBLE);
			// 遍历 每一条动态信息，生成一个布局，然后添加到容器中
			int index = 0;
			for (NtSearchItem_Dynamic item : searchItem.getDynamics()) {
				RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(this)
						.inflate(R.layout.item_search_dynamic, null);
				ImageView ivPortrait = (ImageView) itemLayout
						.findViewById(R.id.ivPortrait);
				TextView tvNickName = (TextView) itemLayout.findViewById(R.id.tvNickName);
				TextView tvPubTime = (TextView) itemLayout.findViewById(R.id.tvPubTime);
				TextView contentText = (TextView) itemLayout.findViewById(R.id.content_text);
				CGridView dyPhotoGridView = (CGridView) itemLayout.findViewById(R.id.photo_grid);
				ImageView ivLink = (ImageView) itemLayout.findViewById(R.id.ivLink);
				TextView tvLink = (TextView) itemLayout.findViewById(R.id.tvLink);
				LinearLayout linkPart = (LinearLayout) itemLayout.findViewById(R.id.link_line);
				LinearLayout originalLine = (LinearLayout) itemLayout
						.findViewById(R.id.original_line);
				LinearLayout layout = (LinearLayout) itemLayout
						.findViewById(R.id.content_line);

				// 昵称
				if (item.getIsAnonymous() == 1) {
					tvNickName.setText("匿名用户");
					ivPortrait.setImageResource(R.drawable.default_nosee);
				} else {
					tvNickName.setText(Tool.decode(item.getNickName()));
					if (item.getPortrait() != null
							&& !item.getPortrait().isEmpty()) {
						try {
							Tool.imageLoader(SearchActivity.this, ivPortrait,
									item.getPortrait(), null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ivPortrait.setImageResource(R.drawable.def_face);
					}
				}

				// 发布时间
				long times = Tool.getTime(item.getCreateTime());
				String timeIntro = "";
				if (times > 0) {
					timeIntro = Tool.getChatTime(SearchActivity.this, times);
				}
				tvPubTime.setText(timeIntro);

				

				// 正文
				if (item.getType() == 4) {
					if (item.getImages() != null
							&& item.getImages().size() > 0
							&& item.getImages().get(0) != null
							&& !item.getImages().get(0).getPath().isEmpty()) {
						try {
							Tool.imageLoader(SearchActivity.this, ivLink, item
									.getImages().get(0).getPath(), null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						ivLink.setImageResource(R.drawable.zhuce);
					}

					dyPhotoGridView.setVisibility(View.GONE);
					linkPart.setVisibility(View.VISIBLE);
					contentText.setVisibility(View.GONE);
					setTextView(tvLink,item.getContent());
					tvLink.setClickable(true);
					tvLink.setOnClickListener(new WebLis(item));
				} else {
					linkPart.setVisibility(View.GONE);
					contentText.setVisibility(View.VISIBLE);
					contentText.setClickable(false);
					setTextView(contentText, item.getContent());
					if (item.getImages() != null
							&& item.getImages().size() > 0) {
						List<String> images = new ArrayList<String>();
						for (int ii = 0; ii < item.getImages().size(); ii++) {
							images.add(item.getImages().get(ii).getPath());
						}
						// 图片GridView 适配器
						SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(this,
								dyPhotoGridView,
								images, 0);
						dyPhotoGridView.setAdapter(sfpAdapter);
						originalLine.setVisibility(View.VISIBLE);
					} else {
						originalLine.setVisibility(View.GONE);
					}
				}
				// The whole row opens post details through ReplyLis. The type 4 link text has its
				// own listener, so tapping it opens the web screen instead.
				itemLayout.setOnClickListener(new ReplyLis(item));
				llDynamicBox.addView(itemLayout);
				// 在每个子项后面加入分割线
				if (index != searchItem.getDynamics().size() - 1) {
					LinearLayout line = (LinearLayout) LayoutInflater.from(this)
							.inflate(R.layout.line_search, null);
					llDynamicBox.addView(line);
				}
				index++;
			}
		} else {
			tvDynamicMore.setVisibility(View.GONE);
			llSearchDynamic.setVisibility(View.GONE);
		}
	}

	private void loadCompanyPart() {
		//当搜索的公司信息大于3条时
		if (searchItem.getCompanyCount() > 3) {
			tvCompanyMore.setVisibility(View.VISIBLE);
		}else{
			tvCompanyMore.setVisibility(View.GONE);
		}
		
        // 当公司不为空时，才更新布局
		if (searchItem.getCompanys() != null
				&& searchItem.getCompanys().size() > 0) {

			// All three rows are hidden first, then one is shown per entry. If a previous search
			// filled three rows and this one returns one company, rows 1 and 2 stay hidden.
			llCompanyPartList[0].setVisibility(View.GONE);
			llCompanyPartList[1].setVisibility(View.GONE);
			llCompanyPartList[2].setVisibility(View.GONE);
			// 展示这一栏
			llSearchCompany.setVisibility(View.VISIBLE);
			for (int i = 0; i < searchItem.getCompanys().size(); i++) {
				companyItem[i] = searchItem.getCompanys().get(i);
				if (companyItem != null) {
					// A logo is loaded only when a path is present. Otherwise the image view keeps
					// whatever it showed before.
					if(companyItem[i].getLogo() != null && !companyItem[i].getLogo().isEmpty()){
						try {
							Tool.imageLoader(SearchActivity.this,
									ivCompanyLogoList[i],
									companyItem[i].getLogo(),null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					setTextView(tvCompanyNameList[i], companyItem[i].getName());
					llCompanyPartList[i].setVisibility(View.VISIBLE);
				}
			}

			// 公司项的 点击事件
			llCompanyPartList[0].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 传递 数据 到 企业信息页面
					Intent intent = new Intent(SearchActivity.this,
							CompanyInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("companyID", companyItem[0].getCompanyId());
					bundle.putString("companyName", companyItem[0].getName());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			llCompanyPartList[1].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 传递 数据 到 企业信息页面
					Intent intent = new Intent(SearchActivity.this,
							CompanyInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("companyID", companyItem[1].getCompanyId());
					bundle.putString("companyName", companyItem[1].getName());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			llCompanyPartList[2].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 传递 数据 到 企业信息页面
					Intent intent = new Intent(SearchActivity.this,
							CompanyInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("companyID", companyItem[2].getCompanyId());
					bundle.putString("companyName", companyItem[2].getName());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

		} else {
			tvCompanyMore.setVisibility(View.GONE);
			llSearchCompany.setVisibility(View.GONE);
		}
	}

	private void loadUserPart() {
		
		//当搜索的用户信息大于3条时
		if (searchItem.getUserCount() > 3) {
			tvUserMore.setVisibility(View.VISIBLE);
		}else{
			tvUserMore.setVisibility(View.GONE);
		}
		
        // 当用户信息不为空时，才更新布局
		if (searchItem.getUsers() != null
				&& searchItem.getUsers().size() > 0) {

			// This follows the same hide-then-fill pattern as the company rows, with portrait,
			// nickname and a userId passed to the member screen.
			llUserPartList[0].setVisibility(View.GONE);
			llUserPartList[1].setVisibility(View.GONE);
			llUserPartList[2].setVisibility(View.GONE);
			// 展示这一栏
			llSearchUser.setVisibility(View.VISIBLE);
			for (int i = 0; i < searchItem.getUsers().size(); i++) {
				userIitem[i] = searchItem.getUsers().get(i);
				if (userIitem != null) {
					if(userIitem[i].getPortrait() != null && !userIitem[i].getPortrait().isEmpty()){
						try {
							Tool.imageLoader(SearchActivity.this,
									ivUserPortraitList[i],
									userIitem[i].getPortrait(),null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					setTextView(tvUserNickNameList[i], userIitem[i].getNickName());
					llUserPartList[i].setVisibility(View.VISIBLE);
				}
			}

			// 用户项的 点击事件
			llUserPartList[0].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 传递 数据 到 用户信息页面
					Intent intent = new Intent(SearchActivity.this,
							UserInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("userId", userIitem[0].getUserId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			llUserPartList[1].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 传递 数据 到 用户信息页面
					Intent intent = new Intent(SearchActivity.this,
							UserInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("userId", userIitem[1].getUserId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			llUserPartList[2].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 传递 数据 到 用户信息页面
					Intent intent = new Intent(SearchActivity.this,
							UserInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("userId", userIitem[2].getUserId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

		} else {
			tvUserMore.setVisibility(View.GONE);
			llSearchUser.setVisibility(View.GONE);
		}
	}
	
	
	// ====展示 查询 动态 或 公司 或 人时的布局更新
	private void showMoreUI() {

		// 取消搜索内容反馈页面、 “正在搜索” 和 没有结果 反馈
		llSearchBeginning.setVisibility(View.GONE);
		// Loading, hint and no-results panels are hidden. The overview is hidden too, because the
		// more list replaces it.
		llSearchNull.setVisibility(View.GONE);
		llSearchLoading.setVisibility(View.GONE);

		// 取消搜索 全部信息 的结果列表，因为现在显示 查询更多的 动态或 公司 或 个人
		svSearchResult.setVisibility(View.GONE);

		// typ selects which list, adapter and click listener a page goes to. Any other value
		// leaves the screen as set above.
		switch (typ) {
		case 2: // =======动态信息
			// A non-empty page is appended. For example, two full pages make the list 16 rows. The
			// first page builds the adapter and wires load-more and item clicks. Later pages only
			// refresh the existing adapter. Both paths stop the indicators and report that more
			// pages may follow.
			if (moreItem.getDynamics() != null
					&& moreItem.getDynamics().size() > 0) {

				llMoreResult.setVisibility(View.VISIBLE);
				dynamicList.addAll(moreItem.getDynamics());
				if (moreDynamicAdapter == null) {
					moreDynamicAdapter = new SearchDynamicAdapter(this, dynamicList, searchKey);
					moreDynamicAdapter.setSearchKey(searchKey);
					mListView.setAdapter(moreDynamicAdapter);
					loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
						@Override
						public void onLoadMore(LoadMoreContainer loadMoreContainer) {
							// The field is incremented before searching, so showLoadingUI sees a
							// page above 1 and keeps the list visible instead of showing the
							// full-screen loading panel.
							pageIndex++;
							search(searchKey, pageIndex, pageSize);
						}
					});
								
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(false, true);
					
					mListView.setOnItemClickListener(dynamicMoreItemLis);
				} else {
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(false, true);
					moreDynamicAdapter.setSearchKey(searchKey);
					moreDynamicAdapter.notifyDataSetChanged();
				}

			} else if (pageIndex > 1) {
				// A later empty page keeps the earlier rows and ends paging.
				mPtrFrameLayout.refreshComplete();
				loadMoreListViewContainer.loadMoreFinish(true, false);
			} else {
				// An empty first page hides the list.
				llMoreResult.setVisibility(View.GONE);
			}
			break;
		case 3: // =======公司信息
			// Companies follow the same flow as posts, using the company list, adapter and click
			// listener.
			if (moreItem.getCompanys() != null
					&& moreItem.getCompanys().size() > 0) {

				llMoreResult.setVisibility(View.VISIBLE);
				companycList.addAll(moreItem.getCompanys());
				if (moreCompanyAdapter == null) {
					moreCompanyAdapter = new SearchCompanyAdapter(this, companycList, searchKey);
					moreCompanyAdapter.setSearchKey(searchKey);
					mListView.setAdapter(moreCompanyAdapter);
					loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
						@Override
						public void onLoadMore(LoadMoreContainer loadMoreContainer) {
							pageIndex++;
							search(searchKey, pageIndex, pageSize);
						}
					});
								
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(false, true);
					
					mListView.setOnItemClickListener(companyMoreItemLis);
				} else {
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(false, true);
					moreCompanyAdapter.setSearchKey(searchKey);
					moreCompanyAdapter.notifyDataSetChanged();
				}

			} else if (pageIndex > 1) {
				mPtrFrameLayout.refreshComplete();
				loadMoreListViewContainer.loadMoreFinish(true, false);
			} else {
				// With no companies on the first page, the more list is hidden and the screen
				// keeps the panels already hidden above.
				llMoreResult.setVisibility(View.GONE);
			}
			break;
		case 4: // =======个人信息
			// Members follow the same flow, using the member list, adapter and click listener.
			if (moreItem.getUsers() != null
					&& moreItem.getUsers().size() > 0) {

				llMoreResult.setVisibility(View.VISIBLE);
				userList.addAll(moreItem.getUsers());
				if (moreUserAdapter == null) {
					moreUserAdapter = new SearchUserAdapter(this, userList, searchKey);
					moreUserAdapter.setSearchKey(searchKey);
					mListView.setAdapter(moreUserAdapter);
					loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
						@Override
						public void onLoadMore(LoadMoreContainer loadMoreContainer) {
							pageIndex++;
							search(searchKey, pageIndex, pageSize);
						}
					});
								
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(false, true);
					
					mListView.setOnItemClickListener(userMoreItemLis);
				} else {
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(false, true);
					moreUserAdapter.setSearchKey(searchKey);
					moreUserAdapter.notifyDataSetChanged();
				}

			} else if (pageIndex > 1) {
				mPtrFrameLayout.refreshComplete();
				loadMoreListViewContainer.loadMoreFinish(true, false);
			} else {
				llMoreResult.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}
	
	private OnItemClickListener dynamicMoreItemLis = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position counts the list's header; a failure in get leaves item null, and the
			// click is ignored.
			NtSearchItem_Dynamic item = null;
			try {
				item = dynamicList.get(position - mListView.getHeaderViewsCount());
			} catch (Exception e) {			
			}
			
			if(item != null){
				int userId;
				// An anonymous post passes userId 0 and an empty nickname, so the details screen
				// receives no named reply target.
				if (item.getIsAnonymous() == 1) {
					userId = 0;
				} else {
					userId = item.getUserId();
				}
				String nick = "";
				if (item.getIsAnonymous() == 1) {
					nick = "";
				} else {
					nick = item.getNickName();
				}
				Intent intent = new Intent(SearchActivity.this,
						DynamicDetails.class);
				Bundle bundle = new Bundle();
				bundle.putInt("dynamicId", item.getDynamicId());
				bundle.putInt("replyUserId", userId);
				bundle.putString("replyNickName", nick);
				intent.putExtras(bundle);
				startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
			}	
		}
	};
	
	private OnItemClickListener companyMoreItemLis = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NtBaseCompanyInfo item = null;
			try {
				// The header offset is removed before indexing. Any failure in get leaves item
				// null, and the tap does nothing.
				item = companycList.get(position - mListView.getHeaderViewsCount());
			} catch (Exception e) {			
			}
			
			if(item != null){
				Intent intent = new Intent(SearchActivity.this,
						CompanyInformation.class);
				Bundle bundle = new Bundle();
				bundle.putInt("companyID", item.getCompanyId());
				bundle.putString("companyName", item.getName());
				intent.putExtras(bundle);
				startActivity(intent);
			}	
		}
	};
	
	private OnItemClickListener userMoreItemLis = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NtBaseUserInfo item = null;
			try {
				// The header offset is applied as in the other listeners, and a failed lookup is
				// ignored.
				item = userList.get(position - mListView.getHeaderViewsCount());
			} catch (Exception e) {			
			}
			
			if(item != null){
				Intent intent = new Intent(SearchActivity.this,
						UserInformation.class);
				Bundle bundle = new Bundle();
				bundle.putInt("userId", item.getUserId());
				intent.putExtras(bundle);
				startActivity(intent);
			}	
		}
	};

	// ====延迟加载下一页
	private AutoListView.OnLoadListener moreLis = new AutoListView.OnLoadListener() {

		@Override
		public void onLoad() {
			// Waits 3000 ms before advancing pageIndex and fetching the next page with the "more"
			// page size.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageIndex++;
					search(searchKey, pageIndex, pageSize);
				}
			}, 3000);
		}
	};

	// ====展示 因没有结果的 布局更新
	private void showNullUI() {

		// 显示 没有结果 信息
		tvNull.setText("啊哦，没有搜到 “" + searchKey + "” 的相关结果");

		// 取消搜索内容反馈页面、 “正在搜索” 和 搜索结果，因为现在显示 没有结果 信息
		llSearchBeginning.setVisibility(View.GONE);
		svSearchResult.setVisibility(View.GONE);
		llMoreResult.setVisibility(View.GONE);
		llSearchLoading.setVisibility(View.GONE);

		// 显示 没有结果 页面
		llSearchNull.setVisibility(View.VISIBLE);
	}

	// ====展示 正在获取数据时的布局更新
	private void showLoadingUI() {

		// 取消搜索内容反馈页面、 “没有结果” 和 搜索结果，因为现在显示 ‘正在获取数据’
		llSearchBeginning.setVisibility(View.GONE);
		llSearchNull.setVisibility(View.GONE);
		svSearchResult.setVisibility(View.GONE);

		// 显示 正在获取数据 页面
		// 当不是第一页时，保留更多结果列表
		if (pageIndex > 1) {
			llMoreResult.setVisibility(View.VISIBLE);
			llSearchLoading.setVisibility(View.GONE);
		} else {
			llMoreResult.setVisibility(View.GONE);
			llSearchLoading.setVisibility(View.VISIBLE);
		}
	}

	private void setTextView(TextView tv, String content) {
		// Every literal, case-sensitive occurrence of searchKey is wrapped in a red font tag, and
		// the result is parsed as HTML. For example, key "abc" in "xabcx" becomes "x<font
		// color="red">abc</font>x", shown with "abc" in red.
		String strContent = content.replace(searchKey, "<font color=\"red\">"
				+ searchKey + "</font>");
		tv.setText(Html.fromHtml(strContent));
	}

	// ====跳转到 动态详情页面 的监听器
	private class ReplyLis implements OnClickListener {

		private NtSearchItem_Dynamic mItem;

		ReplyLis(NtSearchItem_Dynamic item) {
			mItem = item;
		}

		@Override
		public void onClick(View v) {

			// The details screen opens only when this check returns true and the post has a
			// positive id.
			boolean isAuthed = UserAuthedShowUtils.showDialog(SearchActivity.this);

			if (isAuthed) {
				if (mItem != null && mItem.getDynamicId() > 0) {

					int userId;
					String nick;
					// As in the more list, an anonymous post passes userId 0 and an empty
					// nickname.
					if (mItem.getIsAnonymous() == 1) {
						userId = 0;
						nick = "";
					} else {
						userId = mItem.getUserId();
						nick = mItem.getNickName();
					}
					Intent mIntent = new Intent(SearchActivity.this,
							DynamicDetails.class);
					Bundle mBundle = new Bundle();
					mBundle.putInt("dynamicId", mItem.getDynamicId());
					mBundle.putInt("replyUserId", userId);
					mBundle.putString("replyNickName", nick);
					mIntent.putExtras(mBundle);
					startActivityForResult(mIntent, REQUEST_DYNAMIC_DETAIL);

				}
			}
		}

	}

	// ============点击链接事件
	private class WebLis implements OnClickListener {
		private NtSearchItem_Dynamic mItem;

		WebLis(NtSearchItem_Dynamic item) {
			mItem = item;
		}

		@Override
		public void onClick(View v) {
			// The web screen receives source 3, the post content as its title, the post's objectId
			// as a string and its theme id.
			Intent intent = new Intent(SearchActivity.this,
					WebAlrito.class);
			intent.putExtra("sourcefrom", 3);
			intent.putExtra("title", mItem.getContent());
			intent.putExtra("objectId", mItem.getObjectId().toString());
			intent.putExtra("themeid", mItem.getThemeId());
			startActivity(intent);
		}
	};
}
