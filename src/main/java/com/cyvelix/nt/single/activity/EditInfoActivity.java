/*
 * Lets the user edit one text field, chosen by the intent_select_type extra, and hands the entered
 * text back to the caller. onCreate sets the title and hint for that field, and a tap on the
 * top-bar go button returns the text with RESULT_OK under intent_return_value.
 */
package com.cyvelix.nt.single.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvelix.nt.R;

public class EditInfoActivity extends NTActivity {

	private EditText contentEt;
	private TextView sallaryTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blind_edit);
		getTopView();
		mRightImage.setVisibility(View.VISIBLE);
		contentEt = (EditText) findViewById(R.id.content_et);
		contentEt.setOnKeyListener(onKeyListener);
		sallaryTv = (TextView) findViewById(R.id.tip_salary);
		Intent intent = getIntent();
		// Without the extra, title and hint keep their layout defaults; an unrecognised value
		// hides the salary tip and leaves them unchanged.
		if (intent.hasExtra("intent_select_type")) {
			String value = intent.getStringExtra("intent_select_type");
			sallaryTv.setVisibility(View.GONE);
			if (value.equals("name")) {
				mCenterText.setText(R.string.fullsingle_name);
				contentEt.setHint(R.string.tip_nickname);
			} else if (value.equals("job")) {
				mCenterText.setText(R.string.job);
				contentEt.setHint(R.string.tip_job);
			} else if (value.equals("others")) {
				mCenterText.setText(R.string.others);
				contentEt.setHint(R.string.tip_more);
			} else if (value.equals("sallary")) {
				mCenterText.setText(R.string.salary);
				contentEt.setHint(R.string.tip_sallary);
				sallaryTv.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.top_action_go_layout:
			String result = contentEt.getText().toString();
			// Whitespace-only input such as "   " trims to empty and is refused, but accepted text
			// is returned untrimmed.
			if (TextUtils.isEmpty(result) || TextUtils.isEmpty(result.trim())) {
				showToast(R.string.input_first);
			} else {
				Intent data = new Intent();
				data.putExtra("intent_return_value", result);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
