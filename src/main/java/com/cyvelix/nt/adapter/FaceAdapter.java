/*
 * Grid adapter for one page of the emoji panel. Cells 0..NUM-1 show faces from AppManager's face
 * map, and cell NUM is the delete key. Page p covers map entries p*NUM through p*NUM+NUM-1, in the
 * iteration order of the map's values. Cells past the end of the map stay blank.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.AppManager;

import java.util.Map;

/**
 * 表情面板的一页：AppManager.NUM 个表情，最后一格是删除键。
 */
public class FaceAdapter extends BaseAdapter {
	private Context mContext;
	private int mPage;

	public FaceAdapter(Context context, int page) {
		mContext = context;
		mPage = page;
	}

	@Override
	public int getCount() {
		return AppManager.NUM + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
		}
		if (position == AppManager.NUM) {
			imageView.setImageResource(R.drawable.emotion_del_selector);
		} else {
			Map<String, Integer> faces = AppManager.getInstance().getFaceMap();
			// Page 2, position 3 reads entry 2*NUM+3.
			int index = mPage * AppManager.NUM + position;
			if (faces != null && index < faces.size()) {
				// The values are copied to an array on every call, and the face chosen depends on
				// the iteration order of the map getFaceMap returns.
				imageView.setImageResource((Integer) faces.values().toArray()[index]);
			} else {
				// Clears a recycled cell so it does not keep a face from an earlier position.
				imageView.setImageDrawable(null);
			}
		}
		return imageView;
	}
}
