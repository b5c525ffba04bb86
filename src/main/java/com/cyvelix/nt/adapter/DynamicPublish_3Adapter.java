/*
 * Shows Goods titles from a SparseArray and marks checked items with a green tick drawable at the
 * right end of the text. Rows are reused through a ViewHolder kept in each view's tag.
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
import com.cyvelix.nt.entity.Goods;

public class DynamicPublish_3Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private SparseArray<Goods> mSource;
	private Context mContext;
	private static class ViewHolder {
		public TextView contentText;

		ViewHolder(View v) {
			this.contentText = (TextView) v.findViewById(R.id.content_text);
		}
	}
	public DynamicPublish_3Adapter(Context ctx, SparseArray<Goods> source){
		mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		mSource = source;
	}
	
	@Override
	public int getCount() {
		return mSource.size();
	}

	@Override
	public Object getItem(int position) {
		// SparseArray.get looks up by key, not by index. The rows line up with getCount only when
		// the keys run from 0 to size minus one.
		return mSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_panel, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		Goods item = mSource.get(position); 
		holder.contentText.setText(item.getTitle());
		if(item.isChecked()){
			Drawable draw = mContext.getResources().getDrawable(R.drawable.greenright);
			// setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
			// size is used as its bounds.
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			holder.contentText.setCompoundDrawables(null, null, draw, null);
		}else{
			// Clearing the drawable keeps a recycled row from showing the tick of an item that was
			// checked before.
			holder.contentText.setCompoundDrawables(null, null, null, null);
		}
		return convertView;
	}

}
