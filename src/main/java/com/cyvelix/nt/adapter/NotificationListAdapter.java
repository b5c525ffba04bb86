/*
 * Renders notifications in two row styles chosen by the notification's type. Type 1 shows the
 * other user's avatar, nickname, company, a tip, an optional body and a relative time, while type
 * 2 shows just a tip and a time. Within type 1, the inner content type decides how much of the
 * other user appears: 10 hides the user, 6 or any value of 0 or below shows avatar and nickname
 * only, and anything else adds the badge and company line. Rows are recycled through a ViewHolder
 * kept in the tag, so each branch shows one row style and hides the other. Tapping the avatar or
 * nickname opens UserInformation for the user inside the notification data.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.Notification;
import com.cyvelix.nt.protocol.NotificationContent;
import com.cyvelix.nt.util.Tool;

import java.util.List;

public class NotificationListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Notification> mNotificationList;
	
	private int myId;
	
	private ListView mListView;
	
	public NotificationListAdapter(Context context,ListView listView, List<Notification> notificationList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mNotificationList = notificationList;
		this.myId = NtContext.getInstance().getUserInfo().getUserId();
		this.mListView = listView;
	}
	
	@Override
	public int getCount() {
		return mNotificationList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNotificationList.get(position);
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
			convertView = mInflater.inflate(R.layout.item_notificationlist, null);
			
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// There is no range check here, so the position must lie inside mNotificationList.
		final Notification item = mNotificationList.get(position);
		
		// Type 1 uses the full row and hides the type 2 line; type 2 and every other value do the
		// opposite.
		if (item.getType()==1){
			
			holder.type1Line.setVisibility(View.VISIBLE);
			holder.type2Line.setVisibility(View.GONE);
			
			// For type 1 and type 2, getData() must hold a NotificationContent or null, because
			// any other object makes this cast throw.
			final NotificationContent itemData = (NotificationContent) item.getData();
			if(itemData!=null){
								
				final NotificationContent.NotificationItemObjUser itemObjUser = itemData.getObjuser();
				
				if (itemObjUser != null){
					
					//头像不可见，nick、company都不显示
					if(itemData.getType()==10){
						// Content type 10 shows the hidden-avatar image, makes it unclickable and
						// hides nickname and company, so the tip sits at the left with no margin.
						holder.header.setImageResource(R.drawable.default_nosee);
						holder.header.setClickable(false);
						
						holder.nick.setVisibility(View.GONE);
						holder.company.setVisibility(View.GONE);
						
						setMargins(holder.typeDesc, 0, 0, 0, 0);
					
					//头像、nick正常显示，但是nick旁边不加★号
					} else if (itemData.getType()==6 || itemData.getType()<=0) {
						// Type 6 or any value of 0 or below shows the avatar and nickname with
						// their listeners, but hides the company line and clears the badge; type
						// -1 and type 6, for example, render alike.
						holder.header.setTag(itemObjUser.getPortrait());
						holder.header.setImageResource(R.drawable.defaultheader);
						if (holder.header.getTag()!=null && holder.header.getTag().equals(itemObjUser.getPortrait())) {					
							Tool.imageLoader(mContext, holder.header , itemObjUser.getPortrait() ,null);
						}
						holder.header.setClickable(true); 
						holder.header.setOnClickListener(new NickLis(item));
						
						holder.nick.setVisibility(View.VISIBLE);
						holder.company.setVisibility(View.VISIBLE);
						
						// setMargins takes pixels, so here and in the last branch the tip is
						// pushed 3 px right of the nickname.
						setMargins(holder.typeDesc, 3, 0, 0, 0);
						
						holder.nick.setText(itemObjUser.getNick());
						holder.nick.setClickable(true);
						holder.nick.setOnClickListener(new NickLis(item));
						
						//不展现company和★
						holder.company.setVisibility(View.GONE);
						holder.nick.setCompoundDrawables(null, null, null, null);
						
					}else{
						// Every other content type, for example 3, shows the avatar, the nickname,
						// a badge padded 3 px from the name, and the company line.
						holder.header.setTag(itemObjUser.getPortrait());
						holder.header.setImageResource(R.drawable.defaultheader);
						if (holder.header.getTag()!=null && holder.header.getTag().equals(itemObjUser.getPortrait())) {					
							Tool.imageLoader(mContext, holder.header , itemObjUser.getPortrait() ,null);
						}
						holder.header.setClickable(true); 
						holder.header.setOnClickListener(new NickLis(item));
						
						holder.nick.setVisibility(View.VISIBLE);
						holder.company.setVisibility(View.VISIBLE);
						
						setMargins(holder.typeDesc, 3, 0, 0, 0);
						
						//展现company和★
						holder.nick.setText(itemObjUser.getNick());
						holder.nick.setClickable(true);
						holder.nick.setOnClickListener(new NickLis(item));
						
				        Drawable draw = mContext.getResources().getDrawable(R.drawable.vip);
				        // Bounds are required for setCompoundDrawables to draw the badge, so they
				        // are set to its minimum size.
				        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());			        
				        holder.nick.setCompoundDrawablePadding(3);
				        holder.nick.setCompoundDrawables(null, null, draw, null);
				        
				        // An empty position gives company plus "员工"; otherwise company and
				        // position are joined directly.
				        if (TextUtils.isEmpty(itemObjUser.getPosition())) {
				        	holder.company.setText(itemObjUser.getCompany()+"员工");
				        }else{
							holder.company.setText(itemObjUser.getCompany()+itemObjUser.getPosition());
						}
					}				
					
					holder.typeDesc.setText(itemData.getTip());

					// An empty body hides the content text so no blank line is left. A non-empty
					// body is set and shown again, in case a recycled row had hidden it.
					if (TextUtils.isEmpty(itemData.getBody())){
						holder.content.setVisibility(View.GONE);
					} else {
						holder.content.setText(itemData.getBody()); //body
						holder.content.setVisibility(View.VISIBLE);
					}
												
					String timeIntro = "";
					// A createtime of 0 or below leaves the time blank. Otherwise the value is
					// multiplied by 1000L before Tool.getChatTime, so 60 becomes 60000. The long
					// literal keeps an int value such as 3,000,000 from overflowing when it
					// becomes 3,000,000,000.
					if(item.getCreatetime()>0){
						timeIntro = Tool.getChatTime(mContext, item.getCreatetime()*1000L);
					}
					holder.timer.setText(timeIntro);

				}
			}
		}else if(item.getType()==2){
			
			holder.type1Line.setVisibility(View.GONE);
			holder.type2Line.setVisibility(View.VISIBLE);
			
			final NotificationContent itemData = (NotificationContent) item.getData();
			if(itemData!=null){
				
				//头像不可见
				if(itemData.getType()==9){
					
					// Content type 9 swaps in the hidden-avatar image and makes it unclickable;
					// other types leave the avatar as it was.
					holder.header.setImageResource(R.drawable.default_nosee);
					holder.header.setClickable(false);
				}
					
					//tip:提示语
					if (TextUtils.isEmpty(itemData.getTip())){
						// An empty tip hides the type 2 text; a non-empty one is set and shown.
						holder.type2Content.setVisibility(View.GONE);
					} else {
						holder.type2Content.setText(itemData.getTip());
						holder.type2Content.setVisibility(View.VISIBLE);
					}
					String timeIntro = "";
					if(item.getCreatetime()>0){
						timeIntro = Tool.getChatTime(mContext, item.getCreatetime()*1000L);
					}
					holder.type2Timer.setText(timeIntro);
				
			}
		}else{
			// Any type other than 1 or 2 shows the type 2 line with its text hidden and its time
			// blank, so the row appears empty.
			holder.type1Line.setVisibility(View.GONE);
			holder.type2Line.setVisibility(View.VISIBLE);
			holder.type2Content.setVisibility(View.GONE);
			holder.type2Timer.setText("");
		}
		
		return convertView;
	}
	
	/**
	 * Caches the child views of both row styles, looked up once when a row is inflated.
	 */
	private static class ViewHolder{
		
		public ImageView header;
		public LinearLayout type1Line;
		public TextView nick;
		public TextView company;
		public TextView typeDesc;
		public LinearLayout contentLine;
		public TextView content;
		public TextView timer;
		public LinearLayout type2Line;
		public TextView type2Content;
		public TextView type2Timer;
		
		ViewHolder(View view) {
			header = (ImageView) view.findViewById(R.id.header_image);
			type1Line = (LinearLayout) view.findViewById(R.id.type1_line);			
			nick = (TextView) view.findViewById(R.id.nick_text);
			company = (TextView) view.findViewById(R.id.companyinfo_text);
			typeDesc = (TextView) view.findViewById(R.id.typedesc_text);
			contentLine = (LinearLayout) view.findViewById(R.id.content_line);
			content = (TextView) view.findViewById(R.id.content_text);
			timer = (TextView) view.findViewById(R.id.timer_text);
			type2Line = (LinearLayout) view.findViewById(R.id.type2_line);
			type2Content = (TextView) view.findViewById(R.id.type2content_text);
			type2Timer = (TextView) view.findViewById(R.id.type2timer_text);			
	    }		
	}
	
	/**  在Runtime中设置android:layout_margin的值
     *   @param v 需要设置的view, left, top, right, bottom:边距 
     */  
    private void setMargins (View v, int l, int t, int r, int b) {  
        // Margins change only when the view's layout params support them, and other views are left
        // untouched; requestLayout() is needed for the new values to take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {  
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();  
            p.setMargins(l, t, r, b);  
            v.requestLayout();
        }  
    }
	
	private class NickLis implements View.OnClickListener{

		private Notification mItem;
		NickLis(Notification item){
			mItem = item;
		}
		
		@Override
		public void onClick(View v) {	
			// The user is read from the notification data at tap time. The data, its object user
			// and a positive user id are all required before UserInformation opens with the
			// "userId" extra.
			if (mItem.getData()!=null){
				
				NotificationContent itemData = (NotificationContent) mItem.getData();
				if (itemData!=null && itemData.getObjuser()!=null && itemData.getObjuser().getUserid()>0){
					
					Intent intent = new Intent(mContext ,
							UserInformation.class);
					Bundle bundle = new Bundle();
					bundle.putInt("userId", itemData.getObjuser().getUserid());
					intent.putExtras(bundle);					
					mContext.startActivity(intent);
				}
			}
		}
	}
	
}
