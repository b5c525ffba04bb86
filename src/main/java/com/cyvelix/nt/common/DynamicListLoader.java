/*
 * Drives the pull-to-refresh and load-more list of dynamics for a host Activity. The constructor
 * binds views from that Activity's layout and wires four triggers to load(type): the refresh
 * header, the load-more footer, a tap on the empty text and a tap on a row. load requests one page
 * for the current tid and typ, and its callback replaces or appends to the shared list. finish
 * then redraws the adapter and switches between the spinner, the list and the empty text.
 * addReplies merges replies returned from the detail page into the matching item already in the
 * list. tid and typ must be set, directly or through load(tid, typ), before the first load.
 */
package com.cyvelix.nt.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.DynamicDetails;
import com.cyvelix.nt.R;
import com.cyvelix.nt.adapter.DynamicListAdapter;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.protocol.NtUserReplyDetails;
import com.cyvelix.nt.util.T;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表页（DynamicListActiviy、DynamicListActiviy2、ParkActivity、BlessActivity、SingleDynamicListActiviy）共用的
 * 列表部分：act_anonymous 布局的下拉刷新/加载更多，GetDynamicList(tid, typ) 的结果直接显示（同 FreshNewsFragment），
 * 行由 DynamicListAdapter 绑定，adapter 的 Context 是页面本身，以便其 instanceof 分支找到页面。
 */
public class DynamicListLoader {

	/**
	 * INIT shows the full-screen spinner and restarts from page 1. REFRESH restarts from page 1
	 * under the pull header. MORE fetches the page after the last one loaded.
	 */
	public static final int LOADTYPE_INIT = 0;
	public static final int LOADTYPE_REFRESH = 1;
	public static final int LOADTYPE_MORE = 2;
	/**
	 * Page size sent with each request; a reply with fewer items than this ends load-more.
	 */
	private static final int PAGE_SIZE = 8;
	/**
	 * Request code for DynamicDetails; the result goes to the activity that started it, which can
	 * hand the data to addReplies.
	 */
	private static final int REQUEST_DYNAMIC_DETAIL = 11;

	private Activity mActivity;
	private PtrFrameLayout ptrFrame;
	private LoadMoreListViewContainer moreContainer;
	private ListView listView;
	private TextView noneText;
	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private Animation loadingAnim;
	private DynamicListAdapter adapter;
	/**
	 * Backing list shared with the adapter by reference, so it is only changed in place and never
	 * reassigned.
	 */
	private List<NtDynamic.NtDynamicItem<NtUserReply>> list = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();

	public int tid;
	public int typ;
	public int loadType = LOADTYPE_INIT;
	/**
	 * Last page loaded successfully; only onComplete updates it, so a failed MORE request asks for
	 * the same next page again.
	 */
	private int pageIndex = 1;

