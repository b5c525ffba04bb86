/*
 * Shows a screen with a custom title bar (back image, title text, edit image, hidden right-hand
 * text) above a list view, built entirely in onCreate. onCreate requests the custom title feature,
 * inflates the content and title layouts, looks up the title views and the list, then wires the
 * left title area so that a tap closes the activity.
 */
package com.cyvelix.nt;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.DynamicListAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.DynamicInfo;

import java.util.ArrayList;
import java.util.List;

public class UserDynamic extends BaseActivity {
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	private ListView userDynamicList;

	/**
	 * Closes this activity, which returns the user to whichever screen started it.
	 */
	private OnClickListener titleLeftImageClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			UserDynamic.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, and the custom
		// title layout can only be installed with setFeatureInt after the content is set, so these
		// three calls must stay in this order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_user_dynamic);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// The title views are looked up only after both the content and title layouts are in
		// place, so the lookups can find views in either one.
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);

		userDynamicList = (ListView) findViewById(R.id.user_dynamic_list_view);

		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("我的动态");
		titleRightImage.setImageResource(R.drawable.edit);
		titleRight.setVisibility(View.GONE);

		// Each of the six entries points to the same DynamicInfo object, so a change made through
		// one entry is seen through all of them.
		List<DynamicInfo> dynamicInfoList = new ArrayList<DynamicInfo>();
		DynamicInfo dynamicInfo = new DynamicInfo();
		dynamicInfoList.add(dynamicInfo);
		dynamicInfoList.add(dynamicInfo);
		dynamicInfoList.add(dynamicInfo);
		dynamicInfoList.add(dynamicInfo);
		dynamicInfoList.add(dynamicInfo);
		dynamicInfoList.add(dynamicInfo);
		DynamicListAdapter dynamicListAdapter = null;
		userDynamicList.setAdapter(dynamicListAdapter);

		titleLeftRel.setOnClickListener(titleLeftImageClickLis);

		userDynamicList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});

		titleLeftRel.setOnClickListener(titleLeftImageClickLis);
	}
}
