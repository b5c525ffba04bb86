/*
 * Shows a theme's dynamics list with no title bar: it loads the themeid extra (default 1) as type
 * 21 through DynamicListLoader. Handler messages 0 and 3 reload it for another theme.
 * refreshListView reloads the list from the start with LOADTYPE_INIT.
 */
package com.cyvelix.nt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.DynamicListLoader;
import com.cyvelix.nt.ntinterface.IRefreshListView;

/**
 * LifeCirclePager 的"动态"页（嵌在 LocalActivityManager 中，无标题栏）：主题 themeid 的动态，
 * GetDynamicList tid 为主题/子主题ID，typ 21。DynamicDetails 的结果由 LifeCirclePager 接收后调用 refreshListView。
 */
public class DynamicListActiviy2 extends BaseActivity implements IRefreshListView {

	private static final int THEME_TYPE = 21;

	private DynamicListLoader loader;

	/** what 0（点击主题标签）和 what 3（LifeCirclePager 选了子主题）：obj 为主题ID，按该主题重新加载 */
	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Non-Integer or non-positive ids are ignored, so only a real theme id triggers a
			// reload.
			if ((msg.what == 0 || msg.what == 3) && msg.obj instanceof Integer && (Integer) msg.obj > 0)
				loader.load((Integer) msg.obj, THEME_TYPE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_anonymous);
		loader = new DynamicListLoader(this, handle, 2);
		loader.load(getIntent().getIntExtra("themeid", 1), THEME_TYPE);
	}

	@Override
	public void refreshListView(Object obj) {
		// Passes only the LOADTYPE_INIT mode, with no theme id or type.
		loader.load(DynamicListLoader.LOADTYPE_INIT);
	}

	/**
	 * Writes loader.loadType directly, so it is only valid once onCreate has built the loader.
	 */
	public void setLoadType(int loadType) {
		loader.loadType = loadType;
	}
}
