/*
 * Shows the companies of an area as rows of logo, name, industry and joined-employee count. Rows
 * are reused through a ViewHolder kept in each view's tag.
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
import com.cyvelix.nt.protocol.NtCompanyOfArea.NtCompanyItem;
import com.cyvelix.nt.util.Tool;

import java.util.List;

public class CompanyOfAreaAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NtCompanyItem> companyList;
	private Context mContext;
	private static class ViewHolder{
		public ImageView headerImage;
		public TextView companyText;
		public TextView industryText;
		public TextView employeeCountText;
		ViewHolder(View v){
			this.headerImage = (ImageView)v.findViewById(R.id.header_image);
			this.companyText = (TextView) v.findViewById(R.id.company_text);
			this.industryText = (TextView)v.findViewById(R.id.industry_text);
			this.employeeCountText = (TextView) v.findViewById(R.id.employeecount_text);
		}
	}
	
	public CompanyOfAreaAdapter(Context ctx, List<NtCompanyItem> list){
		this.mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		this.companyList = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_companyofarea, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);			
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		NtCompanyItem item;
		try{
			// A null entry or an out-of-range position returns the row without rebinding it.
			item = companyList.get(position);
			if(item == null){
				return convertView;
			}
		}catch(Exception e){
			return convertView;
		}
		// The tag is set to the logo URL right before the check, so the loader is skipped only
		// when the logo is null. The default header then stays in place.
		holder.headerImage.setTag(item.getLogo());
		holder.headerImage.setImageResource(R.drawable.defaultheader);
		if(holder.headerImage.getTag() != null && holder.headerImage.getTag().equals(item.getLogo())){
			Tool.imageLoader(mContext,holder.headerImage, item.getLogo(), null);
		}
		holder.companyText.setText(item.getName());
		holder.industryText.setText(item.getIndustry());
		// The count is turned into text before the fixed suffix is appended. Example: 5 gives 5
		// followed by the suffix.
		holder.employeeCountText.setText(String.valueOf(String.valueOf(item.getEmployeecount())) + "个员工已加入");
		return convertView;
	}

}
