/*
 * Shows a drop-down filter menu under a title-bar view and reports the chosen filter to a Handler.
 * initShow builds a new PopupWindow, fills six buttons with labels and gives each a click
 * listener. Each listener first asks UserAuthedShowUtils.showDialog whether the user may filter.
 * If so, it writes a typ/tid pair into the shared Bundle, posts message FRESH_FILTER to the
 * Handler and closes the popup. isShowing and dismiss only act on a popup that initShow has
 * created.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvelix.nt.R;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.util.UserAuthedShowUtils;

/**
 * TITLE:经验广场标题栏过滤弹出框
 */
public class FreshNewsFilterPopup {
	
	/**
	 * Every button sends this same message what value, so the receiver tells the filters apart by
	 * the typ and tid values in the Bundle.
	 */
	private static final int FRESH_FILTER = 0x65;  // 经验广场固定的消息标识
	private Context mContext;
	private Handler handler;
	
	/**
	 * Set to null after a touch or click closes the popup, so isShowing and dismiss must handle
	 * null.
	 */
	private PopupWindow popupwindow;
	
	private Button allBtn;
	private Button colleagueBtn;
	private Button addressListBtn;
	private Button friendColleagueBtn;
	private Button attentionBtn;
	private Button industrialZoneBtn;
	
	int typ;
	int tid;
	
	/**
	 * One Bundle is created per initShow and reused by all six buttons; each click overwrites both
	 * keys before sending, so the Handler receives the most recent typ/tid pair.
	 */
	Bundle bundle;
	
	/**
	 * 初始化
	 * @param textView
	 */
	public void initShow(final Context mContext, final Handler handler, View textView) {
		// Each call inflates and shows a fresh popup and replaces the previous reference, so call
		// it once per opening.
		this.mContext = mContext;
		this.handler = handler;
		bundle = new Bundle();
		
		View view = LayoutInflater.from(mContext).inflate(R.layout.title_freshnews_filter, null);
		popupwindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The transparent background is set together with setOutsideTouchable so that a tap
		// outside the popup can close it.
		popupwindow.setBackgroundDrawable(new ColorDrawable(0));
		popupwindow.setOutsideTouchable(true);
		popupwindow.setContentView(view);
		popupwindow.showAsDropDown(textView, 0, 0);
		popupwindow.update();
		
		// A touch that reaches the root view's own listener closes the popup; returning false
		// leaves the event unconsumed.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (null != popupwindow && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});
		
		/**
		 * 定义6个按钮
		 */
		allBtn = (Button) view.findViewById(R.id.freshnews_filter_btn_1);
		colleagueBtn = (Button) view.findViewById(R.id.freshnews_filter_btn_2);
		addressListBtn = (Button) view.findViewById(R.id.freshnews_filter_btn_3);
		friendColleagueBtn = (Button) view.findViewById(R.id.freshnews_filter_btn_4);
		attentionBtn = (Button) view.findViewById(R.id.freshnews_filter_btn_5);
		industrialZoneBtn = (Button) view.findViewById(R.id.freshnews_filter_btn_6);
		
		
		/**
		 * 实现全部
		 */
		allBtn.setText("全部");
		allBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If this returns false, nothing is sent and the popup stays open.
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);  //点击项需判断用户是否已认证
				if (isAuthed) {
					/**
					 * 全部  typ = 14 , tid = 0
					 */
					bundle.putInt("typ", 14);
					bundle.putInt("tid", 0);
					// The Bundle travels as the message obj to the Handler that initShow was
					// given.
					handler.obtainMessage(FRESH_FILTER, bundle).sendToTarget();  // 统一派发过滤消息
					if (null != popupwindow && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
				
			}
		});
		
		
		/**
		 * 实现同事圈
		 */
		colleagueBtn.setText("我的同事");
		colleagueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);  //点击项需判断用户是否已认证
				if (isAuthed) {
					/**
					 * 同事圈  typ = 4 , tid = myCompanyId()
					 */
					bundle.putInt("typ", 4);
					// tid comes from the current user's company id at click time, with typ 4,
					// which differs from the typ 14 used by the other group filters.
					bundle.putInt("tid", NtContext.getInstance().getUserInfo().getCompanyId());
					handler.obtainMessage(FRESH_FILTER, bundle).sendToTarget();  // 统一派发过滤消息
					if (null != popupwindow && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
			}
		});
		
		
		/**
		 * 实现通讯录好友
		 */
		addressListBtn.setText("通讯录好友");
		addressListBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);  //点击项需判断用户是否已认证
				if (isAuthed) {
					/**
					 * 好友圈   typ = 14 , tid = 3
					 */
					bundle.putInt("typ", 14);
					// Four buttons share typ 14 and differ only in tid: 0 for all, 3 here, 4 for
					// friends' colleagues, 5 for followed.
					bundle.putInt("tid", 3);
					handler.obtainMessage(FRESH_FILTER, bundle).sendToTarget();  // 统一派发过滤消息
					if (null != popupwindow && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
			}
		});
		
		
		/**
		 * 实现朋友的同事
		 */
		friendColleagueBtn.setText("朋友的同事");
		friendColleagueBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);  //点击项需判断用户是否已认证
				if (isAuthed) {
					/**
					 * 好友的同事圈   typ =14 , tid = 4
					 */
					bundle.putInt("typ", 14);
					bundle.putInt("tid", 4);
					handler.obtainMessage(FRESH_FILTER, bundle).sendToTarget();  // 统一派发过滤消息
					if (null != popupwindow && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
			}
		});
		
		
		/**
		 * 实现我的关注
		 */
		attentionBtn.setText("我的关注");
		attentionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);  //点击项需判断用户是否已认证
				if (isAuthed) {
					/**
					 * 关注的圈   typ  = 14 , tid = 5
					 */
					bundle.putInt("typ", 14);
					bundle.putInt("tid", 5);
					handler.obtainMessage(FRESH_FILTER, bundle).sendToTarget();  // 统一派发过滤消息
					if (null != popupwindow && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
			}
		});
		
		
		/**
		 * 实现同一园区
		 */
		industrialZoneBtn.setText("同一园区");
		industrialZoneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);  //点击项需判断用户是否已认证
				if (isAuthed) {
					/**
					 * 同一园区   typ = 15 , tid = myAreaID()
					 */
					bundle.putInt("typ", 15);
					// typ 15 pairs with the current user's area id, read at click time.
					bundle.putInt("tid", NtContext.getInstance().getUserInfo().getAreaId());
					handler.obtainMessage(FRESH_FILTER, bundle).sendToTarget();  // 统一派发过滤消息
					if (null != popupwindow && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
			}
		});
		
	}
	
	/**
	 * 判断当前是否显示了标题栏自定义弹出框
	 * @return
	 */
	public boolean isShowing() {
		// Returns false before initShow has run and after a touch or click has set the reference
		// to null.
		return popupwindow != null ? popupwindow.isShowing() : false;
	}
	
	/**
	 * 如果正在显示,关闭弹出框
	 */
	public void dismiss(){
		// Keeps the reference after closing the popup; isShowing still returns false afterwards
		// because the window reports that it is not shown.
		if (null != popupwindow)
			popupwindow.dismiss();
	}
}
