/*
 * Shows a dropdown popup under a title-bar view that offers two publish actions. initShow inflates
 * the layout, shows the window and wires both buttons. Each button first checks the user through
 * UserAuthedShowUtils, and only on true does it start its publish screen for a result and close
 * the popup. The popupwindow field is shared by the listeners, isShowing and dismiss, and a
 * listener sets it to null when it closes the window.
 */
package com.cyvelix.nt.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyvelix.nt.DynamicPublish_1;
import com.cyvelix.nt.MainActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.SpeekFreelyPublish;
import com.cyvelix.nt.util.UserAuthedShowUtils;

public class PublishPopup {
	protected static final int SPEEKPUBLISH_OK = 1;
	/**
	 * Both buttons pass this as the request code, so the host activity gets the same code for
	 * either screen.
	 */
	public static final int RESULT_CODE = 0x01;
	private Context mContext ;
	private Button publishDynamicBtn ;
	private Button publishSpeekFreelyBtn ;

	private PopupWindow  popupwindow ;
	@SuppressLint("InflateParams")
	public void initShow(Context context  ,View titleRight) {
		this.mContext = context ;
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		View customView = layoutInflater.inflate(R.layout.title_publish, null);
		   popupwindow = new PopupWindow(customView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// 需要设置一下此参数，点击外边可消失
		popupwindow.setBackgroundDrawable(new ColorDrawable(0));
		
		// 设置点击窗口外边窗口消失
		popupwindow.setOutsideTouchable(true);
		 
		popupwindow.setContentView(customView);
		
		// Anchored at the bottom-left of the view, with no offset.
		popupwindow.showAsDropDown(titleRight, 0, 0);

		popupwindow.update();
		
		// A touch that reaches the content view closes the popup and clears the field. Returning
		// false leaves the event unconsumed.
		customView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});
		
		publishDynamicBtn = (Button) customView.findViewById(R.id.publishdynamic_btn);
		
		publishSpeekFreelyBtn = (Button) customView.findViewById(R.id.publishspeekfreely_btn);
		
		publishDynamicBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
				if (isAuthed) {
					Intent it = new Intent(mContext,DynamicPublish_1.class);
					((Activity)mContext).startActivityForResult(it, RESULT_CODE);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
			}
		});
	
		publishSpeekFreelyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				boolean isAuthed = UserAuthedShowUtils.showDialog(mContext);
				if (isAuthed) {
					Intent it = new Intent(mContext,SpeekFreelyPublish.class);
					((MainActivity)mContext).startActivityForResult(it, RESULT_CODE);
					if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
						popupwindow = null;
					}
				}
			}
		});
	}
	
	
	public boolean isShowing () {
		return (popupwindow != null) ? popupwindow.isShowing() : false  ;
	}
	
	
	/**
	 * Unlike the listeners, this keeps the field, so a later isShowing call reports the window's
	 * own state.
	 */
	public void dismiss() {
		if (popupwindow != null) {
			popupwindow.dismiss();
		}
	}
}
