/*
 * Binds a list of notifications to list rows and lets the user accept a card exchange from a row.
 * getView shows text only for notifications of type 50 whose content has an object user and a
 * content type of 100 or 101. The accept button appears only for content type 100 with action
 * status 0. Its ExchangeLis calls exchangeCardUser on the shared API with that user's id. A
 * positive Integer reply sets the content type to 101, refreshes the list so the button hides, and
 * writes status 5 to the notification's database row. The list is shared by position between
 * binding and the click handler.
 */
package com.cyvelix.nt.cards.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.NotificationProvider;
import com.cyvelix.nt.entity.Notification;
import com.cyvelix.nt.protocol.NotificationContent;
import com.cyvelix.nt.util.T;

import java.util.List;

public class CardNotificationListAdapter extends BaseAdapter {

	private List<Notification> mNotificationList;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * With a null context every field stays null, so getCount returns 0 and no row is ever bound.
	 */
	public CardNotificationListAdapter(Context context, List<Notification> list) {

		if (context != null) {
			
			mContext = context;
			mInflater = LayoutInflater.from(context);
			mNotificationList = list;
		}
	}

	@Override
	public int getCount() {
		// A null list counts as an empty list rather than failing.
		return mNotificationList == null ? 0 :  mNotificationList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNotificationList == null ? null :  mNotificationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, not the notification's own id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			
			convertView = mInflater.inflate(R.layout.item_cardnotifiaction, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}
		
		Notification notification = null;
		// If the lookup throws, the recycled view is returned exactly as it was last bound.
		try {
			notification = mNotificationList.get(position);
		} catch (Exception e) {
			e.printStackTrace();
			return convertView;
		}
		// These fields are reset before any early return, so a recycled row cannot keep a previous
		// row's button, name or body; header and company are never touched.
		holder.accept.setVisibility(View.GONE);
		holder.nick.setText("");
		holder.park.setVisibility(View.GONE);
		if (notification == null) {
			
			return convertView;
		}
		
		// Any other notification type is shown as a blank row.
		if (notification.getType() != 50) {
			
			return convertView;
		}
		NotificationContent content = (NotificationContent) notification.getData();
		if (content == null) {
			
			return convertView;
		}
		NotificationContent.NotificationItemObjUser itemObjuser = content.getObjuser();
		if (itemObjuser == null) {
			
			return convertView;
		}
		
		// A content type of 100 or 101 passes this check; anything else leaves the row blank.
		if ((content.getType() != 100) && (content.getType() != 101)) {
			
			return convertView;
		}
		
		// After a successful exchange the type becomes 101, so the next bind takes the else branch
		// and hides the button.
		if (content.getType() == 100 && notification.getActionStatus() == 0) {
			
			holder.accept.setVisibility(View.VISIBLE);
			holder.accept.setOnClickListener(new ExchangeLis(position));
		} else {
			
			holder.accept.setVisibility(View.GONE);
		}
		
		// The company, the literal "员工" and the tip are joined in that order, e.g. company "A" and
		// tip "B" give "A员工B".
		holder.nick.setText(itemObjuser.getCompany() + "员工" + content.getTip());
		
		// A null or empty body hides the line instead of showing blank text.
		if (TextUtils.isEmpty(content.getBody())) {
			
			holder.park.setVisibility(View.GONE);
		} else {
			
			holder.park.setVisibility(View.VISIBLE);
			holder.park.setText(content.getBody());
		}
		
		return convertView;
	}
	
	/**
	 * Only the position is kept, and the notification is read again at click time, so the click
	 * acts on whatever item is at that index then.
	 */
	private class ExchangeLis implements View.OnClickListener {
		
		private int position;
		
		ExchangeLis(int position) {
			
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			
			final Notification notification = mNotificationList.get(position);
			if (notification == null) {
				
				return;
			}
			final NotificationContent content = (NotificationContent) notification.getData();
			if (content == null) {
				
				return;
			}
			NotificationContent.NotificationItemObjUser itemObjuser = content.getObjuser();
			if (itemObjuser == null) {
				
				return;
			}
			
			int targetId = itemObjuser.getUserid();
			// A user id of zero or less sends no request and shows no message.
			if (targetId <= 0) {
				
				return;
			}
			
			// The target id goes to the API as a decimal string, e.g. 42 becomes "42".
			NtContext.getInstance().getAlritoApi().exchangeCardUser(String.valueOf(targetId), new AlritoApi.IApiCallback() {

				@Override
				public void onError(int errCode) {
					
					// Every error code produces the same retry message.
					T.showLong(mContext, "交换失败，请重试");
				}

				@Override
				public void onComplete(Object obj) {
					
					// A null or non-Integer result does nothing and shows no message.
					if (obj != null && obj instanceof Integer) {
						
						int ids = (Integer) obj;
						if (ids <= 0) {
							
							T.showLong(mContext, "交换失败");
							return;
						}
						//更新界面
						content.setType(101);
						// The type change takes effect in the UI through notifyDataSetChanged,
						// which rebinds the rows and hides the accept button.
						mNotificationList.get(position).setData(content);
						notifyDataSetChanged();
						
						//更新数据库
						try {
							
							// Exceptions are caught here, so a failed database write still leaves
							// the list showing the exchanged state.
							String whereId = "_id = " + notification.getId();
							ContentValues values = new ContentValues();
							values.put("status", 5);
							mContext.getContentResolver().update(NotificationProvider.CONTENT_URI, values, whereId, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				}
			});
		}
		
	}

	/**
	 * header and company are looked up here but never set by getView.
	 */
	private static class ViewHolder {

		public ImageView header;
		public Button accept;
		public TextView nick;
		public TextView company;
		public TextView park;

		ViewHolder(View view) {

			this.header = (ImageView) view.findViewById(R.id.headImage);
			this.accept = (Button) view.findViewById(R.id.bt_accept);
			this.nick = (TextView) view.findViewById(R.id.nick);
			this.company = (TextView) view.findViewById(R.id.company);
			this.park = (TextView) view.findViewById(R.id.park);
		}
	}
}
