/*
 * Shows the user's area feed in one of two modes: a real-name feed in a PullListView topped by a
 * profile cover header, and an anonymous feed in a PullToRefreshListView. Tab clicks, title-bar
 * actions and publish results set typ, tid and isAnoymity, then post a LOADTYPE_INIT message to
 * handle. The handler calls initUI, which shows the loading view and calls whichever loader
 * matches typ. The loader's API callback fills the shared item list and posts an ADAPTER_*
 * message, and the handler then builds or refreshes the matching adapter. Both loaders share
 * pageIndex and pageSize, and typ 17 or 18 always routes work to the anonymous list.
 */
package com.cyvelix.nt.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.SpeekFreelyPublish;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.adapter.AnonymityListAdapter;
import com.cyvelix.nt.adapter.DynamicListAdapter;
import com.cyvelix.nt.clicklis.ChangeCoverClickLis;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtDynamicAnonymity;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.titlebar.FreshNewsTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.FreshNewsFilterPopup;
import com.cyvelix.nt.widget.Processing2Dialog;
import com.cyvelix.nt.widget.SwipeBackLayout;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nt.neitaotestyanxi.DensityUtil;
import com.nt.neitaotestyanxi.LoadingMoreLayout;
import com.nt.neitaotestyanxi.PullListView;
import com.nt.neitaotestyanxi.RotateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITitleBarCallback so the title bar it owns reports button clicks through
 * onItemClicked and theme picks through refreshListView.
 */
public class FreshNewsFragment extends TabViewItemFragment implements ITitleBarCallback{

	private View view;

	private RelativeLayout rootRel;
	private RelativeLayout anomRel;

	/**
	 * Real-name feed list: it carries the cover image header, the rotate and load-more views, and
	 * the PullListView refresh and load-more listeners.
	 */
	private PullListView dynamicPtrlv;
	/**
	 * Anonymous feed list, whose pull-down and pull-up both go through refreshLis2.
	 */
	private PullToRefreshListView anomymityPtrlv;
	// 头部用户信息
	private LinearLayout topSwitch;
	private ImageView userImage;
	private ImageView authedImage;
	private TextView username;
	private TextView userPosition;
	private TextView userVipNum;
	private UserInfo userInfo;
	protected SwipeBackLayout layout;
	// 正在加载
	private LinearLayout loadingLine;
	private ImageView loadingImage;
	// 无结果
	private TextView noneText;
	private Animation loadingAnim;
	// 上拉加载、下拉刷新动画
	private RotateLayout rotateLayout;
	private LoadingMoreLayout loadingMoreLayout;

	// 园区资讯列表
	private List<NtDynamic.NtDynamicItem<NtUserReply>> dynamicList;
	private List<NtDynamicAnonymity.NtDynamicItem> dynamicAnonymityList;
	// 园区资讯适配器
	private DynamicListAdapter adapter;
	private AnonymityListAdapter adapterAnon;
	private SparseArray<ItemData> themeSource;
	// 园区资讯Header
	private View mHeaderView;
	// 用户头部中间
	private RelativeLayout headerRootRel;

	private Processing2Dialog pDialog;

	private ViewPager viewPager;
	/**
	 * Sent as the obj of every LOADTYPE_INIT message. The handler reloads only when that value is
	 * above zero, so starting at 1 lets these messages through.
	 */
	private int themeId = 1;
	private int width = 0;
	private int currentPage = 0;
	private int beforePosition = 0;

	private LinearLayout markLineA;
	private LinearLayout markLineB;
	private TextView leftChildText;
	private TextView rightChildText;
	private LinearLayout switchBarLine;

	// 0：初始化加载
	private static final int LOADTYPE_INIT = 0;
	// 1：下拉刷新
	private static final int LOADTYPE_REFRESH = 1;
	// 2：上拉加载
	private static final int LOADTYPE_MORE = 2;
	// 3：初始化加载回调
	private static final int ADAPTER_LOADTYPE_INIT = 3;
	// 4：下拉刷新回调
	private static final int ADAPTER_LOADTYPE_REFRESH = 4;
	// 5：上拉加载回调
	private static final int ADAPTER_LOADTYPE_MORE = 5;

	private static final int FRESH_FILTER = 101;

