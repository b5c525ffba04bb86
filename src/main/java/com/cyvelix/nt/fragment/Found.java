package com.cyvelix.nt.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.AnonymousActivity;
import com.cyvelix.nt.CompanyList;
import com.cyvelix.nt.DynamicPublish_2;
import com.cyvelix.nt.FreshNewsActivity;
import com.cyvelix.nt.ParkActivity;
import com.cyvelix.nt.QuoteActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.SearchActivity;
import com.cyvelix.nt.WebAlrito;
import com.cyvelix.nt.cards.activity.CardsFace;
import com.cyvelix.nt.cards.activity.CardsMain;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.single.activity.SingleDetailActivity;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.titlebar.ThemeTitleBar;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Discovery tab. It shows entry rows, the "new" badges for the park and card rows, and the unread
 * card count. It also receives clicks from the theme title bar items.
 */
public class Found extends TabViewItemFragment implements ITitleBarCallback {
	/**
	 * Both flags start true and are reloaded from the "share" preferences in onResume. Until then,
	 * showNew treats both badges as new.
	 */
	private boolean isParkFirstRun = true;
	private boolean isCardFirstRun = true;
	private RelativeLayout themeRelOne, themeRelTwo, webAlritoRel,parkRel,cards_rel,companyRl;
	private View view;
	private ImageView partImageview,cardImageview;
	private Intent cardsIntent;
	private TextView totalMsgCountText;
	private TextView parkText;
	private SharedPreferences sharedPreferences;

