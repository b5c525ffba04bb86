/*
 * Shows the impression or blessing list for one single, chosen by the intent extras. A
 * DynamicListLoader does the fetching and display. The activity supplies the list's id and type
 * and reloads when a new entry may exist. The pen button opens SingleEvaluatePublish with the same
 * id and type. Any return from that screen reloads the list from the start. A return from a detail
 * screen with result code 10 passes the returned data to the loader to add replies.
 */
package com.cyvelix.nt.single.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.DynamicListLoader;
import com.cyvelix.nt.util.UserAuthedShowUtils;

/**
 * 某个单身的印象（sourcefrom 1，动态类型 11）或祝福（sourcefrom 2，动态类型 12）列表。
 * GetDynamicList tid 为 fullsingleid，typ 为 11/12；标题右侧"写"打开 SingleEvaluatePublish。
 */
public class BlessActivity extends BaseActivity {

	private static final int REQUEST_DYNAMIC_DETAIL = 11;
	private static final int DYNAMIC_DETAIL_RESULT = 10;
	private static final int REQUEST_EVALUATE = 1;

	private DynamicListLoader loader;
	private int fullSingleId;
	private int evaluateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout set
		// after it. The order of these three lines is required.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_anonymous);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		fullSingleId = getIntent().getIntExtra("fullsingleid", 0);
		// Only sourcefrom 2 selects blessings (12). Any other value, and a missing extra (default
		// 1), selects impressions (11).
		evaluateType = getIntent().getIntExtra("sourcefrom", 1) == 2 ? 12 : 11;

		((TextView) findViewById(R.id.title_center)).setText(evaluateType == 12 ? "祝福" : "印象照片");
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		((ImageView) findViewById(R.id.title_right_image)).setImageResource(R.drawable.fabu_pen);
		findViewById(R.id.title_right_tv).setVisibility(View.GONE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The editor opens only when showDialog returns true.
				if (UserAuthedShowUtils.showDialog(BlessActivity.this)) {
					Intent intent = new Intent(BlessActivity.this, SingleEvaluatePublish.class);
					Bundle bundle = new Bundle();
					bundle.putInt("fullsingleid", fullSingleId);
					bundle.putInt("evaluatetype", evaluateType);
					intent.putExtras(bundle);
					startActivityForResult(intent, REQUEST_EVALUATE);
				}
			}
		});

		// The loader is created and loaded in onCreate. onActivityResult and setLoadType use it,
		// so they assume onCreate has run.
		loader = new DynamicListLoader(this, new Handler(), 1);
		loader.load(fullSingleId, evaluateType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Replies are added only for the detail request that returns with result code 10. Any
		// return from the evaluate request triggers a full reload, even after cancelling.
		if (requestCode == REQUEST_DYNAMIC_DETAIL && resultCode == DYNAMIC_DETAIL_RESULT)
			loader.addReplies(data);
		else if (requestCode == REQUEST_EVALUATE)
			loader.load(DynamicListLoader.LOADTYPE_INIT);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Writes the loader's loadType field directly, without starting a load.
	 */
	public void setLoadType(int loadType) {
		loader.loadType = loadType;
	}
}
