/*
 * Fragment tab that shows the user's own company and a paged, pull-to-refresh list of the other
 * companies in the user's area, using the user info held by NtContext. onCreateView builds the
 * views and calls initUI only when the user has an area name; initUI starts the loading animation,
 * sets the pull labels and requests the first page. loadCompanyList sends a request for pageIndex
 * and pageSize, and its callback either replaces or extends companyList and updates the adapter.
 * The first non-empty load creates the adapter and attaches the row-click and pull listeners, so
 * pulling and row taps only work after that load. Tapping the user's company or a list row opens
 * CompanyInformation with that company's id and name.
 */
package com.cyvelix.nt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.cyvelix.nt.CompanyInformation;
import com.cyvelix.nt.R;
import com.cyvelix.nt.adapter.CompanyOfAreaAdapter;
import com.cyvelix.nt.common.AlritoApi.IApiCallback;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.NtCompanyOfArea;
import com.cyvelix.nt.protocol.NtCompanyOfArea.NtCompanyItem;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.util.T;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Company extends TabViewItemFragment implements OnClickListener {

	/**
	 * The load type decides whether loadCompanyList resets paging, and whether the results replace
	 * companyList or are added to it.
	 */
	private static final int LOADTYPE_INIT = 0;
	private static final int LOADTYPE_REFRESH = 1;
	private static final int LOADTYPE_MORE = 2;

	/**
	 * Created on the first successful load; later init and refresh loads clear and refill this
	 * same object instead of creating a new list.
	 */
	private List<NtCompanyItem> companyList;
	private CompanyOfAreaAdapter adapter;

	private View view;
	private RelativeLayout myCompanyRl;
	private RelativeLayout companyListRl;
	private PullToRefreshListView companyPtrlv;
	private TextView companyText;
	private TextView areaText;
	private TextView noneText;
	private LinearLayout loadingLine;
	private ImageView loadingImage;

	private Animation loadingAnim;

	/**
	 * pageIndex is 1-based. It is reset to 1, with pageSize 8, on init and refresh loads, and it
	 * is incremented by a pull-up before a MORE load.
	 */
	private int pageIndex;
	private int pageSize;

	public Company() {
		// titleBar is inherited from the parent fragment; onCreateView later casts it back to
		// CommonTitleBar to set the title.
		titleBar = new CommonTitleBar();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance, with its list and paging state, when the activity is
		// recreated; the views are still rebuilt in onCreateView.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		((CommonTitleBar) this.titleBar).setTitle("公司");

		view = inflater.inflate(R.layout.act_company, container, false);
		myCompanyRl = (RelativeLayout) view.findViewById(R.id.mycompany_rl);
		companyListRl = (RelativeLayout) view
				.findViewById(R.id.companylist_rl);
		companyPtrlv = (PullToRefreshListView) view
				.findViewById(R.id.company_ptrlv);
		companyText = (TextView) view.findViewById(R.id.mycompany_text);
		areaText = (TextView) view.findViewById(R.id.area_text);
		noneText = (TextView) view.findViewById(R.id.none_text);
		loadingLine = (LinearLayout) view.findViewById(R.id.loading_line);
		loadingImage = (ImageView) view.findViewById(R.id.loading_inner_image);

		companyText.setText(NtContext.getInstance().getUserInfo()
				.getCompanyName());

		// The other-companies section is shown and loaded only when the user has an area name;
		// otherwise both list containers are hidden and no request is sent.
		if (!TextUtils.isEmpty(NtContext.getInstance().getUserInfo()
				.getAreaName())) {
			companyListRl.setVisibility(View.VISIBLE);
			companyPtrlv.setVisibility(View.VISIBLE);
			areaText.setText(NtContext.getInstance().getUserInfo().getAreaName()
					+ "的其他公司");
			initUI();
		} else {
			companyListRl.setVisibility(View.GONE);
			companyPtrlv.setVisibility(View.GONE);
		}

		myCompanyRl.setOnClickListener(this);

		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking under the name "Relation"; the start here is paired with the end in
		// onPause.
		MobclickAgent.onPageStart("Relation");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Relation");
	}
	
	@Override
	public void onClick(View arg0) {
		// Only the my-company row is registered with this listener; it opens the details screen
		// using the user's own company id and name from NtContext.
		switch (arg0.getId()) {
		case R.id.mycompany_rl:
			Intent intent = new Intent(getActivity(), CompanyInformation.class);
			Bundle bundle = new Bundle();
			bundle.putInt("companyID", NtContext.getInstance().getUserInfo()
					.getCompanyId());
			bundle.putString("companyName", NtContext.getInstance()
					.getUserInfo().getCompanyName());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}

	private void initUI() {
		// The animation is loaded and started only on the first call; later calls restart the
		// existing animation with startNow.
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
		// Until the first page arrives, only the loading row is visible.
		companyPtrlv.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);

		initIndicator();
		loadCompanyList(LOADTYPE_INIT);
	}

	private void loadCompanyList(final int loadType) {
		// An init or refresh load always asks for page 1 with 8 items; a MORE load uses the
		// pageIndex already advanced by the pull-up, for example 2 for the second page.
		if (loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH) {
			pageIndex = 1;
			pageSize = 8;
		}
		int areaId = NtContext.getInstance().getUserInfo().getAreaId();
		NtContext.getInstance().getAlritoApi()
				.getCompanyListByAreaId(areaId, pageIndex, pageSize,
						new IApiCallback() {
							@Override
							public void onError(int errorCode) {
								loadingLine.setVisibility(View.GONE);
								if (loadType == LOADTYPE_INIT) {
									noneText.setVisibility(View.VISIBLE);
									noneText.setText("该园区暂未收录公司");
								} else {
									noneText.setVisibility(View.GONE);
								}
								if (errorCode == -100) {
									T.showShort(getActivity(), "网络错误");
								} else {
									T.showShort(getActivity(), "没有获取到数据");
								}
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								companyPtrlv.onRefreshComplete();
							}

							@Override
							public void onComplete(Object object) {
								// Init and refresh loads replace the contents, while MORE loads
								// append to them: after page 1 with 8 items and page 2 with 5
								// items, the list holds 13.
								if (loadType == LOADTYPE_INIT
										|| loadType == LOADTYPE_REFRESH) {
									if (companyList == null) {
										companyList = new ArrayList<NtCompanyItem>();
									} else {
										companyList.clear();
									}
								}
								companyList
										.addAll(((NtCompanyOfArea) object).getCompanys());

								// On the first load the animation is stopped. An empty result
								// shows the none text; otherwise the adapter is created and the
								// click and pull listeners are attached here, so refresh and MORE
								// loads can only be triggered once this branch has run.
								if (loadType == LOADTYPE_INIT) {
									if (loadingAnim != null) {
										loadingImage.clearAnimation();
									}
									if (companyList == null
											|| companyList.size() == 0) {
										companyPtrlv.setVisibility(View.GONE);
										loadingLine.setVisibility(View.GONE);
										noneText.setVisibility(View.VISIBLE);
									} else {
										loadingLine.setVisibility(View.GONE);
										noneText.setVisibility(View.GONE);
										companyPtrlv.setVisibility(View.VISIBLE);
										adapter = new CompanyOfAreaAdapter(
												getActivity(), companyList);
										companyPtrlv.setAdapter(adapter);
										companyPtrlv
												.setOnItemClickListener(itemClickLis);
										companyPtrlv
												.setOnRefreshListener(refreshLis);
									}
								} else if (loadType == LOADTYPE_REFRESH) {
									// Refresh and MORE loads reuse the adapter created by the
									// first load; they only notify it and end the pull indicator.
									adapter.notifyDataSetChanged();
									companyPtrlv.onRefreshComplete();
								} else if (loadType == LOADTYPE_MORE) {
									adapter.notifyDataSetChanged();
									companyPtrlv.onRefreshComplete();
								} else {
									if (loadingAnim != null) {
										loadingImage.clearAnimation();
									}
									if (companyList == null
											|| companyList.size() == 0) {
										companyPtrlv.setVisibility(View.GONE);
										loadingLine.setVisibility(View.GONE);
										noneText.setVisibility(View.VISIBLE);
									} else {
										loadingLine.setVisibility(View.GONE);
										noneText.setVisibility(View.GONE);
										companyPtrlv.setVisibility(View.VISIBLE);
										adapter.notifyDataSetChanged();
									}
								}
							}
						});
	}

	private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The position counts header views, so the header count is subtracted first: with one
			// header, position 1 becomes index 0. Positions that fall outside companyList are
			// ignored.
			int index = arg2 - ((ListView) arg0).getHeaderViewsCount();
			if (index < 0 || index >= companyList.size()) {
				return;
			}
			NtCompanyOfArea.NtCompanyItem companyItem = companyList.get(index);
			if (companyItem != null) {
				Intent intent = new Intent(getActivity(),
						CompanyInformation.class);
				Bundle bundle = new Bundle();
				bundle.putInt("companyID", companyItem.getCompanyid());
				bundle.putString("companyName", companyItem.getName());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshLis = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Each pull waits 3000 ms on a Handler created on the calling UI thread before
			// loading, so the pull indicator stays visible for at least that long.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageIndex = 1;
					loadCompanyList(LOADTYPE_REFRESH);
				}
			}, 3000);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageIndex++;
					loadCompanyList(LOADTYPE_MORE);
				}
			}, 3000);
		}
	};

	@Override
	public void refreshListView(Object param) {

	}

	@Override
	public void RefreshContext() {

	}

	private void initIndicator() {
		// getLoadingLayoutProxy(true, false) addresses the pull-down header and (false, true)
		// addresses the pull-up footer, so both ends receive the same three labels.
		ILoadingLayout startLabels = companyPtrlv.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("");// 刷新时
		startLabels.setReleaseLabel("");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = companyPtrlv.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("");// 刚下拉时，显示的提示
		endLabels.setRefreshingLabel("");// 刷新时
		endLabels.setReleaseLabel("");// 下来达到一定距离时，显示的提示
	}
}