	/**
	 * Registering this fragment as the item callback routes title bar item clicks to
	 * onItemClicked.
	 */
	public Found(){
		titleBar = new ThemeTitleBar();
		((ThemeTitleBar)titleBar).setItemCallback(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		((ThemeTitleBar) titleBar).setTitle("内淘");
		((ThemeTitleBar) titleBar).setRigthButtonImage(R.drawable.freshnews2);
		((ThemeTitleBar) titleBar).setRightTwoRelClickable(true);

		view = inflater.inflate(R.layout.fra_found, container, false);
		companyRl = (RelativeLayout) view.findViewById(R.id.company_rl);
		themeRelOne = (RelativeLayout) view.findViewById(R.id.fra_relation_rel);
		themeRelTwo = (RelativeLayout) view.findViewById(R.id.fra_anom_rel);
		webAlritoRel = (RelativeLayout)view.findViewById(R.id.web_alrito_rl);
		parkRel = (RelativeLayout)view.findViewById(R.id.fra_park_rel);
		parkText = (TextView)view.findViewById(R.id.fra_park_lefttext_1);
		partImageview = (ImageView)view.findViewById(R.id.fra_park_new);
		cards_rel = (RelativeLayout) view.findViewById(R.id.cards_rel);
		cardImageview = (ImageView)view.findViewById(R.id.fra_card_new);
		totalMsgCountText = (TextView)view.findViewById(R.id.totalMsgCount);
		// This is the same preferences file and the same "parkfirst"/"cardfirst" keys that the
		// click listeners and refreshCardMsgCount write.
		sharedPreferences = getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
		// This runs before onResume has loaded the stored flags, so it uses the current field
		// values. onResume calls it again with the stored ones.
		showNew();
		// Every link in the chain is checked, so a missing context, user or area name falls back
		// to the generic label.
		if(NtContext.getInstance() != null && NtContext.getInstance().getUserInfo()!=null && !TextUtils.isEmpty(NtContext.getInstance().getUserInfo().getAreaName())){
			parkText.setText(NtContext.getInstance().getUserInfo().getAreaName()+"内网");
		}else{
			parkText.setText("我的园区内网");
		}

		// The count is read off the main thread, and the badge is updated when the task finishes.
		syRefreshCardMsgCount();

		themeRelOne.setOnClickListener(relOneClickLis);
		themeRelTwo.setOnClickListener(relTwoClickLis);
		webAlritoRel.setOnClickListener(relNtwebClickLis);
		parkRel.setOnClickListener(parkRelClickLis);
		companyRl.setOnClickListener(companyRelClickLis);
		cards_rel.setOnClickListener(cardsRelClickLis);
		return view;
	}
	private OnClickListener cardsRelClickLis = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the stored flag is cleared here. The badge disappears when onResume reloads the
			// flag and calls showNew.
			if(isCardFirstRun){
				sharedPreferences.edit().putBoolean("cardfirst", false).commit();
			}
			// With no context or user info, the click does nothing.
			if (NtContext.getInstance() != null) {
				if(NtContext.getInstance().getUserInfo() != null) {
					// Users without a card portrait go to CardsFace, and the rest go to CardsMain.
					if (TextUtils.isEmpty(NtContext.getInstance().getUserInfo().getCardPortrait())) {
						cardsIntent = new Intent(getActivity(),
								CardsFace.class);
					} else {
						cardsIntent = new Intent(getActivity(),
								CardsMain.class);
					}
					startActivity(cardsIntent);
				}
			}
		}
	};
	private OnClickListener companyRelClickLis = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),CompanyList.class);
			startActivity(intent);
		}
	};

	private OnClickListener parkRelClickLis = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isParkFirstRun) {
				sharedPreferences.edit().putBoolean("parkfirst", false).commit();
			}
			Intent intent = new Intent(getActivity(), ParkActivity.class);
			// Request code 100 is the one onActivityResult checks to refresh the park label.
			startActivityForResult(intent, 100);
		}
	};
	private OnClickListener relOneClickLis = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), FreshNewsActivity.class);
			// The company id is sent under the key "userId", together with type 5.
			intent.putExtra("userId",
					NtContext.getInstance().getUserInfo().getCompanyId());
			intent.putExtra("type", 5);
			startActivity(intent);
		}
	};
	
	private OnClickListener relNtwebClickLis = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),WebAlrito.class);
			startActivity(intent);
		}
	};
	private OnClickListener relTwoClickLis = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),AnonymousActivity.class);
			startActivity(intent);
		}
	};
	private OnClickListener relThreeClickLis = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(),SingleDetailActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * UserAuthedShowUtils.showDialog decides whether the action may proceed. Item ids other than
	 * 31, 41 and 51 are ignored.
	 */
	@Override
	public void onItemClicked(int nItemId) {

		boolean isAuthed = UserAuthedShowUtils.showDialog(getActivity());

		if(isAuthed){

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
	public void onResume() {
		MobclickAgent.onPageStart("Found");
		// The flags are reloaded before showNew so the badges match what the click listeners
		// stored.
		isParkFirstRun = sharedPreferences.getBoolean("parkfirst", true);
		isCardFirstRun = sharedPreferences.getBoolean("cardfirst",true);
		showNew();
		syRefreshCardMsgCount();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Found");
	}
	private void showNew(){
		if (isParkFirstRun) {
			partImageview.setVisibility(View.VISIBLE);
		} else {
			partImageview.setVisibility(View.GONE);
		}
		if (isCardFirstRun) {
			cardImageview.setVisibility(View.VISIBLE);
		}else {
			cardImageview.setVisibility(View.GONE);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// The park label is refreshed whatever the result code is, because ParkActivity may
			// have changed the area name.
			case 100:
				if(!TextUtils.isEmpty(NtContext.getInstance().getUserInfo().getAreaName())){
					parkText.setText(NtContext.getInstance().getUserInfo().getAreaName()+"内网");
				}else{
					parkText.setText("我的园区内网");
				}
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void RefreshContext() {
	}

	@Override
	public void refreshListView(Object message) {
	}
	private void syRefreshCardMsgCount(){
		new AsyncTask<Object, Object, Object>(){

			@Override
			protected Object doInBackground(Object... objs) {
				// The result is unboxed as an Integer in onPostExecute.
				return NtContext.getInstance().getCardUnreadCount();
			}
			
			@Override
			protected void onPostExecute(Object msgCount) {
				int unreadCount = (Integer)msgCount;
				refreshCardMsgCount(unreadCount);
			}
		}.execute();
	}
	/**
	 * This method can be called before the view exists, so nothing happens until totalMsgCountText
	 * is set.
	 */
	public void refreshCardMsgCount(int msgCount){
		if(totalMsgCountText != null){
			if(msgCount > 0){
				totalMsgCountText.setText(String.valueOf(msgCount));
				totalMsgCountText.setVisibility(View.VISIBLE);
				// showNew reads isCardFirstRun, not the preference. The stored false shows on the
				// card badge only after the next onResume.
				sharedPreferences.edit().putBoolean("cardfirst", false).commit();
				showNew();
			}else{
				totalMsgCountText.setVisibility(View.GONE);
				partImageview.setVisibility(View.VISIBLE);
				// showNew runs last, so the park badge ends up following isParkFirstRun.
				showNew();
			}
		}
	}
}
