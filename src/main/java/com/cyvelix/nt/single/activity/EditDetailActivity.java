/*
 * Shows a single's name and whether their partner requirements are filled in, and opens the editor
 * for each. The SingleDetail comes from the launching Intent. A tap puts it into AppManager before
 * starting SingleInfoActivity (113) or DemandInfoActivity (114). On RESULT_OK the updated Single
 * or Demand is read back from AppManager rather than from the result Intent.
 */
package com.cyvelix.nt.single.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.single.bean.Demand;
import com.cyvelix.nt.single.bean.Single;
import com.cyvelix.nt.single.bean.SingleDetail;

public class EditDetailActivity extends NTActivity {
	private SingleDetail singleDetail;
	
	private TextView singleTv;
	private TextView demandTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_edit);
		getTopView();
		mCenterText.setText(R.string.edit);
		singleTv = (TextView)findViewById(R.id.single_tv);
		demandTv = (TextView)findViewById(R.id.demand_tv);
		
		findViewById(R.id.single_layout).setOnClickListener(this);
		findViewById(R.id.demand_layout).setOnClickListener(this);
		
		
		Intent intent = getIntent();
		if(intent.hasExtra("intent_object")){
			Bundle bundle = intent.getExtras(); 
			singleDetail = (SingleDetail)bundle.get("intent_object");
			singleTv.setText(singleDetail.getSinglename());
			// True only when all nine object fields pass isNullStr, which shows "未填写"; a single
			// filled field is enough for "已填写".
			boolean demandState = isNullStr(singleDetail.getObjectdesc())&&
					isNullStr(singleDetail.getObjectgender())&&
					isNullStr(singleDetail.getObjectincome())&&
					isNullStr(singleDetail.getObjectliveaddrId())&&
					isNullStr(singleDetail.getObjectmaxage())&&
					isNullStr(singleDetail.getObjectmaxheight())&&
					isNullStr(singleDetail.getObjectminage())&&
					isNullStr(singleDetail.getObjectminheight())&&
					isNullStr(singleDetail.getObjectnativeaddrid());
			if(demandState){
				demandTv.setText("未填写");
			}else{
				demandTv.setText("已填写");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.single_layout:
			// If the intent_object extra was absent, singleDetail is still null here and this
			// guard leaves both rows inert.
			if(isNotNullObj(singleDetail)){
				intent = new Intent(this, SingleInfoActivity.class);
				AppManager.getInstance().setSingleDetail(singleDetail);
				startActivityForResult(intent, 113);
			}
			break;
		case R.id.demand_layout:
			if(isNotNullObj(singleDetail)){
				intent = new Intent(this, DemandInfoActivity.class);
				AppManager.getInstance().setSingleDetail(singleDetail);
				startActivityForResult(intent, 114);
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 113: {
					Single single = AppManager.getInstance().getSingle();
					singleTv.setText(single.getName());
					break;
				}
				case 114: {
					// DemandInfoActivity saves its demand to AppManager before returning
					// RESULT_OK, so the gender index shown here is the one just submitted.
					Demand d = AppManager.getInstance().getDemand();
					int gender = d.getGender();
					demandTv.setText(demandGenders[gender]);
					break;
				}
			}
		}
	}
}