	/**
	 * Page counter shared by both loaders. An init or refresh resets it to 1 with size 8, and each
	 * load-more adds one before calling a loader, so the first pull-up after an init requests page
	 * 2 of size 8.
	 */
	private int pageIndex;
	private int pageSize;

	private int contentType = 0;
	// header默认高度
	private int listdefH = 0;
	/**
	 * Id sent with every list request: the user's area id set in onCreateView, a theme id from
	 * refreshListView, or the tid from a FRESH_FILTER bundle.
	 */
	int tid = 0;
	/**
	 * Feed type: 15 and 16 are the left and right tabs of the real-name feed, and 17 and 18 are
	 * those of the anonymous feed. Every load path sends 17 or 18 to loadDynamicAnonymityList and
	 * any other value to loadDynamicList.
	 */
	int typ = 15;
	/**
	 * Passed to DynamicListAdapter each time the real-name adapter is built.
	 */
	int mSourFrom = 2;

	/**
	 * True while the anonymous feed is shown. The tab listeners read it to choose between 15/16
	 * and 17/18.
	 */
	boolean isAnoymity = false;

	@Override
	public FreshNewsTitleBar getTitleBar() {
		return titleBar;
	}

	/**
	 * Created with the fragment so the constructor can register callbacks on it before any view
	 * exists.
	 */
	private FreshNewsTitleBar titleBar = new FreshNewsTitleBar();
	private FreshNewsFilterPopup freshNewsPopup;

	/**
	 * Registers this fragment as the title bar's callback and starts the right button on the
	 * eyeslash icon, which matches the real-name mode that isAnoymity=false begins in.
	 */
	public FreshNewsFragment() {
		titleBar.setItemCallback(this);
		titleBar.SetRigthOneImage(R.drawable.iconfont_eyeslash);
		freshNewsPopup = new FreshNewsFilterPopup();
	}

	/**
	 * Stores sourcefrom=1 in the fragment's arguments bundle.
	 */
	public static FreshNewsFragment newInstance(String text) {
		FreshNewsFragment newFragment = new FreshNewsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("sourcefrom", 1);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.act_freshnews, container, false);
		rotateLayout = (RotateLayout) view.findViewById(R.id.rotateLayout);
		loadingMoreLayout = (LoadingMoreLayout) view
				.findViewById(R.id.loadingmore_layout);
		typ = 15;
		// The first load lists the user's own area, because tid begins as the current user's area
		// id.
		tid = NtContext.getInstance().getUserInfo().getAreaId();
		setTitle();
		rootRel = (RelativeLayout) view.findViewById(R.id.root_rel_freshnews);
		anomRel = (RelativeLayout) view.findViewById(R.id.root_rel_anomymity);
		dynamicPtrlv = (PullListView) view.findViewById(R.id.refreshlistview);
		anomymityPtrlv = (PullToRefreshListView) view
				.findViewById(R.id.anomymityview);
		topSwitch = (LinearLayout) view.findViewById(R.id.switchbarroot_line);

		// The tab switch bar and the anonymous container start hidden, so the real-name feed is
		// the default view.
		topSwitch.setVisibility(View.GONE);
		initIndicator();
		anomymityPtrlv.setOnRefreshListener(refreshLis2);
		anomRel.setVisibility(View.GONE);


		noneText = (TextView) view.findViewById(R.id.none_text);
		loadingLine = (LinearLayout) view.findViewById(R.id.loading_line);
		loadingImage = (ImageView) view.findViewById(R.id.loading_inner_image);

