/*
 * Shows a full-screen list of dynamics whose tid and type come from the launching intent; a
 * themeid extra overrides both and loads that theme as type 21. DynamicListLoader does the
 * loading, paging and reply merging, and it is given this activity's handler. That handler
 * switches to another theme when a theme tag is clicked. onActivityResult passes replies from the
 * detail screen back to the same loader.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.DynamicListLoader;

/**
 * 动态列表：某人的动态（type 0，userId 为用户ID）、同事/员工动态（type 2）、公司随便说说（type 3）、最新（type 20）、
 * 分类（type 21，userId 为分类ID）；带 themeid 时按主题显示。GetDynamicList 的 tid 为 userId，typ 为 type。
 */
public class DynamicListActiviy extends BaseActivity {

	/**
	 * Request code for the detail screen; its results are used only when it returns
	 * DYNAMIC_DETAIL_RESULT.
	 */
	private static final int REQUEST_DYNAMIC_DETAIL = 11;
	private static final int DYNAMIC_DETAIL_RESULT = 10;
	private static final int THEME_TYPE = 21;

	private TextView titleCenter;
	private DynamicListLoader loader;

	/** what 0：点击了主题标签，obj 为主题ID，改为显示该主题 */
	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Non-Integer or non-positive ids are ignored, so a stray message cannot load theme 0.
			// The title is set before loading so the title and the list both reflect the new
			// theme.
			if (msg.what == 0 && msg.obj instanceof Integer && (Integer) msg.obj > 0) {
				titleCenter.setText(titleOf(THEME_TYPE, (Integer) msg.obj, 0, null));
				loader.load((Integer) msg.obj, THEME_TYPE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_anonymous);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = getIntent();
		int tid = intent.getIntExtra("userId", 0);
		int type = intent.getIntExtra("type", 0);
		int themeId = intent.getIntExtra("themeid", 0);
		String themeName = intent.getStringExtra("themename");
		// A theme id wins over userId and type. For example, themeid 30 with type 0 loads tid 30
		// as type 21, and the title comes from the theme.
		if (themeId > 0) {
			tid = themeId;
			type = THEME_TYPE;
		}

		titleCenter = (TextView) findViewById(R.id.title_center);
		titleCenter.setText(titleOf(type, tid, intent.getIntExtra("fromSource", 0), themeName));
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		loader = new DynamicListLoader(this, handle, 1);
		loader.load(tid, type);
	}

	/**
	 * Type 0 compares tid with MyId, and type 2 looks at fromSource. Type 21 prefers the passed
	 * theme name, and otherwise maps the listed theme ids to fixed names. Any other type, or a
	 * theme id not in the list, falls through to the generic title.
	 */
	private String titleOf(int type, int tid, int fromSource, String themeName) {
		switch (type) {
		case 0:
			return tid == MyId ? "我的动态" : "TA的动态";
		case 2:
			return fromSource == 11 ? "同事" : "员工动态";
		case 3:
			return "随便说说";
		case 20:
			return "最新";
		case THEME_TYPE:
			if (themeName != null)
				return themeName;
			switch (tid) {
			case 20: return "闲置二手";
			case 25: return "租房合租";
			case 30: return "福利";
			case 35: return "破冰";
			case 40: return "活动";
			case 45: return "简历共享";
			case 50: return "周末去哪";
			case 55: return "大杂烩";
			}
		}
		return "动态";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_DYNAMIC_DETAIL && resultCode == DYNAMIC_DETAIL_RESULT)
			loader.addReplies(data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Writes the loader's loadType field directly, so it must only be called after onCreate has
	 * created the loader.
	 */
	public void setLoadType(int loadType) {
		loader.loadType = loadType;
	}
}
