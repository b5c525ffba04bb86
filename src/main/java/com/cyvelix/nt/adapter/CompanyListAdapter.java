/*
 * Shows companies as rows with a logo, name, industry and a line giving how many employees have
 * joined. The constructor reads the signed-in user's id from NtContext, so user info must already
 * be set when the adapter is created. Rows are reused through a ViewHolder kept in each view's
 * tag.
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
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.CompanyInfo;
import com.cyvelix.nt.util.AsyncImageTask;
import com.cyvelix.nt.util.Tool;

import java.util.List;

public class CompanyListAdapter extends BaseAdapter {
	private List<CompanyInfo> mCompanyList;
	private LayoutInflater mInflater;
	private Context mContext;
	private AsyncImageTask mImgTask;
	private int mUserFilter;
	private int myId;

	private static class ViewHolder{
		public ImageView header;
		public TextView companyName;
		public TextView companyType;
		public TextView companyIntro;
		ViewHolder(View v){
			this.header = (ImageView) v.findViewById(R.id.header_image);
			this.companyName = (TextView) v.findViewById(R.id.username_text);
			this.companyType = (TextView) v.findViewById(R.id.companyinfo_text);
			this.companyIntro = (TextView) v.findViewById(R.id.relationship_text);
		}
	}
	
	public CompanyListAdapter(Context ctx, List<CompanyInfo> companys, int userFilter) {
		mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		mCompanyList = companys;
		mUserFilter = userFilter;
		myId = NtContext.getInstance().getUserInfo().getUserId();
		mImgTask = new AsyncImageTask();
	}

	public int getCount() {
		return mCompanyList.size();
	}

	public Object getItem(int position) {
		return mCompanyList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {			
			convertView = mInflater.inflate(R.layout.item_relation_common, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CompanyInfo item;
		try {
			item = mCompanyList.get(position);
		} catch (Exception e) {
			// A position outside the list returns the row as it is, without rebinding.
			return convertView;
		}
		// The logo URL becomes the image's tag, and the default header is shown first. The loader
		// runs only when that tag is non-null and equal to the logo, which for a tag just set
		// means only when the logo URL is not null. With a null logo the default image stays.
		holder.header.setTag(item.getLogo());
		holder.header.setImageResource(R.drawable.defaultheader);
		if(holder.header.getTag() != null && holder.header.getTag().equals(item.getLogo())){
			Tool.imageLoader(mContext,holder.header, item.getLogo(), null);
		}
		// Clears compound drawables on the name view, so a recycled row shows none.
		holder.companyName.setCompoundDrawables(null, null, null, null);			
		holder.companyName.setText(item.getCompanyName());
		holder.companyType.setText(item.getIndustry());
		// Example: an employee count of 12 gives 12 followed by the joined suffix.
		holder.companyIntro.setText(String.valueOf(item.getEmployeeCount()) + "个员工已加入");
		return convertView;
	}
	
	
	
	


}