		// The list's header image shows the user's cover, which loadUserCover picks from a cached
		// file, a URL or a default drawable.
		dynamicPtrlv.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
		loadUserCover();
		// Converts 240dp to pixels for the device density and uses it as the header height.
		listdefH = DensityUtil.dip2px(getActivity(), 240.0F);
		dynamicPtrlv.setmHeaderHeight(listdefH);
		mHeaderView = getActivity().getLayoutInflater().inflate(
				R.layout.user_header, null);
		headerRootRel = (RelativeLayout) mHeaderView
				.findViewById(R.id.freshnews_header_rel);
		setHearViewInfo(mHeaderView);
		// The profile block is placed in the list's own header container, so it scrolls with the
		// real-name feed.
		dynamicPtrlv.getHeaderContainer().addView(mHeaderView);
		dynamicPtrlv.setHeaderView();
		dynamicPtrlv.setRotateLayout(rotateLayout);
		dynamicPtrlv.setLoadingMoreLayout(loadingMoreLayout);
		dynamicPtrlv.setOnItemClickListener(itemClickLis);
		// Starts the first load through the handler. themeId is 1 here, so the LOADTYPE_INIT case
		// calls initUI.
		handle.obtainMessage(LOADTYPE_INIT, themeId).sendToTarget();
		// Tapping the empty-result text retries an initial load with the current typ and tid.
		noneText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initUI();
			}
		});
		// 园区
		markLineA = (LinearLayout) view.findViewById(R.id.mark_linea);
		markLineB = (LinearLayout) view.findViewById(R.id.mark_lineb);
		switchBarLine = (LinearLayout) view.findViewById(R.id.switchbar_line);
		leftChildText = (TextView) view.findViewById(R.id.leftchild_text);
		rightChildText = (TextView) view.findViewById(R.id.rightchild_text);
		leftChildText.setTextColor(getResources().getColor(
				R.color.bot_tabar_select_txt));
		rightChildText.setTextColor(getResources().getColor(
				R.color.bot_tabar_normal_txt));
		// Left tab: selects type 15 in real-name mode or 17 in anonymous mode, moves the
		// underline, and reloads from page 1 through the handler.
		leftChildText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				leftChildText.setTextColor(getResources().getColor(
						R.color.bot_tabar_select_txt));
				rightChildText.setTextColor(getResources().getColor(
						R.color.bot_tabar_normal_txt));
				if (!isAnoymity) {
					typ = 15;
				} else {
					typ = 17;
				}
				markLineA.setVisibility(View.VISIBLE);
				markLineB.setVisibility(View.INVISIBLE);
				handle.obtainMessage(LOADTYPE_INIT, themeId)
						.sendToTarget();
			}
		});
		// Right tab: selects type 16 in real-name mode or 18 in anonymous mode, then reloads the
		// same way as the left tab.
		rightChildText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rightChildText.setTextColor(getResources().getColor(
						R.color.bot_tabar_select_txt));
				leftChildText.setTextColor(getResources().getColor(
						R.color.bot_tabar_normal_txt));
				if (!isAnoymity) {
					typ = 16;
				} else {
					typ = 18;
				}
				markLineA.setVisibility(View.INVISIBLE);
				markLineB.setVisibility(View.VISIBLE);
				handle.obtainMessage(LOADTYPE_INIT, themeId)
						.sendToTarget();
			}
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 is the publish screen started by onItemClicked(203). Result code 20
		// means a post was sent; an isAnom extra equal to "yes" switches to the anonymous feed,
		// and any other value switches to the real-name feed, each on its left tab.
		switch (requestCode) {
		case 10:
			if (resultCode == 20) {
				boolean tmpIsAnoymity = data.getExtras().getString("isAnom")
						.equals("yes");
				if (!tmpIsAnoymity) {

					// 发送成功后,页面切换，刷新回到园区消息
					typ = 15;
					isAnoymity = false;
					topSwitch.setVisibility(View.GONE);
					leftChildText.setTextColor(getResources().getColor(
							R.color.bot_tabar_select_txt));
					rightChildText.setTextColor(getResources().getColor(
							R.color.bot_tabar_normal_txt));
					markLineA.setVisibility(View.VISIBLE);
					markLineB.setVisibility(View.INVISIBLE);

					titleBar.SetRigthOneImage(R.drawable.iconfont_eyeslash);
					anomRel.setVisibility(View.GONE);
					rootRel.setVisibility(View.VISIBLE);
				} else {
					// 发送成功后,页面切换，刷新回到匿名消息
					typ = 17;
					isAnoymity = true;
					topSwitch.setVisibility(View.VISIBLE);
					leftChildText.setTextColor(getResources().getColor(
							R.color.bot_tabar_select_txt));
					rightChildText.setTextColor(getResources().getColor(
							R.color.bot_tabar_normal_txt));
					markLineA.setVisibility(View.VISIBLE);
					markLineB.setVisibility(View.INVISIBLE);
					titleBar.SetRigthOneImage(R.drawable.iconfont_eye);
					anomRel.setVisibility(View.VISIBLE);
					rootRel.setVisibility(View.GONE);
				}
				// The title is redone for the new mode, and initUI is called directly rather than
				// through the handler to reload the chosen feed.
				setTitle();
				initUI();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Sets the header cover from a bitmap file saved under the user's id. When none exists, it
	 * uses the user's app background URL, or the default cover when that URL is empty.
	 */
	public void loadUserCover() {
		final int userId = NtContext.getInstance().getUserInfo().getUserId();
		Bitmap coverBitmap = FileUtils.getUserCover(getActivity(),
				String.valueOf(userId));
		if (coverBitmap != null) {
			dynamicPtrlv.getHeaderView().setImageBitmap(coverBitmap);
		} else {
			String cover = NtContext.getInstance().getUserInfo()
					.getAppBackground();
			if (TextUtils.isEmpty(cover)) {
				dynamicPtrlv.getHeaderView().setImageResource(R.drawable.cover);
			} else {
				// Shows the URL image right away and also fetches the bitmap to save it under the
				// user id, so later calls find it in the file cache; fetch errors are ignored.
				Tool.imageLoader(getActivity(), dynamicPtrlv.getHeaderView(),
						cover, null);
				NtContext.getInstance().getAlritoApi()
						.getURLBitmap(cover, new AlritoApi.IApiCallback() {

							@Override
							public void onError(int errorCode) {
							}

							@Override
							public void onComplete(Object object) {
								if (object != null) {
									Bitmap bitmap = (Bitmap) object;
									FileUtils.savaBitmap(getActivity(), bitmap,
											String.valueOf(userId));
								}
							}
						});
			}
		}

	}

	/**
	 * 设置顶部用户信息
	 * 
	 * @param view
	 */
	public void setHearViewInfo(View view) {
		// Reads the current user each time it runs, so refreshListView can call it again to show
		// changed profile data on the same header view.
		userInfo = NtContext.getInstance().getUserInfo();
		userImage = (ImageView) view.findViewById(R.id.freshnews_user_image);
		username = (TextView) view.findViewById(R.id.freshnews_user_name);
		authedImage = (ImageView) view.findViewById(R.id.freshnews_user_authed);
		userPosition = (TextView) view
				.findViewById(R.id.freshnews_user_position);
		userVipNum = (TextView) view.findViewById(R.id.freshnews_user_vip_num);

		// 头像
		Tool.imageLoader(getActivity(), userImage, userInfo.getPortrait(), null);
		userImage.setOnClickListener(userImageClickLis);
		
		username.setText(userInfo.getNickName());
		// An authed value of exactly 1 picks the authed badge; any other value shows the other
		// badge.
		if (userInfo.getAuthed() == 1) {
			authedImage.setImageResource(R.drawable.authed);
		} else {
			authedImage.setImageResource(R.drawable.auth);
		}
		// Company name and position are joined with no separator.
		userPosition.setText(userInfo.getCompanyName()+userInfo.getPosition());
		userVipNum.setText("第" + userInfo.getMembershipNumber() + "号会员");

	}

	/**
	 * Title is the user's area name with an anonymous or real-name suffix chosen by isAnoymity, or
	 * a fixed name with that suffix when the area name is empty.
	 */
	private void setTitle() {
		if (isAnoymity) {
			if (!TextUtils.isEmpty(NtContext.getInstance().getUserInfo()
					.getAreaName())) {
				titleBar.SetTitle(NtContext.getInstance().getUserInfo()
						.getAreaName()
						+ " (匿名)");
			} else {
				titleBar.SetTitle("内淘 (匿名)");
			}
		} else {
			if (!TextUtils.isEmpty(NtContext.getInstance().getUserInfo()
					.getAreaName())) {
				titleBar.SetTitle(NtContext.getInstance().getUserInfo()
						.getAreaName()
						+ "(实名)");
			} else {
				titleBar.SetTitle("内淘 (实名)");
			}
		}
	}

	/**
	 * Puts the screen in its loading state, hiding both lists and the empty text, then starts an
	 * initial load for the current typ and tid. The ADAPTER_LOADTYPE_INIT message that follows
	 * hides the loading view again.
	 */
	private void initUI() {
		// The spinner animation is loaded once with a linear interpolator and attached to the
		// loading image. Later calls only restart it.
		if (loadingAnim == null) {
			loadingAnim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.loading_3);
			LinearInterpolator lin = new LinearInterpolator();
			loadingAnim.setInterpolator(lin);
			if (loadingAnim != null) {
				loadingImage.startAnimation(loadingAnim);
				loadingAnim.startNow();
			}
		} else {
			loadingAnim.startNow();
		}
		anomymityPtrlv.setVisibility(View.GONE);
		dynamicPtrlv.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);

		if (typ == 17
				|| typ == 18) {
			loadDynamicAnonymityList(LOADTYPE_INIT, typ, tid);
		} else {
			loadDynamicList(LOADTYPE_INIT, typ, tid);
		}
	}

	/**
	 * 加载园区动态列表
	 * 
	 * @param loadType
	 * @param typ
	 * @param tid
	 */
	private void loadDynamicList(final int loadType, int typ, int tid) {
		// Only an init or refresh restarts at page 1 with size 8. A load-more relies on the caller
		// having already raised pageIndex.
		if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH) {
			pageIndex = 1;
			pageSize = 8;
		}
		NtContext.getInstance().getAlritoApi()
				.getDynamicList(tid, typ, pageIndex, pageSize, "",
						new AlritoApi.IApiCallback() {

							@Override
							public void onError(int errorCode) {

								// On failure, the loading view and both list indicators are
								// closed. The empty text, which is tappable to retry, appears only
								// when an initial load fails.
								loadingLine.setVisibility(View.GONE);
								dynamicPtrlv.onCompleteForMore();
								dynamicPtrlv.onCompleteRefresh();
								if (loadType == LOADTYPE_INIT) {
									noneText.setVisibility(View.VISIBLE);
								} else {
									noneText.setVisibility(View.GONE);
								}
								// -100 is reported as a network error. -1 during a load-more gets
								// the no-more-items string, and every other case gets a generic
								// no-data message.
								if (errorCode == -100) {
									T.showShort(getActivity(), "网络错误");
								} else if (errorCode == -1
										&& loadType == LOADTYPE_MORE) {
									T.showLong(
											getActivity(),
											R.string.pull_to_refresh_for_more_null);
								} else {
									T.showShort(getActivity(), "没有获取到数据");
								}
							}

							@Override
							public void onComplete(Object object) {

								// Init and refresh replace the list contents, while load-more
								// appends to them. The list object is kept across loads because
								// the adapter holds a reference to it.
								if (loadType == LOADTYPE_INIT
										|| loadType == LOADTYPE_REFRESH) {
									if (dynamicList == null) {
										dynamicList = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();
									} else {
										dynamicList.clear();
									}
								}
								// The callback object is cast to the response type, and its
								// dynamics are added to the list the adapter shows.
								NtDynamic<NtUserReply> resObj = (NtDynamic<NtUserReply>) object;
								dynamicList.addAll(resObj.getDynamics());
								if (loadType == LOADTYPE_INIT) {
									handle.obtainMessage(ADAPTER_LOADTYPE_INIT)
											.sendToTarget();
								} else if (loadType == LOADTYPE_REFRESH) {
									handle.obtainMessage(
											ADAPTER_LOADTYPE_REFRESH)
											.sendToTarget();
								} else {
									// For load-more, the no-more message appears only when the
									// whole list is empty; otherwise the handler is told to notify
									// the adapter.
									if (dynamicList == null
											|| dynamicList.size() == 0) {
										T.showLong(
												getActivity(),
												R.string.pull_to_refresh_for_more_null);
									} else {
										handle.obtainMessage(
												ADAPTER_LOADTYPE_MORE)
												.sendToTarget();
									}
								}
							}
						});
	}

	/**
	 * 加载园区匿名动态列表
	 * 
	 * @param loadType
	 * @param typ
	 * @param tid
	 */
	private void loadDynamicAnonymityList(final int loadType, int typ, int tid) {
		// Same paging and callback flow as loadDynamicList, but it fills dynamicAnonymityList, and
		// both errors and results close the anonymous list's refresh indicator.
		if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH) {
			pageIndex = 1;
			pageSize = 8;
		}

		NtContext.getInstance().getAlritoApi()
				.getDynamicAnonymityList(tid, typ, pageIndex, pageSize,
						new AlritoApi.IApiCallback() {

							@Override
							public void onError(int errorCode) {
								loadingLine.setVisibility(View.GONE);
								// This single call closes the indicator for both a pull-down and a
								// pull-up on the PullToRefreshListView.
								anomymityPtrlv.onRefreshComplete();
								if (loadType == LOADTYPE_INIT) {
									noneText.setVisibility(View.VISIBLE);
								} else {
									noneText.setVisibility(View.GONE);
								}
								if (errorCode == -100) {
									T.showShort(getActivity(), "网络错误");
								} else if (errorCode == -1
										&& loadType == LOADTYPE_MORE) {
									T.showLong(
											getActivity(),
											R.string.pull_to_refresh_for_more_null);
								} else {
									T.showShort(getActivity(), "没有获取到数据");
								}
							}

							@Override
							public void onComplete(Object object) {
								if (loadType == LOADTYPE_INIT
										|| loadType == LOADTYPE_REFRESH) {
									if (dynamicAnonymityList == null) {
										dynamicAnonymityList = new ArrayList<NtDynamicAnonymity.NtDynamicItem>();
									} else {
										dynamicAnonymityList.clear();
									}
								}
								// The response is cast to NtDynamicAnonymity, and its dynamics are
								// added to dynamicAnonymityList.
								NtDynamicAnonymity resObj = (NtDynamicAnonymity) object;
								dynamicAnonymityList.addAll(resObj
										.getDynamics());
								if (loadType == LOADTYPE_INIT) {
									handle.obtainMessage(ADAPTER_LOADTYPE_INIT)
											.sendToTarget();
								} else if (loadType == LOADTYPE_REFRESH) {
									handle.obtainMessage(
											ADAPTER_LOADTYPE_REFRESH)
											.sendToTarget();
								} else {
									if (dynamicAnonymityList == null
											|| dynamicAnonymityList.size() == 0) {
										T.showLong(
												getActivity(),
												R.string.pull_to_refresh_for_more_null);
									} else {
										handle.obtainMessage(
												ADAPTER_LOADTYPE_MORE)
												.sendToTarget();
									}
								}

							}
						});
	}

	/**
	 * 消息回调Handler
	 */
	public Handler handle = new Handler() {
		// Runs on the thread the fragment was created on, which turns loader callbacks into view
		// updates. Messages that arrive after the fragment has lost its activity are dropped by
		// the check below.
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			// 选择主题回调
			case FRESH_FILTER:
				// The theme filter posts a bundle with tid and typ. The real-name list shows its
				// refreshing state, and page 1 reloads as a refresh rather than a full initial
				// load.
				Bundle bundle = (Bundle) msg.obj;
				tid= bundle.getInt("tid");
				typ= bundle.getInt("typ");
				dynamicPtrlv.refreshingNewInteface();
				if(typ == 17||typ == 18){
					loadDynamicAnonymityList(LOADTYPE_REFRESH, typ, tid);
				}else{
					loadDynamicList(LOADTYPE_REFRESH, typ, tid);
				}
				break;
			case LOADTYPE_INIT:
				// A LOADTYPE_INIT message with an obj of zero or below is ignored; a positive obj
				// becomes themeId and triggers initUI.
				int temp = (Integer) msg.obj;
				if (temp > 0) {
					themeId = (Integer) msg.obj;
					initUI();
				}
				break;
			case ADAPTER_LOADTYPE_INIT:
				// First page is in: the loading spinner stops. An empty list shows the empty text;
				// otherwise a new adapter is built over the shared list and any mode-switch dialog
				// is dismissed.
				if (typ == 17
						|| typ == 18) {
					if (loadingAnim != null) {
						loadingImage.clearAnimation();
					}
					if (dynamicAnonymityList == null
							|| dynamicAnonymityList.size() == 0) {
						anomymityPtrlv.setVisibility(View.GONE);
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.VISIBLE);
						// Breaking here skips the listener setup below, so the real-name list gets
						// its refresh and load-more listeners only after a non-empty initial load.
						break;
					} else {
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.GONE);
						anomymityPtrlv.setVisibility(View.VISIBLE);
						adapterAnon = new AnonymityListAdapter(getActivity(),
								dynamicAnonymityList, handle);
						anomymityPtrlv.setAdapter(adapterAnon);
						anomymityPtrlv.setOnRefreshListener(refreshLis2);
						anomymityPtrlv.setOnItemClickListener(listItemClickLis);
						if (pDialog != null) {
							pDialog.dismiss();
						}
					}
				} else {
					if (loadingAnim != null) {
						loadingImage.clearAnimation();
					}
					if (dynamicList == null || dynamicList.size() == 0) {
						dynamicPtrlv.setVisibility(View.GONE);
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.VISIBLE);
						break;
					} else {
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.GONE);
						dynamicPtrlv.setVisibility(View.VISIBLE);
						adapter = new DynamicListAdapter(getActivity(),
								dynamicPtrlv, dynamicList, handle, mSourFrom);
						dynamicPtrlv.setAdapter(adapter);
						if (pDialog != null) {
							pDialog.dismiss();
						}
					}
				}
				// Both branches that get here install the real-name list's listeners; the
				// anonymous list already had refreshLis2 from onCreateView.
				dynamicPtrlv.setOnRefreshListener(refreshLis);
				dynamicPtrlv.setOnLoadMoreListener(loadMoreLis);
				break;
			case ADAPTER_LOADTYPE_REFRESH:
				// Refresh only notifies the adapter, because the loader already replaced the list
				// contents in place. This needs the adapter built by an earlier
				// ADAPTER_LOADTYPE_INIT.
				if (typ == 17
						|| typ == 18) {
					adapterAnon.notifyDataSetChanged();
					anomymityPtrlv.onRefreshComplete();
				} else {
					adapter.notifyDataSetChanged();
					dynamicPtrlv.onCompleteRefresh();
				}
				break;
			case ADAPTER_LOADTYPE_MORE:

				// Load-more likewise notifies the existing adapter over the appended list and
				// closes the matching list's bottom indicator.
				if (typ == 17
						|| typ == 18) {
					adapterAnon.notifyDataSetChanged();
					anomymityPtrlv.onRefreshComplete();
				} else {
					adapter.notifyDataSetChanged();
					dynamicPtrlv.onCompleteForMore();
				}
				break;
			}
		};
	};

	/**
	 * Tapping the header avatar opens the user information screen for the current user's id.
	 */
	private View.OnClickListener userImageClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					UserInformation.class);
			intent.putExtra("userId", userInfo.getUserId());
			startActivity(intent);
		}
	};

	/**
	 * 上拉加载结果监听
	 */
	private PullListView.OnLoadMoreListener<ListView> loadMoreLis = new PullListView.OnLoadMoreListener<ListView>() {

		@Override
		public void onLoadMore(PullListView refreshView) {
			// Raises the shared page counter before loading, so for example page 3 is requested
			// after pages 1 and 2 are shown.
			pageIndex = pageIndex + 1;
			if (typ == 17
					|| typ == 18) {
				loadDynamicAnonymityList(LOADTYPE_MORE, typ, tid);
			} else {
				loadDynamicList(LOADTYPE_MORE, typ, tid);
			}
		}
	};

	/**
	 * 下拉刷新监听
	 */
	private PullListView.OnRefreshListener<ListView> refreshLis = new PullListView.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullListView refreshView) {
			// Pull-down on the real-name list reloads page 1 for the current mode and tab.
			if (typ == 17
					|| typ == 18) {
				loadDynamicAnonymityList(LOADTYPE_REFRESH, typ, tid);
			} else {
				loadDynamicList(LOADTYPE_REFRESH, typ, tid);
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Only position 0 reacts, and it runs the cover-change action.
			if(position == 0){
				ChangeCoverClickLis changeCover = new ChangeCoverClickLis(getActivity());
				changeCover.click();
			}
		}
	};
	private AdapterView.OnItemClickListener listItemClickLis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
		}
	};
	/**
	 * Both directions of the anonymous list go through this listener, which routes by typ exactly
	 * as the real-name listeners do.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshLis2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (typ == 17 || typ == 18) {
				loadDynamicAnonymityList(LOADTYPE_REFRESH, typ, tid);
			} else {
				loadDynamicList(LOADTYPE_REFRESH, typ, tid);
			}

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Raises the shared counter before loading, just as loadMoreLis does.
			pageIndex = pageIndex + 1;
			if (typ == 17 || typ == 18) {
				loadDynamicAnonymityList(LOADTYPE_MORE, typ, tid);
			} else {
				loadDynamicList(LOADTYPE_MORE, typ, tid);
			}
		}
	};

	@Override
	public void RefreshContext() {
	}

	@Override
	public void onItemClicked(int nItemId) {
		// 201 toggles between anonymous and real-name mode; 203 opens the publish screen for a
		// result.
		switch(nItemId)
		{
			// 切换匿名/实名模式
			case 201:	{
				// A mode switch always lands on the left tab, which is type 17 for anonymous and
				// 15 for real-name.
				markLineA.setVisibility(View.VISIBLE);
				markLineB.setVisibility(View.INVISIBLE);
				if (!isAnoymity) {
					typ = 17;
					isAnoymity = true;
					topSwitch.setVisibility(View.VISIBLE);
					titleBar.SetRigthOneImage(R.drawable.iconfont_eye);
					anomRel.setVisibility(View.VISIBLE);
					rootRel.setVisibility(View.GONE);
					// The progress dialog is kept in pDialog, and the handler dismisses it once a
					// non-empty first page arrives.
					pDialog = new Processing2Dialog(getActivity());
					pDialog.setLeftImage(R.drawable.iconfont_eyeslash);
					pDialog.setMessage("正在切换园区匿名模式 ");
				} else {
					typ = 15;
					isAnoymity = false;
					topSwitch.setVisibility(View.GONE);
					titleBar.SetRigthOneImage(R.drawable.iconfont_eyeslash);
					anomRel.setVisibility(View.GONE);
					rootRel.setVisibility(View.VISIBLE);
					pDialog = new Processing2Dialog(getActivity());
					pDialog.setLeftImage(R.drawable.iconfont_eye);
					pDialog.setMessage("正在切换园区实名模式");
				}
				
				leftChildText.setTextColor(getResources().getColor(
						R.color.bot_tabar_select_txt));
				rightChildText.setTextColor(getResources().getColor(
						R.color.bot_tabar_normal_txt));
				setTitle();
				// Reloads through the handler, so initUI runs with the new typ.
				handle.obtainMessage(LOADTYPE_INIT, themeId).sendToTarget();
			}
			break;
			
			case 203:	{
				Intent intent = new Intent(getActivity(), SpeekFreelyPublish.class);
				// frompage tells the publish screen which mode it came from: 1 for real-name and 2
				// for anonymous.
				if(!isAnoymity){
					intent.putExtra("frompage", 1);
				}else{
					intent.putExtra("frompage", 2);
				}
				startActivityForResult(intent, 10);
			}
			break;
			
		}
	}
	//***刷新圈子标题栏下拉列表选择的主题数据
	@Override
	public void refreshListView(Object params) {    //标题栏内容选择回调
		// A selected ItemData with an id above zero switches to that theme: typ returns to the
		// left tab of the current mode and tid becomes the theme id. Ids of zero or below are ignored.
		if(params instanceof ItemData){      //当选项的记录ID有效时
				if(((ItemData)params).getId()>0){
					if(!TextUtils.isEmpty(((ItemData)params).getContent())){
						titleBar.SetTitle(((ItemData)params).getContent());
					}else{
						titleBar.SetTitle("内淘");
					}
					typ = isAnoymity ? 17 : 15;
					tid = ((ItemData) params).getId();
					// The new title set above stays in place, because this reload path goes
					// through initUI and never calls setTitle.
					handle.obtainMessage(LOADTYPE_INIT, themeId).sendToTarget();
				}
		}else{
			
			// Any other argument refreshes the whole screen. A typ outside 15 to 18 is reset to
			// the real-name left tab for the user's area, while a valid typ and tid are kept as
			// they are.
			if(typ < 15 || typ > 18){
				typ = 15;
				tid = NtContext.getInstance().getUserInfo().getAreaId();
			}
			setTitle();
			// Cover, header and title are all read again from the current user before the list
			// reloads.
			loadUserCover();
			setHearViewInfo(mHeaderView);
			handle.obtainMessage(LOADTYPE_INIT, themeId).sendToTarget();
		}
	}
	
	private void initIndicator() {
		// Clears every pull, refresh and release label on both ends of the anonymous list, so its
		// indicators show no text.
		ILoadingLayout startLabels = anomymityPtrlv.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("");// 刷新时
		startLabels.setReleaseLabel("");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = anomymityPtrlv.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("");
		endLabels.setReleaseLabel("");
	}

	/**
	 * Gives callers the real-name list's header image, the view that loadUserCover draws the cover
	 * into.
	 */
	public ImageView getHeadView() {
		return dynamicPtrlv.getHeaderView();
	}
}
