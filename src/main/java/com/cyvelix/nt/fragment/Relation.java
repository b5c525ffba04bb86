/*
 * Shows a relationship menu tab: each row of the inflated layout shares one click handler, which
 * turns the row into a numeric filter and opens either the company list or a shared relation
 * screen with that filter. The title bar is created in the constructor and configured again on
 * every view creation. Its button presses come back through onItemClicked, which navigates only
 * after an authorization check. Page start and end are reported to Umeng analytics on resume and
 * pause.
 */
package com.cyvelix.nt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.CompanyList;
import com.cyvelix.nt.DynamicPublish_2;
import com.cyvelix.nt.QuoteActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.RelationCommon;
import com.cyvelix.nt.SearchActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.titlebar.ThemeTitleBar;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.umeng.analytics.MobclickAgent;

public class Relation extends TabViewItemFragment implements View.OnClickListener,
		ITitleBarCallback {
	private View view;

	private RelativeLayout phoneContactsRl;
	private RelativeLayout colleagueRl;
	private RelativeLayout attentionRl;
	private RelativeLayout fansRl;
	private RelativeLayout certificationRl;
	private RelativeLayout companyListRl;
	private TextView companyText;

	/**
	 * The title bar exists from construction, so getTitleBar works before onCreateView runs; this
	 * fragment registers itself as its item callback.
	 */
	public Relation() {
		titleBar = new ThemeTitleBar();
		((ThemeTitleBar) titleBar).setItemCallback(Relation.this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and with it the title bar, across configuration changes instead of
		// constructing a new one.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((ThemeTitleBar) titleBar).setTitle("示例");
		((ThemeTitleBar) titleBar).setRigthButtonImage(R.drawable.freshnews2);
		((ThemeTitleBar) titleBar).setRightTwoRelClickable(true);

		view = inflater.inflate(R.layout.act_relation, container, false);

		phoneContactsRl = (RelativeLayout) view
				.findViewById(R.id.phonecontacts_rl);
		colleagueRl = (RelativeLayout) view.findViewById(R.id.colleague_rl);
		attentionRl = (RelativeLayout) view.findViewById(R.id.attention_rl);
		fansRl = (RelativeLayout) view.findViewById(R.id.fans_rl);
		certificationRl = (RelativeLayout) view
				.findViewById(R.id.certification_rl);
		companyListRl = (RelativeLayout) view.findViewById(R.id.companylist_rl);
		companyText = (TextView) view.findViewById(R.id.company_text);
		// Without a context or user info, the company label keeps the layout's text.
		if(NtContext.getInstance() != null && NtContext.getInstance().getUserInfo() != null) {
			companyText.setText(NtContext.getInstance().getUserInfo().getCompanyName());
		}

		phoneContactsRl.setOnClickListener(this);
		colleagueRl.setOnClickListener(this);
		attentionRl.setOnClickListener(this);
		fansRl.setOnClickListener(this);
		certificationRl.setOnClickListener(this);
		companyListRl.setOnClickListener(this);

		return view;
	}

	@Override
	public void refreshListView(Object params) {
	}

	@Override
	public void RefreshContext() {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Relation"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Relation");
	}


	@Override
	public void onItemClicked(int nItemId) {
		
		// Navigation happens only when showDialog returns true; ids other than 31, 41 and 51 are
		// ignored.
		boolean isAuthed = UserAuthedShowUtils.showDialog(getActivity());
		if(isAuthed)
		{
			switch (nItemId) {
			case 31: // 发布
			{
				Intent intent = new Intent(getActivity(), DynamicPublish_2.class);
				Bundle bundle = new Bundle();
				bundle.putInt("themeid", 2);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
			case 41: // 询价
			{
				Intent i = new Intent(getActivity(), QuoteActivity.class);
				startActivity(i);
				break;
			}
			case 51: // 搜索
			{
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
				break;
			}
			
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each row maps to a filter from 1 to 6; an unmatched id leaves 0 and nothing is started.
		// Example: the fans row gives 4, which reaches RelationCommon as "userfilter" 4, while 6
		// goes to CompanyList with no extras.
		int filter = 0;
		switch (v.getId()) {
		case R.id.phonecontacts_rl:
			filter = 1;
			break;
		case R.id.colleague_rl:
			filter = 2;
			break;
		case R.id.attention_rl:
			filter = 3;
			break;
		case R.id.fans_rl:
			filter = 4;
			break;
		case R.id.certification_rl:
			filter = 5;
			break;
		case R.id.companylist_rl:
			filter = 6;
			break;
		}
		if (filter == 6) {
			Intent intent = new Intent(getActivity(), CompanyList.class);
			startActivity(intent);
		} else if (filter > 0) {
			Intent intent = new Intent(getActivity(), RelationCommon.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userfilter", filter);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		
	}
	
}