	/**
	 * @param handler 交给 adapter，点击主题时收到 what 0、obj 为主题ID
	 * @param sourFrom DynamicListAdapter 的来源（1 动态列表，2 生活达人，3 单身达人）
	 */
	public DynamicListLoader(Activity activity, Handler handler, int sourFrom) {
		// Every view is looked up in the Activity, so its content view must already contain these
		// ids before this constructor runs.
		mActivity = activity;
		ptrFrame = (PtrFrameLayout) activity.findViewById(R.id.load_more_list_view_ptr_frame);
		moreContainer = (LoadMoreListViewContainer) activity.findViewById(R.id.load_more_list_view_container);
		listView = (ListView) activity.findViewById(R.id.load_more_small_image_list_view);
		noneText = (TextView) activity.findViewById(R.id.none_text);
		loadingLine = (LinearLayout) activity.findViewById(R.id.loading_line);
		loadingImage = (ImageView) activity.findViewById(R.id.loading_inner_image);

		moreContainer.useDefaultHeader();
		adapter = new DynamicListAdapter(activity, list, handler, sourFrom);
		listView.setAdapter(adapter);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Refresh may start only when the list itself is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				load(LOADTYPE_REFRESH);
			}
		});
		moreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				load(LOADTYPE_MORE);
			}
		});
		noneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(LOADTYPE_INIT);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position includes header views, so they are subtracted; the guard ignores taps
				// on headers, footers, stale positions and null entries.
				int index = position - listView.getHeaderViewsCount();
				if (index < 0 || index >= list.size() || list.get(index) == null)
					return;
				Intent intent = new Intent(mActivity, DynamicDetails.class);
				Bundle bundle = new Bundle();
				bundle.putInt("dynamicId", list.get(index).getDynamicId());
				intent.putExtras(bundle);
				// 嵌在 LocalActivityManager 里的页面由父页面接收结果
				Activity host = mActivity.getParent() != null ? mActivity.getParent() : mActivity;
				host.startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
			}
		});
	}

	/** 换一个 tid/typ 从第一页重新加载 */
	public void load(int tid, int typ) {
		this.tid = tid;
		this.typ = typ;
		load(LOADTYPE_INIT);
	}

	public void load(final int type) {
		loadType = type;
		if (type == LOADTYPE_INIT) {
			// The animation is built once and reused on later INIT loads.
			if (loadingAnim == null) {
				loadingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.loading_3);
				loadingAnim.setInterpolator(new LinearInterpolator());
			}
			loadingImage.startAnimation(loadingAnim);
			ptrFrame.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			loadingLine.setVisibility(View.VISIBLE);
		}
		// Example: after pages 1 and 2 have loaded, pageIndex is 2 and MORE asks for page 3; INIT
		// and REFRESH always ask for page 1.
		final int page = type == LOADTYPE_MORE ? pageIndex + 1 : 1;
		// The filter is captured so the callback can tell whether load(tid, typ) switched to
		// another filter while this request was in flight.
		final int reqTid = tid, reqTyp = typ;
		NtContext.getInstance().getAlritoApi().getDynamicList(tid, typ, page, PAGE_SIZE, "",
				new AlritoApi.IApiCallback() {
			@Override
			public void onError(int errorCode) {
				// A result for an outdated filter is dropped without calling finish, leaving the
				// spinner and views to the newer request.
				if (reqTid != tid || reqTyp != typ)
					return;
				// Only code -100 shows a toast, but every error calls finish with hasMore false
				// and keeps the rows already shown.
				if (errorCode == -100)
					T.showShort(mActivity, "网络错误");
				finish(false);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onComplete(Object object) {
				// 加载期间已切换了 tid/typ 的旧结果丢弃
				if (reqTid != tid || reqTyp != typ)
					return;
				// A null response counts as an empty page, so INIT or REFRESH then empty the list
				// and show the none text.
				List<NtDynamic.NtDynamicItem<NtUserReply>> items = object == null ? null
						: ((NtDynamic<NtUserReply>) object).getDynamics();
				// The list is cleared only when the reply arrives, so the old rows stay visible
				// while a refresh is running.
				if (type != LOADTYPE_MORE)
					list.clear();
				if (items != null) {
					for (NtDynamic.NtDynamicItem<NtUserReply> item : items) {
						// Null entries are skipped so the adapter never binds a null row.
						if (item != null)
							list.add(item);
					}
				}
				pageIndex = page;
				// Example: with PAGE_SIZE 8, a page of 8 items reports more to load, while a page
				// of 5 or a null list ends load-more. Skipped null items still count toward
				// items.size().
				finish(items != null && items.size() >= PAGE_SIZE);
			}
		});
	}

	/**
	 * Runs after every response, success or error: it notifies the adapter, stops the spinner,
	 * ends both the pull header and the load-more footer, then shows the list or the none text
	 * depending on whether the list is empty.
	 */
	private void finish(boolean hasMore) {
		adapter.notifyDataSetChanged();
		loadingImage.clearAnimation();
		loadingLine.setVisibility(View.GONE);
		ptrFrame.refreshComplete();
		moreContainer.loadMoreFinish(list.isEmpty(), hasMore);
		ptrFrame.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
		noneText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * DynamicDetails 返回（结果码 10）时把新回复并入对应动态，同 FreshNewsActivity.refreshListView
	 */
	public void addReplies(Intent data) {
		if (data == null || data.getExtras() == null)
			return;
		// A missing dynamicId reads as 0 from getInt.
		int dynamicId = data.getExtras().getInt("dynamicId");
		ArrayList<NtUserReplyDetails> replys = data.getExtras().getParcelableArrayList("replyList");
		if (replys == null)
			return;
		// Only the first item with that id receives the replies; the loop stops after notifying
		// the adapter.
		for (NtDynamic.NtDynamicItem<NtUserReply> item : list) {
			if (item.getDynamicId().intValue() != dynamicId)
				continue;
			// The reply list is created on demand, so replies can be added to an item that had
			// none.
			if (item.getJSONReply() == null)
				item.setJSONReply(new ArrayList<NtUserReply>());
			for (NtUserReplyDetails reply : replys) {
				// Each detail is copied field by field into an NtUserReply, the type the list
				// items hold.
				NtUserReply r = new NtUserReply();
				r.setContent(reply.getContent());
				r.setId(reply.getId());
				r.setNickName(reply.getNickName());
				r.setReplyId(reply.getReplyId());
				r.setReplyNickName(reply.getReplyNickName());
				r.setReplyUserId(reply.getReplyUserId());
				r.setUserId(reply.getUserId());
				item.getJSONReply().add(r);
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}
}
