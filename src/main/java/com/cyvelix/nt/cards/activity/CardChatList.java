/*
 * Shows one row per conversation partner from the card message provider, with list position 0
 * reserved for card system notifications. A background AsyncTask picks the newest message for each
 * targetId and counts that conversation's unread rows. Its onPostExecute then swaps the rows into
 * cardMsgList and the adapter. Two content observers are registered in onResume and removed in
 * onPause; each posts LOADTYPE_INIT to the shared handler, so a provider change reloads the list.
 * Tapping position 0 opens CardNotification for a result. Any other position maps to cardMsgList
 * at position minus one and opens UserChatActivity.
 */
package com.cyvelix.nt.cards.activity;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserChatActivity;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.cards.adapter.CardConversationListAdapter;
import com.cyvelix.nt.cards.bean.MessageExtra;
import com.cyvelix.nt.db.CardMsgProvider;
import com.cyvelix.nt.db.NotificationProvider;
import com.cyvelix.nt.protocol.CardMsgItem;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardChatList extends BaseActivity implements
		AdapterView.OnItemClickListener, ITitleBarCallback {

	/**
	 * Only _id is requested, because getCardSystemUnreadMsg needs nothing but the row count.
	 */
	private static final String[] PROJECTION_FROM = new String[] {
		"_id" };

	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private Animation loadingAnim;
	/**
	 * What code for handler; each such message runs loadCardChats once.
	 */
	private static final int LOADTYPE_INIT = 1;
	private ListView listView;
	private CardConversationListAdapter adapter;

	private static final int SELECT_NOTIFICATION_REQUEST = 2;
	private static final int SELECT_NORMALMESSAGE_REQUEST = 3;

	private CommonTitleBar titleBar;
	/**
	 * Field initializers run in order, so cardNotificationHandler is still null when this
	 * observer's constructor hands it to ContentObserver. onChange later posts through the field,
	 * which is assigned by then.
	 */
	private ContentObserver mNotificationObserver = new CardNotificationObserver();
	private Handler cardNotificationHandler = new Handler();

	/**
	 * Same initializer order as above: cardMsgHandler is still null when this observer is built.
	 */
	private ContentObserver mCardMsgObserver = new CardMessageObserver();
	private Handler cardMsgHandler = new Handler();

	/**
	 * Conversation rows in display order. List position p maps to index p - 1, because position 0
	 * is the notification entry. The whole list is replaced on each successful load.
	 */
	private List<CardMsgItem> cardMsgList = new ArrayList<CardMsgItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must precede setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_cardchatlist);

		listView = (ListView) findViewById(R.id.chatlist_lvc);
		titleBar = new CommonTitleBar();
		titleBar.init(this, "我的牌子", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);

		titleBar.setLeftButtonImage(R.drawable.back);

		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);
		// Starts the spinner and queues the first load, so a first start loads once from here and
		// once more from onResume.
		initUI();

		listView.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CardChatList");
		// Reloading on every resume picks up changes made while paused, when neither observer was
		// registered.
		loadCardChats();
		// notifyForDescendants is true, so changes under any child URI of either provider also
		// trigger a reload.
		getContentResolver().registerContentObserver(
				NotificationProvider.CONTENT_URI, true, mNotificationObserver);
		getContentResolver().registerContentObserver(
				CardMsgProvider.CONTENT_URI, true, mCardMsgObserver);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CardChatList");
		getContentResolver().unregisterContentObserver(mNotificationObserver);
		getContentResolver().unregisterContentObserver(mCardMsgObserver);
	}

	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		case 54:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the system notification entry and has no element in cardMsgList.
		if (position == 0) {
			Intent intent = new Intent(CardChatList.this,
					CardNotification.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			startActivityForResult(intent, SELECT_NOTIFICATION_REQUEST);
		} else {
			// 获取选择的对话记录
			CardMsgItem item = cardMsgList.get(position - 1);

			MessageExtra messageExtra = null;
			if (item != null) {
				String extra = item.getExtra();
				try {
					// The TypeToken supplies the Type that GsonParser needs to build a
					// MessageExtra from the JSON text.
					Type type = new TypeToken<MessageExtra>() {
					}.getType();
					GsonParser<MessageExtra> parser = new GsonParser<MessageExtra>(
							type);
					// Parse failures are only logged; messageExtra stays null and the tap does
					// nothing.
					messageExtra = parser.parse(new JsonReader(new StringReader(
							extra)));
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (InternalException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// A missing extra or a missing objuser both end the click with no navigation.
				MessageExtra.MessageUser messageUser = messageExtra != null ? messageExtra.getObjuser() : null;
				if (messageUser != null) {
					// 调用聊天界面，并传送TID
					Intent intent = new Intent(CardChatList.this,
							UserChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("position", position - 1);
					bundle.putString("extra", item.getExtra());
					bundle.putString("targetid", String.valueOf(item.getTargetId()));
					// If the current user sent the newest message, portrait and company come from
					// the extra's tportrait and tcompany. Otherwise they come from objuser.
					if(MyId == item.getSendId().intValue()){
						bundle.putString("tportrait", messageExtra.getTportrait());
						bundle.putString("tcompany", messageExtra.getTcompany());
					} else {
						bundle.putString("tportrait", messageUser.getPortrait());
						bundle.putString("tcompany", messageUser.getCompany());
					}

					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_NOTIFICATION_REQUEST:
			if (resultCode == RESULT_OK && data != null) {
				// resPosition is always 0, so the unread count cleared is that of the first
				// conversation row, and the system badge count is then queried again.
				int resPosition = 0;

				if (cardMsgList != null && cardMsgList.size() > resPosition) {
					CardMsgItem item = cardMsgList.get(resPosition);
					if (item != null) {
						item.setUnreadCount(0);

						if (adapter != null) {
							adapter.setSysMessageCount(getCardSystemUnreadMsg());
							adapter.notifyDataSetChanged();
						}
						// Falls through to super.onActivityResult. The return below skips that
						// call when the list is empty or its first element is null.
						break;
					}
				}
				return;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Created with the activity on the main thread. It funnels reload requests from initUI and
	 * both observers into loadCardChats, so loads always start on the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADTYPE_INIT:
				loadCardChats();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void initUI() {
		// The rotation animation is loaded and given a linear interpolator once; later calls reuse
		// it.
		if (loadingAnim == null) {
			loadingAnim = AnimationUtils.loadAnimation(CardChatList.this,
					R.anim.loading_3);
			LinearInterpolator lin = new LinearInterpolator();
			loadingAnim.setInterpolator(lin);
			if (loadingAnim != null) {
				loadingImage.startAnimation(loadingAnim);
				loadingAnim.startNow();
			}
		} else {
			loadingImage.startAnimation(loadingAnim);
			loadingAnim.startNow();
		}

		listView.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);
		// The load is queued, not run inline, so it starts after onCreate returns.
		handler.obtainMessage(LOADTYPE_INIT).sendToTarget();
	}

	private int getCardSystemUnreadMsg() {
		int count = 0;

		Cursor cursor = null;

		// Counts unread notifications of type 50 or higher for MyId, the same type threshold
		// CardNotification lists. Any exception, including a null cursor, leaves the count at 0.
		String selection = "myid = " + MyId
				+ " and type >= 50 and read = 0";
		try {
			cursor = getContentResolver().query(
					NotificationProvider.CONTENT_URI, PROJECTION_FROM,
					selection, null, null);

			count = cursor.getCount();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return count;
	}

	private void loadCardChats() {
		new AsyncTask<Object, Integer, Object>() {
			@Override
			protected Object doInBackground(Object... params) {

				Cursor cursor = null;
				// The subquery keeps only the largest msgId per targetId, so each partner appears
				// once with the newest message. Example: msgIds 3 and 7 for target 5 and msgId 4
				// for target 9 yield rows 7 and 4.
				String selection = " msgId in(select max(msgId) from cardmsg where myId = "
						+ MyId + " group by targetId)";
				// NewCount is a correlated subquery counting unread rows with the same targetId,
				// so each row carries its conversation's unread total.
				String[] projection = new String[] {
						"_id",
						"(select count(1) from cardmsg a where a.myId = " + MyId
								+ " and a.read = 0 and a.targetId=cardmsg.targetId) NewCount",
						"msgId",
						"targetId",
						"myId",
						"sendId",
						"sendTime",
						"content",
						"extra",
						"read",
						"cardId",
						"cardContent"
				};

				try {

					cursor = getContentResolver().query(
							CardMsgProvider.CONTENT_URI, projection, selection,
							null, null);
					// On any exception null is returned below, and onPostExecute then keeps the
					// previous list and adapter contents.
					return parseCardChatToList(cursor);
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (cursor != null)
						cursor.close();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				// The spinner is cleared and the list shown whether or not the load succeeded.
				if (loadingAnim != null) {
					loadingImage.clearAnimation();
				}
				listView.setVisibility(View.VISIBLE);
				loadingLine.setVisibility(View.GONE);
				if (result != null) {
					cardMsgList = (List<CardMsgItem>) result;

					if (cardMsgList == null)
						cardMsgList = new ArrayList<CardMsgItem>();

					// The first successful load creates and attaches the adapter; later loads hand
					// the new list over through refresh.
					if (adapter == null) {
						adapter = new CardConversationListAdapter(
								CardChatList.this, cardMsgList);
						adapter.setSysMessageCount(getCardSystemUnreadMsg());
						listView.setAdapter(adapter);
					} else {
						adapter.setSysMessageCount(getCardSystemUnreadMsg());
						adapter.refresh(cardMsgList);
					}
				}
			}

		}.execute(new Object());
	}

	/**
	 * Reads from the first row whatever the cursor's position; the caller closes the cursor. Rows
	 * whose targetId, myId or sendId is 0 or less are skipped.
	 */
	private List<CardMsgItem> parseCardChatToList(Cursor cursor) {
		List<CardMsgItem> cardMsgs = new ArrayList<CardMsgItem>();

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			int msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
			int targetId = cursor.getInt(cursor.getColumnIndex("targetId"));
			int myId = cursor.getInt(cursor.getColumnIndex("myId"));
			int newCount = cursor.getInt(cursor.getColumnIndex("NewCount"));
			int sendId = cursor.getInt(cursor.getColumnIndex("sendId"));
			String sendTime = cursor.getString(cursor.getColumnIndex("sendTime"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String extra = cursor.getString(cursor.getColumnIndex("extra"));
			int isRead = cursor.getInt(cursor.getColumnIndex("read"));
			int cardId = cursor.getInt(cursor.getColumnIndex("cardId"));
			String cardContent = cursor.getString(cursor
					.getColumnIndex("cardContent"));

			if (targetId > 0 && myId > 0 && sendId > 0) {

				long createTimeStamp = 0;

				try {
					// sendTime is stored as text. "12345" gives 12345; text that is not a number,
					// and values of 0 or less, leave the timestamp at 0.
					if (Long.valueOf(sendTime) > 0) {
						createTimeStamp = Long.valueOf(sendTime);
					}
				} catch (Exception ex) {
				}

				CardMsgItem bean = new CardMsgItem();
				bean.setMsgId(msgId);
				bean.setTargetId(targetId);
				bean.setMyId(myId);
				bean.setSendId(sendId);
				bean.setSendTime(createTimeStamp);
				bean.setContent(content);
				bean.setCardContent(cardContent);
				bean.setExtra(extra);
				bean.setIsRead(isRead);
				bean.setCardId(cardId);
				bean.setUnreadCount(newCount);
				cardMsgs.add(bean);
			}
			cursor.moveToNext();
		}

		return cardMsgs;
	}

	private class CardNotificationObserver extends ContentObserver {

		public CardNotificationObserver() {
			super(cardNotificationHandler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// The reload is delayed 100 ms and routed through handler. Each change posts its own
			// reload; nothing merges bursts.
			cardNotificationHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.obtainMessage(LOADTYPE_INIT).sendToTarget();
				}
			}, 100L);
		}
	}

	private class CardMessageObserver extends ContentObserver {

		public CardMessageObserver() {
			super(cardMsgHandler);
		}

		@Override
		public void onChange(boolean selfChange) {
			cardMsgHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.obtainMessage(LOADTYPE_INIT).sendToTarget();
				}
			}, 100L);
		}
	}
}
