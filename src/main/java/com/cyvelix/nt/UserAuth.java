/*
 * Shows the verification details screen under the shared custom title bar, with a back arrow on
 * the left and the right slot hidden. Tapping the left area hides the soft keyboard if any view
 * has focus and then finishes the activity.
 */
package com.cyvelix.nt;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;

public class UserAuth extends BaseActivity {
	
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_user_auth);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		// 得到窗口titlebar的某些组件的实例引用，并设置
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		
		// The back arrow and the centred title are the only visible title parts; the right slot
		// stays hidden and has no listener.
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("认证详情");
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		
		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
	}
	
	private OnClickListener titleLeftImageClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View focused = UserAuth.this.getCurrentFocus();
			// 没有获得焦点的控件时无需隐藏软键盘
			if (focused != null) {
				// The window token ties the hide request to this window. HIDE_NOT_ALWAYS hides the
				// keyboard only if the user did not explicitly open it.
				imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			UserAuth.this.finish();
		}
	};
}
