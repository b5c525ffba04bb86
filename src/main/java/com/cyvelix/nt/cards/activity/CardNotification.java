/*
 * Lists the current user's card system notifications (type 50 or higher), newest _id first, and
 * marks them all read on opening. initUI shows a spinner and starts two independent AsyncTasks:
 * loadChats fills the adapter with Notification beans, and updateNoticeStatus sets read to 1 and
 * marks the card system conversation read. A content observer, registered from onResume to
 * onPause, reruns loadChats 100 ms after any provider change. A tap reads the row's objuser id and
 * either fetches the card user and opens CardsInfo or opens UserInformation.
 */
package com.cyvelix.nt.cards.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.cards.adapter.CardNotificationListAdapter;
import com.cyvelix.nt.cards.bean.CardUser;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.NotificationProvider;
import com.cyvelix.nt.entity.Notification;
import com.cyvelix.nt.protocol.NotificationContent;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

public class CardNotification extends BaseActivity implements ITitleBarCallback {

	private ListView lvNotification;
	private List<Notification> cardNotificationList;
	private CommonTitleBar titleBar;

	/**
	 * Columns read by loadChats; _id also sets the sort order.
	 */
	private static final String[] PROJECTION_FROM = new String[] {
			"_id", "type",
			"createtime",
			"data",
			"read",
			"status" };

	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private Animation loadingAnim;
	private CardNotificationListAdapter adapter;

	/**
	 * Field initializers run in order, so notificationHandler is still null when this observer's
	 * constructor hands it to ContentObserver.
	 */
	private ContentObserver mNotificationObserver = new NotificationObserver();
	private Handler notificationHandler = new Handler();

