/*
 * Shows a paged list of people related to one user, picked by a numeric filter, and lets the
 * viewer open a person from it. onCreate reads the filter, the viewed user and the caller from the
 * intent, sets the title, shows a spinner and starts the first load. loadFilterUserList posts the
 * filter and page to the web service. Its callback passes the JSON to setDataSource, which appends
 * users to the shared userList and records moreCount, then updates the views for the load type.
 * The first non-empty load creates the adapter and attaches pull-to-refresh and load-more
 * handlers, which call loadFilterUserList again.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.RelationCommonAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.SingleInfo;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.single.activity.SingleInfoActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.MobileMemberListOper;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.AutoListView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * 通讯录关系人展示--公用，包括同事，关注，粉丝，员工
 * 
 */
public class RelationCommon extends BaseActivity {

	/**
	 * Load modes for loadFilterUserList: INIT builds the adapter and handlers, REFRESH reloads
	 * page 1 into the same list, and MORE appends the next page.
	 */
	private static final int LOADTYPE_INIT = 0;
	private static final int LOADTYPE_REFRESH = 1;
	private static final int LOADTYPE_MORE = 2;

	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;

	private PtrFrameLayout mPtrFrameLayout;
	private LoadMoreListViewContainer loadMoreListViewContainer;
	private ListView mListView;
	private RelationCommonAdapter adapter;
	private ImageView loadingImage;
	private Animation loadingAnim;
	private TextView noneText;

