/*
 * Shows ItemData entries from a SparseArray as single text rows in a popup list, marking checked
 * entries with the success drawable on the right. getView reuses rows through a ViewHolder stored
 * in the tag. It clears the drawable for unchecked entries so a recycled row loses its old mark.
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

public class PopupAddressAdapter extends BaseAdapter {

	private SparseArray<ItemData> mSource;   //数据集
	
	private Context mContext;
	private LayoutInflater mInflater;
	

	public PopupAddressAdapter(Context context, SparseArray<ItemData> source) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mSource = source;
	}

	@Override
	public int getCount() {
		return mSource.size();
	}

	@Override
	public Object getItem(int position) {
		// SparseArray.get looks up by key, not by index, while getCount uses size(), so rows line
		// up only when the keys run from 0 to size-1. With keys 0, 1 and 5, for example, position
		// 2 finds no entry.
		return mSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_wspinner_address, null);			
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ItemData item = mSource.get(position);

		holder.contentText.setText(item.getContent());

		// Bounds must be set for setCompoundDrawables to draw the mark, so they match the
		// drawable's minimum size.
		if (item.isChecked()) {
	        Drawable draw = mContext.getResources().getDrawable(R.drawable.success);
	        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());	       
	        holder.contentText.setCompoundDrawables(null, null, draw, null);
		}else{
			holder.contentText.setCompoundDrawables(null, null, null, null);
		}
		
		return convertView;
	}

	private static class ViewHolder{
		
		public TextView contentText;
		
		ViewHolder(View view) {
			contentText = (TextView) view.findViewById(R.id.content_text);
	    }		
	}

}
