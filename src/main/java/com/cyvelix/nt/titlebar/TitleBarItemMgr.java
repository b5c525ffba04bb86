package com.cyvelix.nt.titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 管理标题栏各项：按 itemId 保存设置（同一项多次设置时逐字段合并），标题栏视图生成后
 * 由 layout 找到各项视图并应用设置。视图已存在时，setItemProperty 立即应用。
 */
public class TitleBarItemMgr implements ITitleBar {

	/** itemId → 已找到的视图 */
	public Map<Integer, View> items = new HashMap<Integer, View>();

	private Map<Integer, TitleBarItemProperty> properties = new LinkedHashMap<Integer, TitleBarItemProperty>();
	private ITitleBarCallback callback;

	public void setItemCallback(ITitleBarCallback callBack) {
		this.callback = callBack;
	}

	public void setItemProperty(TitleBarItemProperty property, View container) {
		TitleBarItemProperty kept = properties.get(property.getItemId());
		if (kept == null) {
			kept = new TitleBarItemProperty();
			kept.setItemId(property.getItemId());
			properties.put(property.getItemId(), kept);
		}
		kept.merge(property);
		if (container != null) {
			apply(kept, container);
		}
	}

	@Override
	public void layout(Context mContext, View rootView) {
		items.clear();
		for (TitleBarItemProperty p : properties.values()) {
			apply(p, rootView);
		}
	}

	public View getItem(int itemId) {
		return items.get(itemId);
	}

	private void apply(final TitleBarItemProperty p, View root) {
		View view = root.findViewById(p.getResouceId());
		if (view == null) {
			return;
		}
		items.put(p.getItemId(), view);
		if (p.getText() != null && view instanceof TextView) {
			((TextView) view).setText(p.getText());
		}
		if (p.getTextSize() != null && view instanceof TextView) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, p.getTextSize());
		}
		if (p.getImageResId() != 0) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageResource(p.getImageResId());
			} else {
				view.setBackgroundResource(p.getImageResId());
			}
		}
		if (p.getVisiable() != null) {
			view.setVisibility(p.getVisiable() ? View.VISIBLE : View.GONE);
		}
		// 未设置时默认可点击
		if (p.getbClickable() == null || p.getbClickable()) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null) {
						callback.onItemClicked(p.getItemId());
					}
				}
			});
		} else {
			view.setOnClickListener(null);
			view.setClickable(false);
		}
	}
}
