/*
 * Shows user search results as rows with a portrait and a nickname. Each match of the current
 * search key in the decoded nickname is wrapped in red font HTML. setSearchKey changes the key
 * used for rows bound after the call.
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
import com.cyvelix.nt.protocol.NtBaseUserInfo;
import com.cyvelix.nt.util.Tool;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter {
	
	private List<NtBaseUserInfo> userInfos;
	private Context context;
	private LayoutInflater layoutInflater;
	private String searchKey;
	
	public SearchUserAdapter(Context context, List<NtBaseUserInfo> userInfos, String searchKey) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.userInfos = userInfos;
		this.searchKey = searchKey;
	}

	@Override
	public int getCount() {
		return userInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return userInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_search_user, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NtBaseUserInfo info = null;
		// If get throws for a position out of range, the row is returned without being bound
		// again.
		try {
			info = userInfos.get(position);
		} catch (Exception e) {
			return convertView;
		}
		// An absent or empty portrait URL shows the default face. If the load throws, the error is
		// printed and the image already in the view stays.
		if(info != null && info.getPortrait() != null && !info.getPortrait().isEmpty()) {
			try {
				Tool.imageLoader(context, holder.ivPortrait, info.getPortrait(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.ivPortrait.setImageResource(R.drawable.def_face);
		}
		
		// A null nickname leaves the text view as the recycled row had it.
		if(info != null && info.getNickName()!=null)
			setTextView(holder.tvNickName, Tool.decode(info.getNickName()));
		
		return convertView;
	}

	private static class ViewHolder {
		public ImageView ivPortrait;
		public TextView tvNickName;

		ViewHolder(View view) {
			ivPortrait = (ImageView) view.findViewById(R.id.ivPortrait);
			tvNickName = (TextView) view.findViewById(R.id.tvNickName);
		}
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	
	private void setTextView(TextView textView, String content){
		// replace changes every literal, case-sensitive match. With the key "an", "Anna Banana"
		// becomes Anna B<font color="red">an</font><font color="red">an</font>a: the capital "An"
		// in "Anna" is not matched.
		String strContent = content.replace(searchKey, "<font color=\"red\">"+searchKey+"</font>");
		textView.setText(Html.fromHtml(strContent));
	}
}
