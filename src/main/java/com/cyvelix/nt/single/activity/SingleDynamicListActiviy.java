/*
 * Shows the dynamic list for one single-person theme, without a title bar, inside the SinglePager
 * host. A DynamicListLoader does the loading. It is given this activity's handler with what 3, so
 * SinglePager can filter the list. The themeid extra is the list's id, defaulting to 5. The type
 * starts at 21 (all). A filter of 8 or 9 is passed through as the type, and 10 maps back to 21.
 * refreshListView reloads from the start.
 */
package com.cyvelix.nt.single.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.DynamicListLoader;
import com.cyvelix.nt.ntinterface.IRefreshListView;

/**
 * SinglePager 的"动态"页（嵌在 LocalActivityManager 中，无标题栏）：单身主题 themeid 的动态。
 * GetDynamicList tid 为 themeid，typ 21（全部）；筛选 8 看男生、9 看女生时 typ 为 8/9，10 回到全部。
 */
public class SingleDynamicListActiviy extends BaseActivity implements IRefreshListView {

	/**
	 * Type 21 is "all" for this list. Filter value 10 maps back to it.
	 */
	private static final int THEME_TYPE = 21;

	private DynamicListLoader loader;

	/** what 3：SinglePager 的筛选，obj 为 8/9/10 */
	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 3 with an Integer obj is handled. The current loader.tid is reused, so
			// filtering changes the type but keeps the theme.
			if (msg.what == 3 && msg.obj instanceof Integer)
				loader.load(loader.tid, (Integer) msg.obj == 10 ? THEME_TYPE : (Integer) msg.obj);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_anonymous);
		// The same handler that receives SinglePager's filter messages is given to the loader with
		// 3.
		loader = new DynamicListLoader(this, handle, 3);
		loader.load(getIntent().getIntExtra("themeid", 5), THEME_TYPE);
	}

	@Override
	public void refreshListView(Object obj) {
		// The argument is ignored. Every refresh reloads the current id and type from the start.
		loader.load(DynamicListLoader.LOADTYPE_INIT);
	}

	public void setLoadType(int loadType) {
		loader.loadType = loadType;
	}
}
