package com.cyvelix.nt.single.adapter;

import android.widget.BaseAdapter;

/**
 * single 模块列表适配器的基类。
 */
public abstract class NTAdapter extends BaseAdapter {

	public NTAdapter() {
		super();
	}
}
