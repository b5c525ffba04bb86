/*
 * Lists company search results by name and filters them with a case-insensitive substring match on
 * the company name. The first filter pass copies the current list into mUnfilteredData, and every
 * later pass reads from that snapshot. publishResults then replaces the displayed companyList with
 * the result, so getCount and getView follow the latest filter.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.entity.SearchCompany;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter implements Filterable {
	private List<SearchCompany> companyList;
	private Context mContext;
    private ArrayFilter mFilter;
    /**
     * Snapshot of the full list, taken the first time a filter runs. An empty or null constraint
     * publishes this snapshot again.
     */
    private List<SearchCompany> mUnfilteredData;
	public CompanyAdapter(Context context, List<SearchCompany> datas){
		this.companyList = datas;
		mContext = context;
	}
	
	private class ViewHolder {
		public TextView companyNameText;
		public TextView companyIdText;
	}

	public int getCount() {
		return companyList.size();
	}

	public Object getItem(int position) {
		return companyList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public List<SearchCompany> getCompanyList() {
		return companyList;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_company_search, null);
			holder.companyNameText = (TextView) convertView
					.findViewById(R.id.cname_text);
			holder.companyIdText = (TextView) convertView
					.findViewById(R.id.cid_text);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchCompany itemData;
		try {
			// An out-of-range position or a null entry returns the row untouched, so it keeps any
			// text from its previous binding.
			itemData = companyList.get(position);
			if (itemData == null) {
				return convertView;
			}
		} catch (Exception e) {
			return convertView;
		} 
		// Only the name is bound; the id view held by the holder is left as inflated.
		holder.companyNameText.setText(itemData.getCName());
		
		return convertView;
	}
	

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();         
            // The snapshot is taken only once, so later filter passes work from the list as it was
            // at the first pass.
            if (mUnfilteredData == null) {
            	mUnfilteredData = new ArrayList<SearchCompany>(companyList);
            }
            if (prefix == null || prefix.length() == 0) {
                List<SearchCompany> listTmp = mUnfilteredData;
                results.values = listTmp;
                results.count = listTmp.size();
            } else {
                // Matching is a contains test, not starts-with. Example: constraint ab keeps a
                // company named Xabc, because the lowercased name has ab at index 1.
                String prefixString = prefix.toString().toLowerCase();
                final List<SearchCompany> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();
                final List<SearchCompany> newValues = new ArrayList<SearchCompany>(count);
                for (int i = 0; i < count; i++) {
                	SearchCompany pc = unfilteredValues.get(i);
                    // Entries with a null name are left out of filtered results, but they are kept
                    // when the constraint is empty.
                    if (pc != null && pc.getCName()!= null) {
                        if( pc.getCName().toLowerCase().indexOf(prefixString)>-1){     //根据您的实体类，设置过滤规则
                            newValues.add(pc);                                          
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        	companyList = (List<SearchCompany>) results.values;
            // Zero matches invalidate the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


}
