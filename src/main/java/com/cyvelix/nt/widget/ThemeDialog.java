package com.cyvelix.nt.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Window;
import android.widget.ListView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.adapter.PopupThemesAdapter;
import com.cyvelix.nt.entity.ItemData;

import java.util.List;

/**
 * 分类选择框。分类列表取自实现了 IThemeDataPrecessor 的界面（或其父界面），与
 * selectedThemeId 相同的一项打勾。有数据时创建即显示；条目点击由调用者在 listview 上设置。
 */
public class ThemeDialog {
	private AlertDialog ad;
	public ListView listview;
	public SparseArray<ItemData> themeSource;

	public ThemeDialog(Context context, int selectedThemeId) {
		loadData(context, selectedThemeId);
		ad = new AlertDialog.Builder(context).create();
		if (themeSource.size() > 0) {
			ad.show();
		}
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_theme);
		listview = (ListView) window.findViewById(R.id.theme_listview);
		listview.setAdapter(new PopupThemesAdapter(context, themeSource));
	}

	private void loadData(Context context, int selectedThemeId) {
		themeSource = new SparseArray<ItemData>();
		IThemeDataPrecessor precessor = null;
		if (context instanceof IThemeDataPrecessor) {
			precessor = (IThemeDataPrecessor) context;
		} else if (context instanceof Activity
				&& ((Activity) context).getParent() instanceof IThemeDataPrecessor) {
			// 作为子界面挂在分类页里时，数据由父界面提供
			precessor = (IThemeDataPrecessor) ((Activity) context).getParent();
		}
		List<ItemData> themes = precessor == null ? null : precessor.getSubThemes();
		if (themes == null) {
			return;
		}
		for (int i = 0; i < themes.size(); i++) {
			ItemData item = themes.get(i);
			item.setChecked(item.getId() == selectedThemeId);
			themeSource.append(i, item);
		}
	}

	public void dismiss() {
		if (ad != null && ad.isShowing()) {
			ad.dismiss();
		}
	}

	public interface IThemeDataPrecessor {
		List<ItemData> getSubThemes();
	}
}
