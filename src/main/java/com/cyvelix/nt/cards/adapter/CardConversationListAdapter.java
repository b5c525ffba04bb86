package com.cyvelix.nt.cards.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.cards.bean.MessageExtra;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.CardMsgItem;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.util.Tool;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 名帖对话首页Adapter
 */
public class CardConversationListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<CardMsgItem> cardMsgList;
	private Context mContext;
	
	private int sysMessageCount = 0;

	public CardConversationListAdapter(Context context, List<CardMsgItem> list) {
		this.mContext =context;
		this.cardMsgList = list;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// One extra row for the header at position 0; a null list gives no rows at all, header
		// included.
		return cardMsgList != null ? cardMsgList.size() + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		return cardMsgList != null ? cardMsgList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private View getListHeaderView(View convertView, ViewGroup parent) {

		View view = (convertView != null) && (convertView.getTag() == null) ? convertView : mInflater.inflate(R.layout.item_card_conversation_header, null);
		TextView message = (TextView) view.findViewById(R.id.msg);
		TextView msgCount = (TextView) view.findViewById(R.id.msgCount);
		message.setText("通知");
        // The badge shows only for a positive count; zero or negative hides it.
        if (getSysMessageCount() > 0) {     
             msgCount.setText(String.valueOf(getSysMessageCount()));   
             msgCount.setVisibility(View.VISIBLE);   
         } else {   
        	 msgCount.setVisibility(View.GONE);   
         }   
		return view;
	}

	private View getListItemView(int position, View convertView, ViewGroup parent) {
		
		// Starts as an empty object, so if parsing throws, getObjuser() below returns null and the
		// portrait and company block is skipped.
		MessageExtra messageExtra = new MessageExtra();
		
		View view = (convertView != null) && (convertView.getTag() != null) ? convertView : mInflater.inflate(R.layout.card_conversation_item, null);
		
		//公司
		TextView company = (TextView) view.findViewById(R.id.company);
		//message
		TextView message = (TextView) view.findViewById(R.id.message);
		//时间
		TextView time = (TextView) view.findViewById(R.id.time);
		//园区
		TextView park = (TextView) view.findViewById(R.id.park);
		//头像
		ImageView head = (ImageView) view.findViewById(R.id.headImage);
		//未读数
		TextView msgCount = (TextView) view.findViewById(R.id.msgCount);
		
		// Any exception while binding is only logged, and the partly filled view is still
		// returned.
		try {
			
			CardMsgItem cardMsgItem = cardMsgList.get(position);
			if (cardMsgItem == null) {
				
				return convertView;
			}
			
			message.setText(Tool.decode(cardMsgItem.getContent()));
			
			time.setText(Tool.getTime(cardMsgItem.getSendTime().longValue()));
			
			String extra = cardMsgItem.getExtra();
			try {
				Type type = new TypeToken<MessageExtra>(){}.getType();
				GsonParser<MessageExtra> gsonParser = new GsonParser<MessageExtra>(type);
				messageExtra = gsonParser.parse(new JsonReader(new StringReader(extra)));
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (InternalException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			com.cyvelix.nt.cards.bean.MessageExtra.MessageUser objuser = messageExtra.getObjuser();
			if (objuser != null) {
				
				String portrait = null;
				// When the current user sent the message, the other party's portrait and company
				// come from the tportrait and tcompany fields; otherwise they come from objuser.
				if (cardMsgItem.getSendId().intValue() == NtContext.getInstance().getUserInfo().getUserId()) {
					
					portrait = messageExtra.getTportrait();
					
					company.setText(messageExtra.getTcompany() + "员工 ");
					
				} else {
					
					portrait = objuser.getPortrait();
					
					company.setText(objuser.getCompany() + "员工 ");
				}
				// Image loading errors are caught here so the unread badge below is still bound.
				try {
					
					Tool.imageLoader(mContext, head, portrait, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Badge rules: 0 or less is hidden, 1 to 99 shows the number, and 100 or more shows
			// "...".
			if (cardMsgItem.getUnreadCount() <= 0) {
				
				msgCount.setVisibility(View.GONE);
			} else if (cardMsgItem.getUnreadCount() <= 99) {
				msgCount.setText(String.valueOf(cardMsgItem.getUnreadCount()));
				msgCount.setVisibility(View.VISIBLE);
			} else {
				String str = "...";
				msgCount.setText(str);
				msgCount.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Position 0 is the header, and items shift down by one, so row 1 reads list index 0.
		return position <= 0 ? getListHeaderView(convertView, parent) : getListItemView(position - 1, convertView, parent);
	}
    
	/**
	 * Keeps the given list reference as it is and redraws every row.
	 */
	public void refresh(List<CardMsgItem> list){
		
		this.cardMsgList = list;
		notifyDataSetChanged();
	}

	public int getSysMessageCount() {
		return sysMessageCount;
	}

	/**
	 * Does not redraw the list; call refresh() or notifyDataSetChanged() for the header badge to
	 * change.
	 */
	public void setSysMessageCount(int sysMessageCount) {
		this.sysMessageCount = sysMessageCount;
	}
}
