/*
 * Builds a tab of theme tiles whose click listeners each launch an activity with fixed extras,
 * plus a web banner whose tap opens a fixed detail page. A first-run overlay is drawn over the
 * whole activity: onCreateView always adds it through addFlag, and onResume removes it again once
 * the "FIRST" preference in the "qrflag" store is false. Tapping the overlay writes that
 * preference and removes it. The view, the preferences and the toLeft/toTop offsets are therefore
 * shared between addFlag, remove and the lifecycle callbacks. Title bar presses arrive in
 * onItemClicked and navigate only after an authorization check.
 */
package com.cyvelix.nt.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvelix.nt.DynamicDetails;
import com.cyvelix.nt.DynamicListActiviy;
import com.cyvelix.nt.DynamicPublish_2;
import com.cyvelix.nt.LifeCirclePager;
import com.cyvelix.nt.QuoteActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.SearchActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.single.activity.SinglePager;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.titlebar.ThemeTitleBar;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.umeng.analytics.MobclickAgent;

public class Themes extends TabViewItemFragment implements ITitleBarCallback {
	private View view;
	private RelativeLayout themeRelOne;
	private RelativeLayout themeRelTwo;
	private RelativeLayout themeRelThree;
	private RelativeLayout themeRelFour;
	private RelativeLayout themeRelFive;
	private RelativeLayout themeRelSix;
	private RelativeLayout themeRelSEVEN;
	private RelativeLayout themeRelEIGHT;
	private RelativeLayout themeRelNINE;
	private RelativeLayout themeRelTEN;
	private RelativeLayout themeRelColleague;
	private WebView adWebView;
	private RelativeLayout newRel;
	private DisplayMetrics dm;
	private SharedPreferences sharedPreferences;
	/**
	 * Starts true and is reloaded in every onResume; the overlay's click handler writes the
	 * preference only while it is true.
	 */
	private boolean isFirstRun = true;
	private View black;
	private View newFlag;
	/**
	 * The activity's content frame, so the overlay covers the whole window rather than just this
	 * fragment's view.
	 */
	private FrameLayout continasLayout;

