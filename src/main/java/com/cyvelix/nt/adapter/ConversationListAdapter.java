/*
 * Shows a conversation list with one extra header row on top for system notifications. Position 0
 * draws the header with the sysMessageCount badge, and every later position maps to mChatInfoList
 * at position minus one. Header rows never get a tag, while item rows are tagged with their
 * ChatInfoItem. Both row builders use that tag to decide whether a recycled view is of their kind.
 * Tapping an item opens a private RongIM conversation.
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
import com.cyvelix.nt.entity.ChatInfoItem;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.SlideView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class ConversationListAdapter extends BaseAdapter
{
	private LayoutInflater inflater = null;
	private List<ChatInfoItem> mChatInfoList;
	private Context mContext;
	private SlideView mLastSlideViewWithStatusOn;
	/**
	 * Count shown in the header badge. The caller sets it, and it appears on the next redraw.
	 */
	private int sysMessageCount;
	public int getSysMessageCount() {
		return sysMessageCount;
	}
	public void setSysMessageCount(int notificationCount) {
		this.sysMessageCount = notificationCount;
	}
	public ConversationListAdapter(Context context, List<ChatInfoItem> data)
	{
		mContext = context;
		mChatInfoList = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		// One more than the list size to make room for the header row, so an empty list still
		// shows the header.
		return mChatInfoList.size() + 1;
	}

	@Override
	public Object getItem(int position)
	{
		return mChatInfoList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	private View getListHeaderView(View convertView, ViewGroup parent){
		View vi = convertView;
		
		// Only an untagged view is a header, so a tagged item row is never reused here.
		if (convertView == null || convertView.getTag() != null) {
			vi = inflater.inflate(R.layout.conversation_header, null);
		}
		
		TextView msg = ((TextView) vi.findViewById(R.id.msg));		
		msg.setText("通知提醒");
		TextView msgCount = ((TextView) vi.findViewById(R.id.msgCount));
		if(this.getSysMessageCount() > 0){
			msgCount.setText(String.valueOf(this.getSysMessageCount()));
			msgCount.setVisibility(View.VISIBLE);
		}else{
			msgCount.setVisibility(View.GONE);
		}
		
		return vi;
	}
	
	private View getListItemView(int position, View convertView, ViewGroup parent){
		View vi = convertView;
		// Reuses only tagged views, which are item rows. An untagged header view is replaced by a
		// freshly inflated item layout.
		if (convertView != null && convertView.getTag() != null) {
			
		}else{
			vi = inflater.inflate(R.layout.conversation_item, null);
		}
		TextView title = (TextView) vi.findViewById(R.id.companyinfo_text);
		TextView nick = (TextView) vi.findViewById(R.id.nick);
		TextView message = (TextView) vi.findViewById(R.id.msg);
		TextView time = (TextView) vi.findViewById(R.id.time);
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.headImage);
		TextView msgCount = (TextView) vi.findViewById(R.id.msgCount);
		
		ChatInfoItem item = mChatInfoList.get(position);
		if (item == null)
		{
			return null;
		} else
		{
			try
			{
				title.setText(item.senderTitle);
				nick.setText(item.senderNickName);
				message.setText(item.message);
				time.setText(item.dateShow);
				String senderImgUrl = item.senderImgUrl;
				if (item.senderImgUrl != null)
				{
					Tool.imageLoader(mContext, thumb_image, item.senderImgUrl , null);
				}
				// Badge rules: 0 or below hides it, 1 to 99 shows the number, and 100 or more
				// shows an ellipsis. Example: 150 shows the ellipsis.
				if(item.unreadCount <= 0){
					msgCount.setVisibility(View.GONE);
				}else{
					if(item.unreadCount <= 99){						
						msgCount.setText(String.valueOf(item.unreadCount));
						msgCount.setVisibility(View.VISIBLE);
					}else{
						msgCount.setText("...");
						msgCount.setVisibility(View.VISIBLE);
					}
				}
				// The tag marks the view as an item row for recycling and also hands the click
				// handler its item.
				vi.setTag(item);
				vi.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The item is read back from the view's tag, so the click follows
						// whichever item the row was last bound to. Starting the conversation also
						// marks the system conversation as read.
						ChatInfoItem h = (ChatInfoItem)v.getTag();
						RongIM.getInstance().startConversation(mContext, RongIMClient.ConversationType.PRIVATE, h.targetId,h.senderNickName);
						//标记通知提醒为已读
						NtContext.getInstance().markSysConversationReaded();
					}
				});
 			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return vi;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(position <= 0)
		{
			return getListHeaderView(convertView, parent);
		}else{
			// Example: position 3 draws mChatInfoList entry 2.
			return getListItemView(position-1 , convertView, parent);
		}
	}

	public void refresh(List<ChatInfoItem> list)
	{

		// Replaces the list by reference rather than refilling it in place.
		this.mChatInfoList = list;
		notifyDataSetChanged();
	}
}
