/*
 * Holds the shared state and flow of a profile-form screen that concrete subclasses complete.
 * initView loads a SingleDetail, preferring the one held by AppManager over an intent extra, and
 * binds most of the text views. Picker screens send their results back through onActivityResult,
 * which stores each value and shows it. A back press, from the key or the top bar, closes at once
 * when the subclass's isAllNull reports nothing entered, and otherwise shows a confirm dialog.
 * onDestroy deletes the files in the upload folder and clears the AppManager detail.
 */
package com.cyvelix.nt.single.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.single.bean.SingleDetail;
import com.cyvelix.nt.single.utils.FileUtil;

import java.io.File;

public abstract class BlindDateActivity  extends NTActivity 
{
	/**
	 * 昵称
	 */
	protected String name;

	/**
	 * 手机号码
	 */
	protected String phone;

	/**
	 * 出生年月
	 */
	protected String birth;

	protected String height = "0";

	protected int genderIndex = 0;

	protected int nativeaddrid = 0;

	protected int liveaddrid = 0;

	protected String job;

	/**
	 * -1 means no degree is chosen; after a pick it holds the array position plus one.
	 */
	protected int degreeIndex = -1;

	protected String sallary;

	protected String other;

	protected int maxage = 0;

	protected int minage = 0;

	protected int maxheight = 0;

	protected int minheight = 0;

	protected SingleDetail singleDetail;

	protected String imageStr;

	protected TextView heightTv;

	protected TextView genderTv;
	protected TextView jobTv;
	protected TextView sallaryTv;
	protected TextView othersTv;
	protected TextView homeTv;

	protected TextView placeTv;

	protected TextView degreeTv;

	protected void initView()
	{
		Intent intent = getIntent();
		if(intent.hasExtra("intent_object"))
		{
			singleDetail = (SingleDetail) intent.getExtras().get("intent_object");
		}
		// A detail held by AppManager replaces any extra read above.
		if (AppManager.getInstance().getSingleDetail() != null)
		{
			singleDetail = AppManager.getInstance().getSingleDetail();
		}
		othersTv = (TextView) findViewById(R.id.others);
		genderTv = (TextView) findViewById(R.id.gender);

		heightTv = (TextView) findViewById(R.id.height);
		homeTv = (TextView) findViewById(R.id.home);
		placeTv = (TextView) findViewById(R.id.place);
		degreeTv = (TextView) findViewById(R.id.degree);
	}

	/**
	 * True for null or empty text, for any of the listed placeholder strings, and for "0", so the
	 * default height "0" counts as unset.
	 */
	protected boolean isNull(String str)
	{

		return TextUtils.isEmpty(str) || str.equals("未填写") || str.equals("未选择") || str.equals("随缘") || str == null || str.equals("0");
	}

	abstract boolean isAllNull();

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.top_action_back_layout:
				if (isAllNull())
				{
					finish();
				}
				else
				{
					showConfirmDialog();
				}
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 105:
					job = data.getStringExtra("intent_return_value");
					jobTv.setText(job);
					break;
				case 106:
					other = data.getStringExtra("intent_return_value");
					othersTv.setText(other);
					break;
				case 107:
					degreeIndex = data.getIntExtra("intent_return_value", 0);
					degreeTv.setText(degrees[degreeIndex]);
					// The value is stored one above the array position: picking position 2 shows
					// degrees[2] and leaves degreeIndex at 3.
					degreeIndex++;
					break;
				case 108: {
					// 返回值格式: 名称-id
					String home = data.getStringExtra("intent_return_value");
					// The result is split on "-": for "Name-12", 12 goes to nativeaddrid and
					// "Name" is shown.
					nativeaddrid = Integer.valueOf(home.split("-")[1]);
					homeTv.setText(home.split("-")[0]);
					break;
				}
				case 109: {
					String address = data.getStringExtra("intent_return_value");
					liveaddrid = Integer.valueOf(address.split("-")[1]);
					placeTv.setText(address.split("-")[0]);
					break;
				}
			}
		}

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// listFiles returns null when the path is not a readable directory, hence the check below.
		File file = new File(FileUtil.getRootUploadPath(mContext));
		File[] files = file.listFiles();
		if (files != null) {
			for(File tempFile : files){
				if(tempFile != null && tempFile.exists()){
					tempFile.delete();
				}
			}
		}
		// Cleared so that a later initView does not reuse this detail in place of its intent
		// extra.
		AppManager.getInstance().setSingleDetail(null);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 没有填写任何数据时直接退出，否则询问
			if (isAllNull()) {
				finish();
			} else {
				showConfirmDialog();
			}
			// Returning true consumes the back key, so the default handling does not also finish
			// the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