	public Themes() {
		titleBar = new ThemeTitleBar();
		((ThemeTitleBar) titleBar).setItemCallback(Themes.this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		((ThemeTitleBar) titleBar).setTitle("示例");
		((ThemeTitleBar) titleBar).setRigthButtonImage(R.drawable.freshnews2);
		((ThemeTitleBar) titleBar).setRightTwoRelClickable(true);
		view = inflater.inflate(R.layout.fra_themes_v2, container, false);
		// Must be found before addFlag runs a few steps below, since addFlag adds the overlay
		// views to it.
		continasLayout = (FrameLayout) getActivity().getWindow().findViewById(android.R.id.content);
		newRel = (RelativeLayout) view.findViewById(R.id.fra_new_rel);
		themeRelOne = (RelativeLayout) view.findViewById(R.id.fra_themes_rel_1);
		themeRelTwo = (RelativeLayout) view.findViewById(R.id.fra_themes_rel_2);
		// sharedPreferences and dm are set before addFlag because its position math reads dm and
		// its click handler writes the preference.
		sharedPreferences = getActivity().getSharedPreferences(
				"qrflag", Context.MODE_PRIVATE);
		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		addFlag();
		themeRelThree = (RelativeLayout) view
				.findViewById(R.id.fra_themes_rel_3);
		themeRelFour = (RelativeLayout) view.findViewById(R.id.fra_themes_rel_4);
		themeRelFive = (RelativeLayout) view.findViewById(R.id.fra_themes_rel_5);
		themeRelSix = (RelativeLayout) view.findViewById(R.id.fra_themes_rel_6);
		themeRelSEVEN = (RelativeLayout) view
				.findViewById(R.id.fra_themes_rel_7);
		themeRelEIGHT = (RelativeLayout) view
				.findViewById(R.id.fra_themes_rel_8);
		themeRelNINE = (RelativeLayout) view.findViewById(R.id.fra_themes_rel_9);
		themeRelTEN = (RelativeLayout) view.findViewById(R.id.fra_themes_rel_10);
		themeRelColleague = (RelativeLayout) view.findViewById(R.id.fra_colleague_rel);
		adWebView = (WebView) view.findViewById(R.id.theme_ad_banner);
		WebSettings webSettings = adWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		adWebView.loadUrl("http://banner.example/ad/ad.html");
		adWebView.setClickable(true);
		// On finger lift the banner opens DynamicDetails with a fixed dynamicId; returning false
		// leaves the event unconsumed, so the WebView still processes the touch itself.
		adWebView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
	            if(action == MotionEvent.ACTION_UP){
	            	Intent mIntent = new Intent(
							getActivity(),
							DynamicDetails.class);
					Bundle mBundle = new Bundle();
					mBundle.putInt("dynamicId",6152);
					mIntent.putExtras(mBundle);
					startActivity(mIntent);
	            }
				return false;
			}
		});
		
		themeRelColleague.setOnClickListener(newRelColleagueClickLis);
		newRel.setOnClickListener(newRelClickLis);
		themeRelOne.setOnClickListener(relOneClickLis);
		themeRelTwo.setOnClickListener(relTwoClickLis);
		themeRelThree.setOnClickListener(relThreeClickLis);
		themeRelFour.setOnClickListener(relFourClickLis);
		themeRelFive.setOnClickListener(relFiveClickLis);
		themeRelSix.setOnClickListener(relSixClickLis);
		themeRelSEVEN.setOnClickListener(relSevenClickLis);
		themeRelEIGHT.setOnClickListener(relEightClickLis);
		themeRelNINE.setOnClickListener(relNineClickLis);
		themeRelTEN.setOnClickListener(relTenClickLis);
		

		return view;
	}

	@Override
	public void RefreshContext() {
		
	}

	@Override
	public void refreshListView(Object params) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Themes"); //统计页面
		// A missing key reads as true, so the overlay stays until the user taps it once; after
		// that, the overlay added in onCreateView is removed here on each resume.
		isFirstRun = sharedPreferences.getBoolean("FIRST", true);
		if(!isFirstRun) {
			remove();
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Themes");
	}
	
	@Override
	public void onItemClicked(int nItemId) {
		
		// Same flow as the other tab: navigation happens only when showDialog returns true, and
		// unknown ids are ignored.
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
				Intent intent = new Intent(getActivity(), QuoteActivity.class);
				startActivity(intent);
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
	
	/**
	 * Needs a context with user info, otherwise the tap does nothing. The company id is passed
	 * under the "userId" key with type 2 and fromSource 11.
	 */
	private View.OnClickListener newRelColleagueClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (NtContext.getInstance() != null && NtContext.getInstance().getUserInfo() != null) {
				Intent intent = new Intent(getActivity(),
						DynamicListActiviy.class);
				Bundle bundle = new Bundle();
				bundle.putInt("userId", NtContext.getInstance().getUserInfo().getCompanyId());
				bundle.putInt("type", 2);
				bundle.putInt("fromSource", 11);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		}
	};
	
	/**
	 * Opens the dynamic list with userId 0 and type 20.
	 */
	private View.OnClickListener newRelClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 0);
			bundle.putInt("type", 20);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};

	/**
	 * Started through the host activity rather than the fragment, passing theme id 5 and its
	 * display name.
	 */
	private View.OnClickListener relOneClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					SinglePager.class);
			Bundle bundle = new Bundle();
			bundle.putInt("themeid", 5);
			bundle.putString("themename", "单身");
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
		}
	};

	private View.OnClickListener relTwoClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					LifeCirclePager.class);
			Bundle bundle = new Bundle();
			bundle.putInt("themeid", 1);
			bundle.putString("themename", "自产自销");
			bundle.putInt("sourcefrom", 0);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
		}
	};

	/**
	 * Tiles three to ten share this form: type 21 with a per-tile userId of 20, 25, 30, 35, 40,
	 * 50, 45 and 55 in tile order, so tile eight carries 50 and tile nine 45.
	 */
	private View.OnClickListener relThreeClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 20);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener relFourClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 25);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener relFiveClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 30);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener relSixClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 35);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener relSevenClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 40);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener relEightClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 50);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener relNineClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 45);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener relTenClickLis = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),
					DynamicListActiviy.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userId", 55);
			bundle.putInt("type", 21);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	};
	
	
	/**
	 * Inflates a dark layer and the flag view, positions the flag by screen size, and stacks both
	 * on the content frame; the flag's own click dismisses them.
	 */
	private void addFlag(){
		// Detaches any overlay left from an earlier call so overlays do not stack; on the first
		// call both views are still null and only focusability changes.
		remove();
		black = LayoutInflater.from(getActivity()).inflate(R.layout.black, null);
		newFlag = LayoutInflater.from(getActivity()).inflate(R.layout.qr_flag, null);
		// The fragment view stays unfocusable while the overlay shows; remove sets it back.
		view.setFocusable(false);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		newFlag.setLayoutParams(lp);
		// Offsets grow with the size beyond 720 by 1280. Example: width 800 gives 800 - 720 + 215
		// = 295, and width 1080 is pinned to 300 instead of 575; height 1280 gives 15, height 1400
		// gives 1400 - 1280 + 15 = 135, and 1920 is pinned to 15.
		if(dm != null) {
			if(dm.widthPixels > 0 && dm.heightPixels > 0) {
				if(dm.widthPixels == 720) {
					toLeft = 200;
				}else if(dm.widthPixels > 720) {
					toLeft = dm.widthPixels - 720 + 215;
					if(dm.widthPixels == 1080) {
						toLeft = 300;
					}
				}
				if(dm.heightPixels == 1280) {
					toTop = 90-75;
				}else if(dm.heightPixels > 1280) {
					toTop = dm.heightPixels - 1280 + 90-75;
					if(dm.heightPixels == 1920) {
						toTop = 15;
					}
				}
			}
		}
		// Padding, not margins, places the flag inside its wrap-content bounds.
		newFlag.setPadding(toLeft, toTop, 0, 0);
		// The dark layer goes first so the flag, added later, draws above it in the frame.
		continasLayout.addView(black);
		continasLayout.addView(newFlag);
		newFlag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Written only on the first dismissal; commit writes to storage synchronously, and
				// later resumes read false and remove the overlay at once.
				if(isFirstRun) {
					sharedPreferences.edit().putBoolean("FIRST", false).commit();
				}
				remove();
				
			}
		});
	}
	
	/**
	 * These are fields, not locals: a width below 720 or a height below 1280 leaves whatever value
	 * an earlier addFlag call set, 0 before any.
	 */
	int toLeft;
	int toTop;
	
	/**
	 * Removes both overlay views only when both were inflated, and always restores focus on the
	 * fragment view.
	 */
	private void remove(){
		view.setFocusable(true);
		if(black != null && newFlag != null) {
			continasLayout.removeView(black);
			continasLayout.removeView(newFlag);
		}
		
	}
	

}
