/*
 * Binds InviteUser entries to rows showing an avatar, nickname, company line, relationship text
 * and an invite button. getView reuses rows through a ViewHolder kept in the row's tag, and the
 * button is active only while an entry's invite status is 0. Pressing it sets the entry's status
 * to 1 and refreshes the list so the button greys out. It then sends the current user's id and the
 * invitee's id to the server, ignoring the reply.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.InviteUser;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

public class InviteUserAdapter extends BaseAdapter {

	private List<InviteUser> mInviteUserList;
	
	private Context mContext;
	private LayoutInflater mInflater;
	
	private int myId;
	
	public InviteUserAdapter(Context context, List<InviteUser> inviteUserList) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mInviteUserList = inviteUserList;
		// The current user's id is read once here and sent as "uid" with every invite, so
		// NtContext must already hold user info.
		this.myId = NtContext.getInstance().getUserInfo().getUserId();
	}
	
	@Override
	public int getCount() {
		return mInviteUserList.size();
	}

	@Override
	public Object getItem(int position) {
		return mInviteUserList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			//加载页面
			convertView = mInflater.inflate(R.layout.item_inviteuser, null);
			
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		InviteUser item;
		// A position outside the list returns the row unbound instead of throwing.
		try {
			item = mInviteUserList.get(position);
		} catch (Exception e) {
			return convertView;
		}
		
		holder.header.setTag(item.getPortrait());
		holder.header.setImageResource(R.drawable.defaultheader);
		if (holder.header.getTag()!=null && holder.header.getTag().equals(item.getPortrait())) {
			Tool.imageLoader(mContext, holder.header , item.getPortrait() ,null);
		}
		holder.username.setText(item.getNickName());
		// With no position the line reads company plus "员工"; otherwise company and position are
		// joined directly.
		if (TextUtils.isEmpty(item.getPosition())) {
			holder.companyinfo.setText(item.getCompanyName()+"员工");
		}else{
			holder.companyinfo.setText(item.getCompanyName()+item.getPosition());
		}
		
		// Relationship and display name are concatenated with no separator between them.
		holder.relationship.setText(item.getRelationship()+item.getDisplayName());
		holder.invite.setText(item.getInviteStatusName());
		// Status 0 means not yet invited, so the button gets a listener for this item and the
		// normal button background. Any other status turns it grey (#e4e4e4) and unclickable,
		// which is how the row looks once it is redrawn after an invite.
		if (item.getInviteStatus() == 0){
			holder.invite.setClickable(true);
			holder.invite.setOnClickListener(new IntiveListener(item));
			holder.invite.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.nt_button));
		}else{
			holder.invite.setClickable(false);
			holder.invite.setBackgroundColor(Color.parseColor("#e4e4e4"));
		}
		
		return convertView;
	}
	
	/**
	 * Caches the five child views of a row so rebinding skips findViewById.
	 */
	private static class ViewHolder{
		
		public ImageView header; 		//<!--获取头像-->
		public TextView username;		//<!--获取用户名-->
		public TextView companyinfo;	//<!--获取公司名-->
		public TextView relationship;	//<!--人脉关系-->
		public Button invite;			//<!--邀请状态-->
        
		ViewHolder(View view) {
			header = (ImageView) view.findViewById(R.id.header_image);
			username = (TextView) view.findViewById(R.id.username_text);
			companyinfo = (TextView) view.findViewById(R.id.companyinfo_text);
			relationship = (TextView) view.findViewById(R.id.relationship_text);
			invite = (Button) view.findViewById(R.id.invite_btn);
	    }		
	}
	
	/**邀请按钮监听事件 */
	public class IntiveListener implements android.view.View.OnClickListener {
        
		private InviteUser mItem;
        IntiveListener(InviteUser item){
			mItem = item;
		}
		
		@Override
		public void onClick(View v) {
            // The entry is changed before the request, so the toast and the grey button appear at
            // once. Since the callback is empty, the status stays 1 whatever the server replies.
            if (mItem != null) {
                T.showLong(mContext, "已发送邀请");
                mItem.setInviteStatus(1);
                mItem.setInviteStatusName(1);
                //为了更新已邀请状态
                notifyDataSetChanged();
                
                //实现UI线程功能，不判断返回值
                List<NameValuePair> params = new ArrayList<NameValuePair>();
      			params.add(new BasicNameValuePair("uid",String.valueOf(myId))); //当前用户id
      			params.add(new BasicNameValuePair("iuid",String.valueOf(mItem.getUserId()))); //被邀请人id
      			
      			// Sent through CWebService.callWebHandler, with uid taken from the constructor and
      			// iuid from the entry.
      			CWebService.callWebHandler(ServerFinals.WS_Auth_Invite,
      					params,
      					new CWebService.WebHandlerCallBack() {
      						
      						@Override
      						public void callBack(String result) {
      						
      						}
      					});
                
            }
        }
    }	
}
