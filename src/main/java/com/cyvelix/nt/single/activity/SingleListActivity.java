package com.cyvelix.nt.single.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.NtSingleInfo;
import com.cyvelix.nt.single.adapter.SingleListAdapter;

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

/**
 * SinglePager 的"待解救"页（嵌在 LocalActivityManager 中，无标题栏）：GetFullSingleList（pindex、psize、typ 筛选：1 看男生，2 看女生，3 全部（默认）），
 * 点击一行打开 SingleDetailActivity。
 */
public class SingleListActivity extends BaseActivity {

	private static final int PAGE_SIZE = 20;

	private PtrFrameLayout ptrFrame;
	private LoadMoreListViewContainer moreContainer;
	private ListView listView;
	private TextView noneText;
	private SingleListAdapter adapter;
	private List<NtSingleInfo.NtSingleItem> singles = new ArrayList<NtSingleInfo.NtSingleItem>();
	private int filter = 3;
	private int pageIndex = 1;

	/** what 3：SinglePager 的筛选，obj 为 1/2/3 */
	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 3 && msg.obj instanceof Integer) {
				filter = (Integer) msg.obj;
				load(1);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_anonymous);
		ptrFrame = (PtrFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		moreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		listView = (ListView) findViewById(R.id.load_more_small_image_list_view);
		noneText = (TextView) findViewById(R.id.none_text);

		moreContainer.useDefaultHeader();
		adapter = new SingleListAdapter(this, singles);
		listView.setAdapter(adapter);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				load(1);
			}
		});
		moreContainer.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				load(pageIndex + 1);
			}
		});
		noneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(1);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= singles.size())
					return;
				Intent intent = new Intent(SingleListActivity.this, SingleDetailActivity.class);
				intent.putExtra("fullsingleid", singles.get(position).getFullsingleid().intValue());
				startActivity(intent);
			}
		});
		load(1);
	}

	private void load(final int page) {
		final int reqFilter = filter;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pindex", String.valueOf(page)));
		params.add(new BasicNameValuePair("psize", String.valueOf(PAGE_SIZE)));
		params.add(new BasicNameValuePair("typ", String.valueOf(filter)));
		NtContext.getInstance().getAlritoApi().getSingleListInfo(params, new AlritoApi.IApiCallback() {
			@Override
			public void onComplete(Object obj) {
				if (reqFilter != filter)
					return;
				NtSingleInfo info = (NtSingleInfo) obj;
				if (page == 1)
					singles.clear();
				if (info != null && info.getSingles() != null)
					singles.addAll(info.getSingles());
				pageIndex = page;
				int pages = 0;
				try {
					pages = Integer.parseInt(info.getPages());
				} catch (Exception e) {
				}
				finishLoad(page < pages);
			}

			@Override
			public void onError(int errorCode) {
				if (reqFilter == filter)
					finishLoad(false);
			}
		});
	}

	private void finishLoad(boolean hasMore) {
		adapter.invidateData(singles);
		ptrFrame.refreshComplete();
		moreContainer.loadMoreFinish(singles.isEmpty(), hasMore);
		ptrFrame.setVisibility(singles.isEmpty() ? View.GONE : View.VISIBLE);
		noneText.setVisibility(singles.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
