/*
 * Shows a grid of user avatars with nicknames hidden, and opens a user's profile when an avatar is
 * tapped. getView reuses cells through a tag-held ViewHolder, loads each avatar over a default
 * image and attaches a NickLis holding that cell's user.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.protocol.NtBaseUserInfo;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.CGridView;

import java.util.ArrayList;
import java.util.List;

public class BasicUserAdapter extends BaseAdapter {
	public final static int SUBTYPE_ZAN = 1;
	public final static int SUBTYPE_SHARE = 2;

	private List<NtBaseUserInfo> mUserList;
	private LayoutInflater mInflater;
	private Context mContext;
	private CGridView mGrid;

	/**
	 * 构造函数
	 * 
	 * 
	 */
	public BasicUserAdapter(Context context, CGridView grid,
			List<NtBaseUserInfo> userList) {

		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mGrid = grid;
		// A null list becomes an empty one, so getCount gives 0; a given list is used as is, not
		// copied.
		this.mUserList = userList == null ? new ArrayList<NtBaseUserInfo>()
				: userList;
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

	/**
	 * 初始化界面控件
	 * 
	 * 
	 */
	private static class ViewHolder {
		public ImageView head;
		public TextView nick;

		ViewHolder(View view) {
			head = (ImageView) view.findViewById(R.id.head_image);
			nick = (TextView) view.findViewById(R.id.nick_text);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_user_nick_or_head,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NtBaseUserInfo item = mUserList.get(position);

		holder.head.setTag(item.getPortrait());
		// The default header is set first, so a recycled cell does not keep the previous user's
		// picture.
		holder.head.setImageResource(R.drawable.defaultheader);
		// The tag was set to the portrait just above, so this check passes whenever the portrait
		// is non-null; a null portrait leaves the default header.
		if (holder.head.getTag() != null && holder.head.getTag().equals(item.getPortrait())) {
			Tool.imageLoader(mContext, holder.head, item.getPortrait(), null);
		}
		holder.head.setOnClickListener(new NickLis(item));
		holder.nick.setVisibility(View.GONE);

		return convertView;
	}

	private class NickLis implements OnClickListener {

		private NtBaseUserInfo mItem;

		NickLis(NtBaseUserInfo item) {
			mItem = item;
		}

		@Override
		public void onClick(View view) {
			// A missing user or a non-positive id opens nothing.
			if (mItem == null || mItem.getUserId() <= 0)
				return;

			// Opens UserInformation with the user's id under the key "userId".
			Intent mIntent = new Intent(mContext, UserInformation.class);
			Bundle mBundle = new Bundle();
			mBundle.putInt("userId", mItem.getUserId());

			mIntent.putExtras(mBundle);
			mContext.startActivity(mIntent);
		}
	}
}
