/*
 * List adapter for the user's orders. Each OrderInfo is bound to an inflated item_userorder row
 * through a ViewHolder stored in the row's tag. The list is the caller's own, so the caller
 * changes it and then calls notifyDataSetChanged to refresh.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.entity.OrderInfo;
import com.cyvelix.nt.util.Tool;

import java.util.List;

/**
 * 我的订单列表：商品图、名称、规格、数量和金额。直接使用调用者的列表。
 */
public class UserOrderListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<OrderInfo> mOrderList;

	/**
	 * @param type 订单类别（1 买入，2 卖出），不影响显示
	 */
	public UserOrderListAdapter(Context context, List<OrderInfo> orderList, int type) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mOrderList = orderList;
	}

	@Override
	public int getCount() {
		return mOrderList.size();
	}

	@Override
	public Object getItem(int position) {
		return mOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflates with the parent for layout params but does not attach, since the ListView
			// adds the row itself.
			convertView = mInflater.inflate(R.layout.item_userorder, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderInfo order = mOrderList.get(position);
		Tool.imageLoader(mContext, holder.header, order.getHeader(), null);
		holder.title.setText(order.getTitle());
		holder.spec.setText(order.getSpec());
		// Quantity and amount get their symbols by string concatenation, so quantity 2 and amount
		// 39.9 show as "×2" and "￥39.9".
		holder.num.setText("×" + order.getQuantity());
		holder.amount.setText("￥" + order.getAmount());
		return convertView;
	}

	/**
	 * Looks up the five row views once per inflated row, so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		ImageView header;
		TextView title;
		TextView spec;
		TextView num;
		TextView amount;

		ViewHolder(View view) {
			header = (ImageView) view.findViewById(R.id.header_image);
			title = (TextView) view.findViewById(R.id.title_text);
			spec = (TextView) view.findViewById(R.id.spec_text);
			num = (TextView) view.findViewById(R.id.num_text);
			amount = (TextView) view.findViewById(R.id.amount_text);
		}
	}
}