	private ProcessingDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_cardnotification);

		titleBar = new CommonTitleBar();
		titleBar.init(this, "我的牌子", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);

		titleBar.setLeftButtonImage(R.drawable.back);

		lvNotification = (ListView) findViewById(R.id.lv_notification);

		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);

		initUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getContentResolver().registerContentObserver(
				NotificationProvider.CONTENT_URI, true, mNotificationObserver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getContentResolver().unregisterContentObserver(mNotificationObserver);
	}

	private void initUI() {

		if (loadingAnim == null) {
			loadingAnim = AnimationUtils.loadAnimation(CardNotification.this,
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

		lvNotification.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);
		// loadChats and updateNoticeStatus run as separate tasks with no set order, so the first
		// list may show read flags from before or after the update.
		loadChats();

		updateNoticeStatus();
	}

	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		case 54:
			finish();
			break;
		}
	}

	private void updateNoticeStatus() {

		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... arg0) {

				try {

					// Same filter as loadChats, with no condition on read, so every card
					// notification of this user is set to read.
					String selection = "myid = " + MyId
							+ " and type >= 50 ";

					ContentValues values = new ContentValues();
					values.put("read", 1);
					getContentResolver().update(
							NotificationProvider.CONTENT_URI, values,
							selection, null);

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// 更新未读卡牌联系人的消息
				try {
					// Has its own try, so it still runs when the provider update failed.
					NtContext.getInstance().markCardSysConversationReaded();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				return null;
			}
		}.execute();
	}

	private void loadChats() {
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {

				// kept across rows: a row whose time cannot be parsed reuses the previous value
				long createtimestamp = 0;

				List<Notification> list = new ArrayList<Notification>();

				Cursor cursor = null;

				// Descending _id puts the most recently inserted rows first.
				String orderBy = "_id DESC";

				String selection = "myid = "
						+ MyId + " and type >= 50 ";

				try {

					cursor = getContentResolver().query(
							NotificationProvider.CONTENT_URI, PROJECTION_FROM,
							selection, null, orderBy);

					// Any exception stops reading, and the rows built so far are still returned,
					// so onPostExecute always gets a list.
					cursor.moveToFirst();

					while (!cursor.isAfterLast()) {
						int id = cursor.getInt(cursor
								.getColumnIndex("_id"));
						int type = cursor.getInt(cursor
								.getColumnIndex("type"));
						int deliveryStatus = cursor
								.getInt(cursor
										.getColumnIndex("read"));
						int actionStatus = cursor
								.getInt(cursor
										.getColumnIndex("status"));
						String createTime = cursor
								.getString(cursor
										.getColumnIndex("createtime"));
						String data = cursor
								.getString(cursor
										.getColumnIndex("data"));

						try {
							// Numeric text above 0 is used directly, and other text goes through
							// Tool.getTimestamp. A numeric value of 0 or less throws nothing and
							// also leaves createtimestamp unchanged.
							if (Long.valueOf(createTime) > 0) {
								createtimestamp = Long.valueOf(createTime);
							}
						} catch (Exception ex) {
							try {
								createtimestamp = Tool.getTimestamp(createTime);
							} catch (Exception iex) {
								iex.printStackTrace();
							}
						}

						Notification bean = new Notification();
						bean.setId(id);
						bean.setType(type);
						bean.setDeliveryStatus(deliveryStatus);
						bean.setActionStatus(actionStatus);
						bean.setCreatetime(createtimestamp);
						bean.setData(data);
						list.add(bean);
						cursor.moveToNext();
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (cursor != null)
						cursor.close();
				}
				return list;
			}

			@Override
			protected void onPostExecute(Object result) {
				if (loadingAnim != null) {
					loadingImage.clearAnimation();
				}
				lvNotification.setVisibility(View.VISIBLE);
				loadingLine.setVisibility(View.GONE);

				// The first load keeps the returned list. Later loads clear and refill that same
				// instance, because the adapter holds this reference and notifyDataSetChanged
				// alone redraws it.
				if (cardNotificationList == null)
					cardNotificationList = (List<Notification>) result;
				else {
					cardNotificationList.clear();
					cardNotificationList.addAll((List<Notification>) result);
				}

				if (adapter == null) {
					adapter = new CardNotificationListAdapter(
							CardNotification.this, cardNotificationList);
					lvNotification.setAdapter(adapter);
					// The click listener is attached only once, together with the first adapter.
					lvNotification.setOnItemClickListener(itemClis);
				} else {
					adapter.notifyDataSetChanged();
				}
			}

		}.execute();
	}

	private class NotificationObserver extends ContentObserver {

		public NotificationObserver() {
			super(notificationHandler);
		}

		@Override
		public void onChange(boolean selfChange) {
			// After a 100 ms delay on notificationHandler, each change starts a full reload.
			notificationHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadChats();
				}
			}, 100L);
		}
	}

	private AdapterView.OnItemClickListener itemClis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		    // position indexes cardNotificationList directly, because this list has no leading
		    // entry, unlike CardChatList.
		    Notification item = cardNotificationList.get(position);
            if(item != null) {
                NotificationContent itemData = (NotificationContent) item.getData();
                if(itemData != null) {
                  NotificationContent.NotificationItemObjUser itemObjUser = itemData.getObjuser();
                  if(itemObjUser != null) {
                    int objUserId = 0;
                    if(itemData.getObjuser() != null)
                        objUserId = itemData.getObjuser().getUserid();

                    // Only positive user ids act. Content type 100 fetches the card user and type
                    // 101 opens UserInformation with the int extra userId; other types are
                    // ignored.
                    if(objUserId > 0) {
                        if(itemData.getType() == 100)
                            loadCardUser(String.valueOf(objUserId), view);
                        else if(itemData.getType() == 101){
                            Intent intent = new Intent(CardNotification.this, UserInformation.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("userId", objUserId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                  } 
                }
            }
		}
	};

	private void loadCardUser(String userId, final View view){
		// Without a connection a toast is shown and no request is sent.
		if (!NetUtil.isConnnected(this)) {
			T.showLong(this, "网络无法连接，请检查网络。。。");
		} else {
			pDialog = new ProcessingDialog(this);
			pDialog.setMessage("正在获取此用户信息");
			// The list stays disabled until the request answers, which blocks repeated
			// requests. Both callbacks restore it.
			lvNotification.setEnabled(false);
			NtContext.getInstance().getAlritoApi()
					.getCardUser(userId, new AlritoApi.IApiCallback() {
						@Override
						public void onError(int errorCode) { // 失败
							if(pDialog != null)
								pDialog.dismiss();
							T.showLong(CardNotification.this, "无法获取用户信息");
							lvNotification.setEnabled(true);
						}

						@Override
						public void onComplete(Object object)
						{
							lvNotification.setEnabled(true);
							if(pDialog != null)
								pDialog.dismiss();
							
							// A null result shows the same error toast as onError. CardsInfo
							// receives the id under the extra name userid, not userId.
							CardUser carduser = ((CardUser) object);
							if(carduser != null){
								Intent intent = new Intent(CardNotification.this,com.cyvelix.nt.cards.activity.CardsInfo.class);
								intent.putExtra("userid", carduser.getUserid());
								startActivity(intent);
							}else{
								T.showLong(CardNotification.this, "无法获取用户信息");
							}
						}
					});
		}
	}
}