	/**
	 * One list instance is cleared and appended in place and is also held by the adapter, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private List<UserInfo> userList;

	private int userFilter;// 查看类型：1通讯录联系人，2同事，3关注，4粉丝，5帮同事/朋友验证，10员工，11粉丝，21共同的同事/朋友
	private int objecId;// 查看对象的userid
	/**
	 * Page number sent as "pindex", starting at 1; reset on init and refresh, incremented before
	 * each load-more.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * Number of users in the most recently parsed page; zeroed on an empty or failed response and
	 * used to decide whether load-more stays enabled.
	 */
	private int moreCount = 0;
	private int sourceFrom;// 请求来源，1来自SingleActivity

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_relation_common_dl);

		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = this.getIntent();
		// Without the extra, the screen shows filter 1 (address-book contacts).
		userFilter = intent.getIntExtra("userfilter", 1);
		objecId = intent.getIntExtra("userId", 0);
		sourceFrom = intent.getIntExtra("sourcefrom", 0);
		// A missing or non-positive userId falls back to MyId, so the list shows the current
		// user's own relations.
		objecId = objecId > 0 ? objecId : MyId;

		titleLeftRel = (RelativeLayout) this.findViewById(R.id.title_left);
		titleLeftImage = (ImageView) this.findViewById(R.id.title_left_image);

		titleCenter = (TextView) this.findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) this.findViewById(R.id.title_right);
		titleRightImage = (ImageView) this.findViewById(R.id.title_right_image);
		titleRight = (TextView) this.findViewById(R.id.title_right_tv);
		// The right side of the title starts hidden; only filter 1 shows the update icon and gets
		// a click listener.
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);

		titleLeftImage.setImageResource(R.drawable.back);
		// A filter value with no case here keeps the title text from the layout.
		switch (userFilter) {
		case 1:
			titleCenter.setText("通讯录联系人");
			titleRightImage.setImageResource(R.drawable.icon_mobilemember_update);
			titleRightImage.setVisibility(View.VISIBLE);
			titleRight.setVisibility(View.GONE);
			titleRightRel.setOnClickListener(titleRightRelClickLis);
			break;
		case 2:
			titleCenter.setText("同事");
			break;
		case 3:
			titleCenter.setText("关注");
			break;
		case 4:
			titleCenter.setText("粉丝");
			break;
		case 5:
			titleCenter.setText("帮同事/朋友验证");
			break;
		case 11:
			titleCenter.setText("粉丝");
			break;
		case 10:
			titleCenter.setText("员工");
			break;
		case 21:
			titleCenter.setText("共同的同事/朋友");
			break;
		}

		mPtrFrameLayout = (PtrFrameLayout) this.findViewById(R.id.load_more_list_view_ptr_frame);
		// Keeps the refresh header on screen for at least 1000 ms.
		mPtrFrameLayout.setLoadingMinTime(1000);
		mListView = (ListView) this.findViewById(R.id.load_more_small_image_list_view);
		// 列表头部留白View
		View headerMarginView = new View(this);
		// A 20dp spacer added as a list header, which shifts every row's list position up by one.
		headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
		mListView.addHeaderView(headerMarginView);
		loadMoreListViewContainer = (LoadMoreListViewContainer) this.findViewById(R.id.load_more_list_view_container);
		// 使用默认的加载更多的View
		loadMoreListViewContainer.useDefaultHeader();

		mPtrFrameLayout.autoRefresh(false); // 自动刷新

		noneText = (TextView) this.findViewById(R.id.none_text);
		loadingLine = (LinearLayout) this.findViewById(R.id.loading_line);
		loadingImage = (ImageView) this.findViewById(R.id.loading_inner_image);

		// The spinner spins while the first page loads; the list frame stays hidden until the
		// response arrives.
		loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_3);
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnim.setInterpolator(lin);
		if (loadingAnim != null) {
			loadingImage.startAnimation(loadingAnim);
			loadingAnim.startNow();
		}
		mPtrFrameLayout.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);

		// Refresh and load-more handlers are attached only in this load's callback, and only when
		// it returns users.
		loadFilterUserList(LOADTYPE_INIT);

		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
	}

	private LinearLayout loadingLine;
	/**
	 * 左侧图标点击事件处理
	 */
	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * 右侧图标点击事件处理
	 */
	private View.OnClickListener titleRightRelClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Animates the icon, then passes it to uploadMobileMember for MyId rather than for the
			// viewed user.
			Animation freshImageAnimation = AnimationUtils.loadAnimation(RelationCommon.this, R.anim.refresh_mobile_member);
			titleRightImage.startAnimation(freshImageAnimation);
			MobileMemberListOper.uploadMobileMember(RelationCommon.this, MyId, true, titleRightImage);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingAnim != null) {
			// Stops the spinner animation when the screen is destroyed.
			loadingImage.clearAnimation();
		}
	}

	/**
	 * 列表子项点击事件处理
	 */
	private AdapterView.OnItemClickListener listItemClickLis = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 位置0是头部留白View
			if (position < 1) {
				return;
			}
			UserInfo bean = userList.get(position - 1);

			// Filter 5 opens the verification screen for any tapped user without checking Authed;
			// a failure to start it shows a toast.
			if ((userFilter == 5 && userList != null)) {
				try {
					Intent intent = new Intent(RelationCommon.this, HelpCertification.class);
					Bundle bundle = new Bundle();
					bundle.putInt("userId", bean.getUserId());
					intent.putExtras(bundle);
					RelationCommon.this.startActivity(intent);
				} catch (Exception e) {
					T.showShort(RelationCommon.this, "失败，请重新操作");
					e.printStackTrace();
				}
			} else if (bean != null && bean.getUserId() > 0 && bean.getAuthed() == 1) {
				if (sourceFrom == 1) {// 来自SingleActivity
					Intent intent = new Intent(RelationCommon.this, SingleInfoActivity.class);
					Bundle bundle = new Bundle();
					// Type is 2 for address-book contacts (filter 1) and 3 otherwise; request code
					// 113 is matched in onActivityResult.
					bundle.putInt("type", userFilter == 1 ? 2 : 3);
					bundle.putInt("singleuserid", bean.getUserId());
					bundle.putString("singlephone", bean.getUserPhone());
					intent.putExtras(bundle);
					RelationCommon.this.startActivityForResult(intent, 113);
				} else {
					Intent intent = new Intent(RelationCommon.this, UserInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("userId", bean.getUserId());
					intent.putExtras(bundle);
					RelationCommon.this.startActivity(intent);
				}
			}
		}
	};

	/**
	 * 列表刷新事件处理
	 */
	private AutoListView.OnRefreshListener refreshLis = new AutoListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageIndex = 1;
					loadFilterUserList(LOADTYPE_REFRESH);
				}
			}, 3000); // 3秒后重新加载第一页
		}
	};

	/**
	 * 列表加载更多事件处理
	 */
	private AutoListView.OnLoadListener moreLis = new AutoListView.OnLoadListener() {
		@Override
		public void onLoad() {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageIndex++;
					loadFilterUserList(LOADTYPE_MORE);
				}
			}, 3000); // 3秒后加载下一页
		}
	};

	private void loadFilterUserList(final int loadType) {

		// Init and refresh empty the shared list in place and notify the adapter, so old rows
		// disappear before the new page arrives.
		if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH) {
			if (userList == null) {
				userList = new ArrayList<UserInfo>();
			} else {
				userList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
			pageIndex = 1;
			pageSize = 20;
		}

		// The request carries the viewed user, the filter, the page number and the page size.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("oid", String.valueOf(objecId)));
		params.add(new BasicNameValuePair("filter", String.valueOf(userFilter)));
		params.add(new BasicNameValuePair("pindex", String.valueOf(pageIndex)));
		params.add(new BasicNameValuePair("psize", String.valueOf(pageSize)));

		String sUrl = ServerFinals.WS_USERFILTER;
		CWebService.reqSessionHandler(RelationCommon.this, sUrl, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String jsonResult) {
				// Users are appended before the branches below, so every size check sees the new
				// page.
				setDataSource(jsonResult);

				if (loadType == LOADTYPE_INIT) {
					if (loadingAnim != null) {
						loadingImage.clearAnimation();
					}

					// An empty first page shows the "none" text instead of the list.
					if (userList == null || userList.size() == 0) {
						mPtrFrameLayout.setVisibility(View.GONE);
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.VISIBLE);
					} else {
						loadingLine.setVisibility(View.GONE);
						noneText.setVisibility(View.GONE);
						mPtrFrameLayout.setVisibility(View.VISIBLE);

						// The adapter is created once here; later loads only notify it.
						adapter = new RelationCommonAdapter(RelationCommon.this, userList, userFilter);
						mListView.setAdapter(adapter);

						mPtrFrameLayout.setPtrHandler(new PtrHandler() {
							@Override
							public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
								// A pull starts a refresh only when the list is already scrolled
								// to its top.
								return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
							}

							@Override
							public void onRefreshBegin(PtrFrameLayout frame) {
								pageIndex = 1;
								loadFilterUserList(LOADTYPE_REFRESH);
							}
						});

						loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
							@Override
							public void onLoadMore(LoadMoreContainer loadMoreContainer) {
								// pageIndex is incremented before the call, so after page 1 this
								// requests page 2.
								pageIndex++;
								loadFilterUserList(LOADTYPE_MORE);
							}
						});

						// A short first page ends paging. For example, 15 users is fewer than 20,
						// so load-more is disabled; exactly 20 leaves it enabled.
						if (userList.size() < pageSize) {
							mPtrFrameLayout.refreshComplete();
							loadMoreListViewContainer.loadMoreFinish(false, false);
						} else {
							mPtrFrameLayout.refreshComplete();
							loadMoreListViewContainer.loadMoreFinish(false, true);
						}
						mListView.setOnItemClickListener(listItemClickLis);
					}
				} else if (loadType == LOADTYPE_REFRESH) {
					// After a refresh the list holds only page 1, so the same short-page rule
					// applies.
					if (userList.size() < pageSize) {
						mPtrFrameLayout.refreshComplete();
						loadMoreListViewContainer.loadMoreFinish(false, false);
					} else {
						mPtrFrameLayout.refreshComplete();
						loadMoreListViewContainer.loadMoreFinish(false, true);
					}
					adapter.notifyDataSetChanged();
				} else if (loadType == LOADTYPE_MORE) {
					// The list total keeps growing, so this branch uses the last page's count. A
					// page with 0 users ends paging; a page with 5 users keeps load-more enabled.
					if (moreCount <= 0) {
						mPtrFrameLayout.refreshComplete();
						loadMoreListViewContainer.loadMoreFinish(false, false);
						adapter.notifyDataSetChanged();
					} else {
						mPtrFrameLayout.refreshComplete();
						loadMoreListViewContainer.loadMoreFinish(false, true);
						adapter.notifyDataSetChanged();
					}
				} else {
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(true, false);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void setDataSource(String jsonResult) {
		try {
			// An empty response finishes both indicators and zeroes moreCount.
			if (jsonResult == null || jsonResult.isEmpty()) {
				mPtrFrameLayout.refreshComplete();
				loadMoreListViewContainer.loadMoreFinish(false, false);
				adapter.notifyDataSetChanged();
				moreCount = 0;
			} else {
				JSONObject jo = new JSONObject(jsonResult);
				// resultcode is read as a string and parsed; zero or a negative value is treated
				// as failure.
				int resultCode = Integer.valueOf(jo.getString("resultcode")).intValue();

				if (resultCode <= 0) {
					mPtrFrameLayout.refreshComplete();
					loadMoreListViewContainer.loadMoreFinish(false, false);
					adapter.notifyDataSetChanged();
					moreCount = 0;
				} else {
					JSONObject resJo = jo.getJSONObject("result");
					if (resJo == null) {
						mPtrFrameLayout.refreshComplete();
						loadMoreListViewContainer.loadMoreFinish(false, false);
						adapter.notifyDataSetChanged();
						moreCount = 0;
					} else {
						JSONArray jsonArr = resJo.getJSONArray("users");
						if (jsonArr != null) {
							for (int i = 0; i < jsonArr.length(); i++) {
								// Text fields go through Tool.decode, while MembershipNumber is
								// kept as received. A missing key throws into the catch below,
								// keeping users already added from this page.
								JSONObject jsonObj = (JSONObject) jsonArr.opt(i);
								int userId = jsonObj.getInt("UserId");
								String nickName = Tool.decode(jsonObj.getString("NickName"));
								String portrait = Tool.decode(jsonObj.getString("Portrait"));
								String companyName = Tool.decode(jsonObj.getString("CompanyName"));
								String position = Tool.decode(jsonObj.getString("Position"));

								String membershipNumber = jsonObj.getString("MembershipNumber");

								String objectyName = Tool.decode(jsonObj.getString("ObjectName"));
								int relationshipOrder = jsonObj.getInt("RelationshipOrder");
								int authed = jsonObj.getInt("Authed");

								UserInfo newBean = new UserInfo();
								newBean.setUserId(userId);
								newBean.setNickName(nickName);
								newBean.setPortrait(portrait);
								newBean.setCompanyName(companyName);
								newBean.setPosition(position);

								newBean.setMembershipNumber(membershipNumber);

								// ObjectName fills both the display name and the company address,
								// and RelationshipOrder fills both the order and the relationship.
								newBean.setDisplayName(objectyName);
								newBean.setCompanyAddress(objectyName);
								newBean.setRelationshipOrder(relationshipOrder);
								newBean.setRelationship(relationshipOrder);
								newBean.setAuthed(authed);

								userList.add(newBean);
							}
							// Records this page's size for the load-more decision in the callback.
							moreCount = jsonArr.length();
						} else {
							mPtrFrameLayout.refreshComplete();
							loadMoreListViewContainer.loadMoreFinish(false, false);
							adapter.notifyDataSetChanged();
							moreCount = 0;
						}
					}
				}
			}
		} catch (Exception e) {
			// Parse errors are only printed; the caller's callback still runs with whatever was
			// appended.
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result for request 113 is forwarded: the SingleInfo parcel is returned unchanged
		// as this screen's result and the screen finishes, so the selection goes straight back to
		// the caller.
		if (resultCode == RESULT_OK && requestCode == 113) {
			SingleInfo bean = (SingleInfo) data.getParcelableExtra("singleinfo");
			Intent intent = new Intent();
			intent.putExtra("singleinfo", bean);
			this.setResult(RESULT_OK, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
