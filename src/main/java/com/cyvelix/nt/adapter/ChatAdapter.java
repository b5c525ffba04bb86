/*
 * Binds chat messages to list rows. A message whose sender id equals the signed-in user's id gets
 * a right-hand layout, and any other message gets a left-hand one. Each row's text is decoded from
 * the message content, and the avatar URL comes from a JSON extra parsed into MessageExtra.
 * Tapping the avatar opens either the card settings screen or the sender's card info. refresh
 * replaces the data and redraws.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.cards.activity.CardsInfo;
import com.cyvelix.nt.cards.activity.CardsSetting;
import com.cyvelix.nt.cards.bean.CardUser;
import com.cyvelix.nt.cards.bean.MessageExtra;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.CardMsgItem;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CardMsgItem> messages;
	private Context mContext;
	/**
	 * Signed-in user's id, read once at construction. It is 0 when NtContext or its user info is
	 * missing, and a message counts as sent only when its sendId equals this value.
	 */
	private int myId;
	public ChatAdapter(Context ctx, List<CardMsgItem> messageList){
		this.messages = messageList;
		this.mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		if(NtContext.getInstance() != null && NtContext.getInstance().getUserInfo() != null){
			myId = NtContext.getInstance().getUserInfo().getUserId();
		}else{
			myId = 0;
		}
		

	}
	
	private static class ViewHolder{
		public ImageView avatar;
		public TextView content;
		public TextView time;
		ViewHolder(View v){
			this.avatar = (ImageView) v.findViewById(R.id.chat_item_me_pic);
			this.content = (TextView) v.findViewById(R.id.chat_msg_content);
			this.time = (TextView) v.findViewById(R.id.chat_item_me_time);
		}
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CardMsgItem message = messages.get(position);
		// The empty MessageExtra is the fallback. If parsing the extra JSON throws one of the
		// caught exceptions, this object is kept, so its objuser may be null.
		MessageExtra messageExtra = new MessageExtra();
		String content = Tool.decode(message.getContent());
		try {
			Type type = new TypeToken<MessageExtra>() {
			}.getType();
			GsonParser<MessageExtra> parser = new GsonParser<MessageExtra>(type);
			messageExtra = parser.parse(new JsonReader(new StringReader(message
					.getExtra())));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (InternalException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		MessageExtra.MessageUser messageUser = messageExtra.getObjuser();
		boolean isSent = false;
		// Example: with myId 42, a message with sendId 42 is drawn on the right and any other
		// sendId on the left.
		if (message.getSendId() == myId) {
			isSent = true;
		} else {
			isSent = false;
		}
		ViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			// The holder is stored under the ic_link key, so it has to be read back with that same
			// key rather than through the plain tag.
			holder = (ViewHolder) convertView.getTag(R.drawable.ic_link);
		}else{
			if (isSent) {
				convertView = mInflater.inflate(R.layout.item_chat_right, parent, false);
			}else{
				convertView = mInflater.inflate(R.layout.item_chat_left, null);
			}
			holder = new ViewHolder(convertView);
			convertView.setTag(R.drawable.ic_link, holder);
			convertView.setTag(R.string.app_name, R.drawable.ic_link);
		}
		holder.content.setText(content);
		Date today = new Date();
		long time = today.getTime();
		holder.time.setVisibility(View.VISIBLE);
		// A sendTime of 0 or below falls back to the current time, so such rows show now rather
		// than the epoch.
		holder.time.setText((message.getSendTime() > 0) ? Tool.getChatTime(
				null, message.getSendTime()) : Tool.getChatTime(null, time));
		// The catch-all also covers a null messageUser when the extra failed to parse. In that
		// case the avatar is left as the layout or the recycled row had it.
		try {
			Tool.imageLoader(this.mContext, holder.avatar,
					messageUser.getPortrait(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.avatar.setOnClickListener(new View.OnClickListener() {
			// The sender check is taken from the final message when the row is bound, so each
			// listener keeps the choice for the message it was bound to.
			boolean isSent = (message.getSendId() == myId);
			@Override
			public void onClick(View v) {
				if (isSent) {
					Intent intent = new Intent(mContext, CardsSetting.class);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,CardsInfo.class);		
					Bundle myBundle = new Bundle();
					// CardsInfo receives the sender id as a string extra under the key userid.
					myBundle.putString("userid",String.valueOf(message.getSendId()));
					intent.putExtras(myBundle);
					mContext.startActivity(intent);
				}				
			}
		});

		return convertView;
	}

	/**
	 * Looks up a user's card through the API before opening CardsInfo. Without a network
	 * connection it only shows a toast and returns. The view is made unclickable for the whole
	 * request and clickable again in both callbacks, so repeated taps cannot start overlapping
	 * lookups.
	 */
	private void loadCardUser(String userid, final View view) {
		if (!NetUtil.isConnnected(mContext)) {
			T.showLong(mContext,
					"网络无法连接，请检查网络。。。");
			return;
		}
		view.setClickable(false);
		NtContext.getInstance().getAlritoApi()
				.getCardUser(userid, new AlritoApi.IApiCallback() {
					@Override
					public void onError(int statusCode) {
						T.showLong(mContext, "无法获取用户信息");
						view.setClickable(true);
					}

					@Override
					public void onComplete(Object data) {
						view.setClickable(true);
						// A null result is reported with the same toast as an error status.
						CardUser carduser = (CardUser) data;
						if (carduser != null) {
							Intent intent = new Intent(mContext,
									CardsInfo.class);
							intent.putExtra("userid",
									String.valueOf(carduser.getUserid()));
							mContext.startActivity(intent);
						} else {
							T.showLong(mContext, "无法获取用户信息");
						}

					}
				});
	}
	/**
	 * When a list already exists, it is cleared and refilled in place, so the list passed to the
	 * constructor changes too. Otherwise the new list is adopted by reference.
	 */
	public void refresh(List<CardMsgItem> list) {
		if (this.messages != null) {			
			this.messages.clear();
			this.messages.addAll(list);
		} else {
			this.messages = list;
		}
		notifyDataSetChanged();
	}
}
