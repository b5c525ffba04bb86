/*
 * Shows the signed-in user's profile tab, filling it from the user info held by the NtContext
 * singleton and sending taps on its rows and title-bar items to other activities. The constructor
 * creates the title bar with this fragment as its item callback. onCreateView inflates the layout,
 * then calls fillItems, which binds the views, fills them and starts a background download of the
 * portrait. When UserBasicInfo returns DATA_CHANGED_RESULT, fillItems runs again to refresh every
 * field. Title-bar items and the shops row first pass the UserAuthedShowUtils.showDialog check,
 * and page start and end are reported to the analytics agent.
 */
package com.cyvelix.nt.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.DynamicListActiviy;
import com.cyvelix.nt.DynamicPublish_2;
import com.cyvelix.nt.DynamicPublish_3;
import com.cyvelix.nt.UserSet;
import com.cyvelix.nt.MyAuth;
import com.cyvelix.nt.QuoteActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.SearchActivity;
import com.cyvelix.nt.UserAuth_1;
import com.cyvelix.nt.UserBasicInfo;
import com.cyvelix.nt.UserOrder;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.titlebar.ThemeTitleBar;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Me extends TabViewItemFragment implements OnClickListener,
		ITitleBarCallback {
	/**
	 * Request code for the UserBasicInfo screen; onActivityResult matches on it.
	 */
	private static final int SELECT_USERINFO_REQUEST = 1;

	/**
	 * For SELECT_USERINFO_REQUEST, only this result code makes onActivityResult re-fill the views.
	 */
	public static final int DATA_CHANGED_RESULT = 1000;

	public Me(){
		super();
		// Registering this fragment as the item callback is what routes title-bar taps to
		// onItemClicked.
		titleBar = new ThemeTitleBar();
		((ThemeTitleBar)titleBar).setItemCallback(this);
	}

	/**
	 * Set by fillItems and written later by the portrait task's onPostExecute.
	 */
	private ImageView headerImage;
	private TextView nickText;
	private TextView companyInfoText;
	private TextView membershipNumText;
	private ImageView authStatusImage;

	private RelativeLayout basicInfoRl;
	private RelativeLayout dynamicInfoRl;
	private RelativeLayout myShopsRl;
	private RelativeLayout orderRl;
	private RelativeLayout moreSettingRl;
	private View view;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment instance is kept across configuration changes, but onCreateView still runs
		// again and rebinds all views through fillItems.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		((ThemeTitleBar) titleBar).setTitle("内淘");
		((ThemeTitleBar) titleBar).setRigthButtonImage(R.drawable.freshnews2);
		((ThemeTitleBar) titleBar).setRightTwoRelClickable(true);

		// view must be set before fillItems, which looks up every child inside it.
		view = inflater.inflate(R.layout.act_me, container, false);

		fillItems();

		// Listeners are attached after fillItems because the row fields are null until it runs.
		basicInfoRl.setOnClickListener(this);
		dynamicInfoRl.setOnClickListener(this);
		orderRl.setOnClickListener(this);
		moreSettingRl.setOnClickListener(this);
		myShopsRl.setOnClickListener(this);
		authStatusImage.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd under the same page name in onPause.
		MobclickAgent.onPageStart("Me");	
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Me");	
	}
	

	@Override
	public void onItemClicked(int nItemId) {

		// The check runs for any item id, even ids that nothing handles below; the switch runs
		// only when it returns true.
		boolean isAuthed = UserAuthedShowUtils.showDialog(getActivity());

		if(isAuthed){
			// Ids other than 31, 41 and 51 do nothing.
			switch (nItemId) {
				case 31:
					Intent intent = new Intent(getActivity(),DynamicPublish_2.class);
					Bundle bundle = new Bundle();
					bundle.putInt("themeid", 2);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case 41:
					Intent i = new Intent(getActivity(), QuoteActivity.class);
					startActivity(i);
					break;
				case 51:
					Intent in = new Intent(getActivity(), SearchActivity.class);
					startActivity(in);
					break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.basicinfo_rl:
			Intent intent = new Intent(getActivity(), UserBasicInfo.class);
			// Started for a result so that a DATA_CHANGED_RESULT reply refreshes this screen.
			startActivityForResult(intent, SELECT_USERINFO_REQUEST);
			break;
		case R.id.authstatus_image:
			// authed 1 opens MyAuth; otherwise authType 0 opens UserAuth_1 with the registration
			// data and fromLogin 1, and any other authType also opens MyAuth.
			if (NtContext.getInstance().getUserInfo().getAuthed() == 1) { // 审核通过为1
																			// 未通过为0
				Intent i = new Intent(getActivity(), MyAuth.class);
				startActivity(i);
			} else {// 未审核或未通过
				if (NtContext.getInstance().getUserInfo().getAuthType() == 0) { // 未验证过
					Intent i = new Intent(getActivity(), UserAuth_1.class);
					Bundle bundle = new Bundle();
					bundle.putString("regEmail", NtContext.getInstance()
							.getUserInfo().getUserEmail());
					bundle.putString("regPhone", NtContext.getInstance()
							.getUserInfo().getUserPhone());
					bundle.putString(
							"regVCode",
							NtContext.getInstance().getUserInfo()
									.getRegVeribyCode());
					bundle.putInt(
							"regUserId",
							NtContext.getInstance().getUserInfo().getUserId());
					bundle.putInt("fromLogin", 1);
					i.putExtras(bundle);
					startActivity(i);
				} else {
					Intent i = new Intent(getActivity(), MyAuth.class);
					startActivity(i);
				}
			}
			break;
		case R.id.dynamicinfo_rl:
			Intent dynamicIntent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			// Passes the current user's id under the key userId.
			bundle.putInt("userId", NtContext.getInstance().getUserInfo()
					.getUserId());
			dynamicIntent.putExtras(bundle);
			startActivity(dynamicIntent);
			break;
		case R.id.myshops_rl:
			// Same gate as the title-bar items; when it returns false, no activity starts.
			boolean isAuthed = UserAuthedShowUtils.showDialog(getActivity());

			if(isAuthed){
				Intent i = new Intent(getActivity(),DynamicPublish_3.class);
				Bundle b = new Bundle();
				b.putString("title", "我的商品");
				b.putInt("defaultid", 2);
				i.putExtras(b);
				startActivity(i);
			}
			break;
		case R.id.order_rl:
			Intent toOrder = new Intent(getActivity(),UserOrder.class);
			startActivity(toOrder);
			break;
		case R.id.moresetting_rl:
			Intent settingIntent = new Intent(getActivity(),
					UserSet.class);
			startActivity(settingIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Re-reads user info and rebinds every view on each call, so calling it again after an edit
	 * refreshes all fields.
	 */
	private void fillItems() {
		headerImage = (ImageView) view.findViewById(R.id.header_image);
	
		nickText = (TextView) view.findViewById(R.id.nickname_text);
		companyInfoText = (TextView) view.findViewById(R.id.companyinfo_text);
		membershipNumText = (TextView) view
				.findViewById(R.id.membershipnum_text);
		authStatusImage = (ImageView) view.findViewById(R.id.authstatus_image);

		basicInfoRl = (RelativeLayout) view.findViewById(R.id.basicinfo_rl);
		dynamicInfoRl = (RelativeLayout) view
				.findViewById(R.id.dynamicinfo_rl);
		myShopsRl = (RelativeLayout)view.findViewById(R.id.myshops_rl);
		orderRl = (RelativeLayout)view.findViewById(R.id.order_rl);
		moreSettingRl = (RelativeLayout) view
				.findViewById(R.id.moresetting_rl);

		String membershipNumber = NtContext.getInstance().getUserInfo().getMembershipNumber();
		
		requestHeader(NtContext.getInstance().getUserInfo().getPortrait());
		nickText.setText(NtContext.getInstance().getUserInfo().getNickName());
		// Company and membership lines show only when state equals 20; in any other state both are
		// GONE.
		if(NtContext.getInstance().getUserInfo().getState()==20){
			// With an empty position and company "A", the text becomes "A员工"; with position "B",
			// it becomes "AB".
			if(TextUtils.isEmpty(NtContext.getInstance().getUserInfo().getPosition())){
				companyInfoText.setText(NtContext.getInstance().getUserInfo()
						.getCompanyName()+"员工");
			}else{
				companyInfoText.setText(NtContext.getInstance().getUserInfo()
						.getCompanyName()+NtContext.getInstance().getUserInfo().getPosition());
			}
			// Membership "123" gives "第123号会员"; an empty number leaves the line blank but still
			// visible.
			membershipNumText.setText((TextUtils.isEmpty(membershipNumber) ? "" : "第"+membershipNumber+"号会员"));
			companyInfoText.setVisibility(View.VISIBLE);
			membershipNumText.setVisibility(View.VISIBLE);
		}else{
			companyInfoText.setVisibility(View.GONE);
			membershipNumText.setVisibility(View.GONE);
		}
		
		
		// Both authType branches set the same drawable, so any user whose authed is not 1 sees the
		// auth image.
		if (NtContext.getInstance().getUserInfo().getAuthed() == 1) {
			authStatusImage.setImageResource(R.drawable.vip);
		} else {
			if (NtContext.getInstance().getUserInfo().getAuthType() == 0) {
				authStatusImage.setImageResource(R.drawable.auth);
			} else {
				authStatusImage.setImageResource(R.drawable.auth);
			}
		}
	}

	/**
	 * The varargs go straight to execute; doInBackground reads only params[0], the portrait URL.
	 */
	private void requestHeader(String... params) {
		new AsyncTask<String, Integer, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bm = null;
				try {
					URL myurl = new URL(params[0]);
					HttpURLConnection conn = (HttpURLConnection) myurl
							.openConnection();
					// Only the connect step is bounded, at 6000 ms.
					conn.setConnectTimeout(6000);
					conn.setDoInput(true);
					conn.setUseCaches(false);
					conn.connect();

					InputStream is = conn.getInputStream();
					// decodeStream returns null for data it cannot decode, which also leads to the
					// default header.
					bm = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
					bm = null;
				}
				return bm;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// Runs on the UI thread, so the image view can be set directly.
				if (result != null) {
					headerImage.setImageBitmap(result);
				} else {
					headerImage.setImageResource(R.drawable.defaultheader);
				}
			}
		}.execute(params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_USERINFO_REQUEST:
			if (resultCode == DATA_CHANGED_RESULT) {
				fillItems();
			}
			break;
		default:
			break;
		}
		// The base class receives every result, after this fragment's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Fragment getTitleBar() {
		// Returns the title bar created in the constructor.
		return titleBar;
	}

	/**
	 * Both base-class refresh hooks are empty; this screen refreshes only through fillItems.
	 */
	@Override
	public void RefreshContext() {
	}

	@Override
	public void refreshListView(Object message) {
	}

}
