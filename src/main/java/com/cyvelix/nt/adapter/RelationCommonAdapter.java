/*
 * Shows UserInfo entries as rows with an avatar, a name, a company line and a relationship line.
 * The filter code passed to the constructor decides how each field is filled. Because the filter
 * is fixed when the adapter is built, one instance always uses one display scheme. A filter value
 * that no branch matches leaves the row's text as it was in the recycled view.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.util.AsyncImageTask;
import com.cyvelix.nt.util.Tool;

import java.util.List;

public class RelationCommonAdapter extends BaseAdapter {
	
	private List<UserInfo> mUserList;
	/**
	 * Picks the branch in getView: 3, 4, 10, 11 and 21 share one layout, and 1, 2 and 5 each have
	 * their own.
	 */
	private int mUserFilter;
	private int myId;
	private Context mContext;
	private LayoutInflater mInflater;
	private AsyncImageTask mImgTask;
	
	public RelationCommonAdapter(Context context, List<UserInfo> userList, int filter) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mUserList = userList;
		mUserFilter = filter;

		// Reads the id from the NtContext singleton's current UserInfo, so that UserInfo must
		// already be set when the adapter is built.
		myId = NtContext.getInstance().getUserInfo().getUserId();
		mImgTask = new AsyncImageTask();
	}

	@Override
	public int getCount() {
		return mUserList.size();
	}

	@Override
	public Object getItem(int position) {
		return mUserList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_relation_common, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserInfo info = null;
		// If get throws for a position out of range, the row is returned without being bound
		// again.
		try {
			info = mUserList.get(position);
		} catch (Exception e) {
			return convertView;
		}

		// The default header is shown first, so a reused row starts from the default image and not
		// from the previous user's avatar.
		holder.header.setTag(info.getPortrait());
		holder.header.setImageResource(R.drawable.defaultheader);
		// Because the tag was just set to the portrait, this test passes exactly when the portrait
		// is non-null; a null portrait keeps the default image.
		if(holder.header.getTag() != null && holder.header.getTag().equals(info.getPortrait())) 
			Tool.imageLoader(mContext, holder.header, info.getPortrait(), null);

		
		// Here the company line is filled only for authed users, whose getAuthed() is 1. It is the
		// company name followed directly by the position, so "Acme" and "Manager" give
		// "AcmeManager". An empty position is replaced by the word for employee.
		if (mUserFilter == 4 || mUserFilter == 3 || mUserFilter == 10 || mUserFilter == 11 || mUserFilter == 21) {
			holder.username.setText(info.getNickName() + " ");
			if (info.getAuthed() == 1) {
				String company = info.getCompanyName();
				if (!TextUtils.isEmpty(info.getPosition())) {
					company += info.getPosition();
				} else {
					company += "员工";
				}
				holder.companyinfo.setText(company);
				Drawable draw = mContext.getResources().getDrawable(R.drawable.vip);
				draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
				holder.username.setCompoundDrawables(null, null, draw, null);
			} else {
				// Users who are not authed get an empty company line and no VIP badge, which
				// clears anything left from a recycled row.
				holder.companyinfo.setText("");
				holder.username.setCompoundDrawables(null, null, null, null);
			}
			// Shows the membership number inside a "member number" phrase, or blank text when
			// there is none.
			if (!TextUtils.isEmpty(info.getMembershipNumber()))
				holder.relationship.setText("第" + info.getMembershipNumber() + "号会员");
			else
				holder.relationship.setText("");
			
		} else if (mUserFilter == 2) {
			// In this branch the company line is always filled; only the VIP badge depends on
			// getAuthed().
			holder.username.setText(info.getNickName() + " ");
			// 所在公司与职位
			String company = info.getCompanyName();
			if (TextUtils.isEmpty(info.getPosition())) {
				company += "员工";
			} else {
				company += info.getPosition();
			}
			holder.companyinfo.setText(company);

			// 认证信息
			if (info.getAuthed() == 1) {
				Drawable draw = mContext.getResources().getDrawable(R.drawable.vip);
				draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
				holder.username.setCompoundDrawables(null, null, draw, null);
			} else {
				holder.username.setCompoundDrawables(null, null, null, null);
			}
			// 同事
			if (!TextUtils.isEmpty(info.getDisplayName())) {
				holder.relationship.setText("同事，" + info.getDisplayName());
			} else {
				holder.relationship.setText("同事");
			}

		} else if (mUserFilter == 1) {
			// A positive user id means a registered contact. Otherwise only the display name is
			// shown, the company line is hidden and the line says the person has not registered.
			if (info.getUserId() > 0) {
				holder.username.setText(info.getNickName() + " ");
				// Visibility is set back explicitly because the branch below sets GONE on the same
				// recycled view.
				holder.companyinfo.setVisibility(View.VISIBLE);
				if (info.getAuthed() == 1) {
					String company = info.getCompanyName();
					if (TextUtils.isEmpty(info.getPosition())) {
						company += "员工";
					} else {
						company += info.getPosition();
					}
					holder.companyinfo.setText(company);
					Drawable draw = mContext.getResources().getDrawable(R.drawable.vip);
					draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
					holder.username.setCompoundDrawables(null, null, draw, null);
				} else {
					holder.companyinfo.setText("未认证");
					holder.username.setCompoundDrawables(null, null, null, null);
				}
				if (!TextUtils.isEmpty(info.getDisplayName()))
					holder.relationship.setText("手机通讯录联系人" + info.getDisplayName());
				else
					holder.relationship.setText("");
			} else {
				holder.username.setText(info.getDisplayName());
				holder.username.setCompoundDrawables(null, null, null, null);
				holder.companyinfo.setVisibility(View.GONE);
				holder.relationship.setText("未注册内淘");
			}
		} else if (mUserFilter == 5) {
			holder.username.setText(info.getNickName());
			// 所在公司与职位
			holder.username.setCompoundDrawables(null, null, null, null);
			String company = info.getCompanyName();
			if (TextUtils.isEmpty(info.getPosition())) {
				company += "员工";
			} else {
				company += info.getPosition();
			}
			holder.companyinfo.setText(company);
			// The relationship text and the display name are joined with no separator.
			holder.relationship.setText(info.getRelationship() + info.getDisplayName());
		}
		return convertView;
	}

	

	private static class ViewHolder {
		public ImageView header;
		public TextView username;
		public TextView companyinfo;
		public TextView relationship;

		ViewHolder(View view) {
			header = (ImageView) view.findViewById(R.id.header_image);
			username = (TextView) view.findViewById(R.id.username_text);
			companyinfo = (TextView) view.findViewById(R.id.companyinfo_text);
			relationship = (TextView) view.findViewById(R.id.relationship_text);
		}
	}
}
