/*
 * Shows company search results as rows with a logo and a name. Every match of the current search
 * key in the decoded name is wrapped in red font HTML. The adapter reads the list passed to the
 * constructor by reference. setSearchKey changes the key used for rows that are bound after the
 * call.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.protocol.NtBaseCompanyInfo;
import com.cyvelix.nt.util.Tool;

import java.util.List;

public class SearchCompanyAdapter extends BaseAdapter {
	
	private List<NtBaseCompanyInfo> companyList;
	private Context context;
	private LayoutInflater layoutInflater;
	private String searchKey;
	
	public SearchCompanyAdapter(Context context, List<NtBaseCompanyInfo> companys, String searchKey) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.companyList = companys;
		this.searchKey = searchKey;
	}

	@Override
	public int getCount() {
		return companyList.size();
	}

	@Override
	public Object getItem(int position) {
		return companyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_search_company, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NtBaseCompanyInfo info = null;
		// If get throws for a position out of range, the row is returned without being bound
		// again.
		try {
			info = companyList.get(position);
		} catch (Exception e) {
			return convertView;
		}
		// A missing or empty logo URL shows the default face. If the load throws, the error is
		// printed and the row keeps the image it already had.
		if(info != null && info.getLogo() != null && !info.getLogo().isEmpty()) {
			try {
				Tool.imageLoader(context, holder.ivLogo, info.getLogo(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.ivLogo.setImageResource(R.drawable.def_face);
		}
		
		// When the name is null, the name view keeps the text the recycled row had.
		if(info != null && info.getName()!=null)
			setTextView(holder.tvName, Tool.decode(info.getName()));
		
		return convertView;
	}

	private static class ViewHolder {
		public ImageView ivLogo;
		public TextView tvName;

		ViewHolder(View view) {
			ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
			tvName = (TextView) view.findViewById(R.id.tvName);
		}
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	
	private void setTextView(TextView textView, String content){
		// String.replace matches literally and is case-sensitive. With the key "ab", the name
		// "cabin" becomes c<font color="red">ab</font>in, and Html.fromHtml shows "ab" in red.
		String strContent = content.replace(searchKey, "<font color=\"red\">"+searchKey+"</font>");
		textView.setText(Html.fromHtml(strContent));
	}
	
}
