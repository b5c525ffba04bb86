/*
 * Shows the relation menu under a shared title bar, showing the signed-in user's company name and
 * turning a tap on one of its rows into a numeric filter code. onCreate builds the title bar,
 * binds the rows and registers this activity as both the row click listener and the title-bar
 * callback. onClick maps the tapped row to a code and opens RelationCommon with it, or CompanyList
 * for the company-list row, while onItemClicked closes the screen from the title bar.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;

public class UserRelation extends BaseActivity implements ITitleBarCallback, OnClickListener
{
	private RelativeLayout phoneContactsRl;//电话中的好友
	private RelativeLayout colleagueRl;//同事
	private RelativeLayout attentionRl;//关注的人
	private RelativeLayout fansRl;//粉丝
	private RelativeLayout certificationRl;//验证
	private RelativeLayout companyListRl;
	private TextView companyText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws when the
		// window is set up.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_relation);
		
		CommonTitleBar oTitleBar = new CommonTitleBar();
		oTitleBar.init(this, "关系", this);
		oTitleBar.Show(getSupportFragmentManager(), R.id.title_line);
		oTitleBar.setLeftButtonImage(R.drawable.back);
		
		phoneContactsRl=(RelativeLayout) findViewById(R.id.phonecontacts_rl);
		colleagueRl=(RelativeLayout) findViewById(R.id.colleague_rl);
		attentionRl=(RelativeLayout) findViewById(R.id.attention_rl);
		fansRl=(RelativeLayout) findViewById(R.id.fans_rl);
		certificationRl=(RelativeLayout) findViewById(R.id.certification_rl);
		companyListRl=(RelativeLayout) findViewById(R.id.companylist_rl);
		companyText=(TextView) findViewById(R.id.company_text);
		
		// The company-list row is hidden here, and a GONE view gets no taps, so the filter-6
		// branch in onClick runs only if something makes the row visible again.
		companyListRl.setVisibility(View.GONE);
		// Read once from the shared NtContext user info at creation, so a later company change is
		// not shown until the screen is rebuilt.
		companyText.setText(NtContext.getInstance().getUserInfo().getCompanyName());
		
		phoneContactsRl.setOnClickListener(this);
		colleagueRl.setOnClickListener(this);
		attentionRl.setOnClickListener(this);
		fansRl.setOnClickListener(this);
		certificationRl.setOnClickListener(this);
		companyListRl.setOnClickListener(this);
	}		
	
	@Override
	public void onClick(View v)
	{
		// Stays 0 for any unmatched view id, which makes onClick start nothing.
		int iFilter = 0;
		
		switch (v.getId())
		{
		case R.id.phonecontacts_rl:
			iFilter = 1;
			break;
		case R.id.colleague_rl:
			iFilter = 2;
			break;
		case R.id.attention_rl:
			iFilter = 3;
			break;
		case R.id.fans_rl:
			iFilter = 4;
			break;
		case R.id.certification_rl:
			iFilter = 5;
			break;
		case R.id.companylist_rl:
			iFilter = 6;
			break;
		default:
			break;
		}
		
		// Example: tapping the colleague row sets 2, so RelationCommon starts with "userfilter"=2;
		// only code 6 goes to CompanyList, which takes no extras.
		if(iFilter==6)
		{
			Intent intToOat=new Intent(this, CompanyList.class);
			startActivity(intToOat);
		}
		else if(iFilter>0)
		{
			Intent intToOat=new Intent(this, RelationCommon.class);
			Bundle bunParam=new Bundle();
			bunParam.putInt("userfilter", iFilter);
			intToOat.putExtras(bunParam);
			startActivity(intToOat);
		}
	}

	@Override
	public void onItemClicked(int nItemId) 
	{
		// Any id other than 54 is ignored, so other title-bar items do nothing here.
		switch (nItemId) 
		{
		case 54://标题栏左侧按钮
			finish();
			break;
		default:
			break;
		}
	}
}
