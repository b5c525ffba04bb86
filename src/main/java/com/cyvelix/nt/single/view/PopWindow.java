/*
 * Shared popup list. getInstance lazily creates a single PopWindow that is half the screen wide
 * and focusable. The list layout is built only when setContentView receives null, which also wires
 * the close view and dismisses the popup on any item click. init then fills that list with
 * strings, so it requires that call first.
 */
package com.cyvelix.nt.single.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.single.utils.AppUtil;

public class PopWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Read once at class load. This context is used for every inflation, resource and size lookup.
	 */
	private static Context mContext = AppManager.getInstance();
	private static PopWindow popWindow;
	private ListView filterLv;
	private BaseAdapter filterAdapter;

	public static synchronized PopWindow getInstance() {
		if (popWindow == null) {
			popWindow = new PopWindow();
			popWindow.setWidth(AppUtil.getScreenWidth(mContext) / 2);
			popWindow.setFocusable(true);
		}
		return popWindow;

	}

	@Override
	public void setContentView(View contentView) {
		// Null selects the built-in layout. A non-null view is set as it is and leaves filterLv
		// unset.
		if (contentView == null) {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window, null);
			contentView.findViewById(R.id.pop_close).setOnClickListener(this);
			this.setWidth(AppUtil.getScreenWidth(mContext) / 2);
			this.setFocusable(true);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.img_box));
			filterLv = (ListView) contentView.findViewById(R.id.pop_lv);
			filterLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					PopWindow.this.dismiss();
				}
			});
		}
		super.setContentView(contentView);
	}

	public void init(String[] strings) {
		filterAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, android.R.id.text1,strings);
		filterLv.setAdapter(filterAdapter);
	}

	/**
	 * Clicks on pop_close arrive here, and no action is taken.
	 */
	@Override
	public void onClick(View v) {
	}

}
