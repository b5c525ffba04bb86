/*
 * Shows one text row per ItemData held in a SparseArray, and puts a check drawable at the right
 * end of each row whose item is checked. The adapter keeps a reference to the array it is given
 * and reads it on every call, so later changes the owner makes to that array are seen.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.entity.ItemData;

public class PopupThemesAdapter extends BaseAdapter {
	private SparseArray<ItemData> mSource;
	private Context mContext;
	private LayoutInflater mInflater;

	public PopupThemesAdapter(Context context, SparseArray<ItemData> sources) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mSource = sources;
	}

	@Override
	public int getCount() {
		return mSource.size();
	}

	@Override
	public Object getItem(int position) {
		// SparseArray.get looks up by key, not by index, so position is used here as a key, and a
		// key that is absent yields null.
		return mSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		ViewHolder holder = null;
		// Rows are recycled: a new row is inflated and its holder is stored in the view tag only
		// when there is no old view to reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_wspinner, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ItemData news = mSource.get(position);
		holder.contentText.setText(news.getContent());
		if (news.isChecked()) {
			// setCompoundDrawables draws nothing unless the drawable has bounds, so it is sized to
			// its minimum width and height first.
			Drawable draw = mContext.getResources().getDrawable(R.drawable.greenright);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			holder.contentText.setCompoundDrawables(null, null, draw, null);
		} else {
			// Clearing is needed because a recycled row may still show the check mark of an item
			// that was checked earlier.
			holder.contentText.setCompoundDrawables(null, null, null, null);
		}
		return convertView;
	}

	private static class ViewHolder {
		public TextView contentText;

		ViewHolder(View view) {
			contentText = (TextView) view.findViewById(R.id.content_text);
		}
	}
}
