/*
 * Process-wide singleton that holds the logged-in user, the AlritoApi instance and the IM hookup.
 * init must run first: it keeps the application Context, builds the API and restores the user from
 * the "result" JSON saved in SharedPreferences. persistenceUserInfo and load both go through fill,
 * which builds the basic and auth UserInfo and the IM token from that JSON. saveMessage writes
 * incoming IM messages into the notification and card message providers. The unread counters query
 * those same tables filtered by the current user id, so they return 0 until a user is loaded.
 */
package com.cyvelix.nt.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.cyvelix.nt.CardMessage;
import com.cyvelix.nt.db.CardMsgProvider;
import com.cyvelix.nt.db.NotificationProvider;
import com.cyvelix.nt.entity.ChatInfoItem;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.protocol.NotificationItem;
import com.cyvelix.nt.util.Tool;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用上下文：当前登录用户（保存在 SharedPreferences，重启后仍在）、接口对象 AlritoApi 和 IM 消息。
 * 收到的系统通知写入 NotificationProvider，牌子聊天消息写入 CardMsgProvider，未读数从这两张表统计。
 */
public class NtContext {
	/**
	 * SharedPreferences file; it holds only the raw result object, which fill rebuilds into the
	 * user on every start.
	 */
	private static final String PREFS = "nt_user";
	/** GetUserInfo / Login 返回的 result（basic、auth） */
	private static final String KEY_RESULT = "result";

	/**
	 * Created eagerly; mContext and mAlritoApi stay null until init runs.
	 */
	private static NtContext mThis = new NtContext();

	private Context mContext;
	private AlritoApi mAlritoApi;
	private UserInfo mUserInfo;
	private UserInfo mUserAuthInfo;
	/**
	 * Taken from basic.imToken and cleared together with the user.
	 */
	private String mImToken;

	private NtContext() {
	}

	public static NtContext getInstance() {
		return mThis;
	}

	/**
	 * 应用启动时调用：创建 AlritoApi，读入上次保存的用户
	 */
	public void init(Context context) {
		mContext = context.getApplicationContext();
		mAlritoApi = new AlritoApi(mContext);
		load(mContext);
	}

	public AlritoApi getAlritoApi() {
		return mAlritoApi;
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	/**
	 * 认证信息（userId、userName、companyName、position、workNumber），登录后与 getUserInfo 同一个用户 id
	 */
	public UserInfo getUserAuthInfo() {
		return mUserAuthInfo;
	}

	public boolean isLogin(Context context) {
		// While no user is in memory the saved JSON is read again, so after logout this stays
		// false until a new login is saved. A user with id 0 or below also counts as logged out.
		if (mUserInfo == null) {
			load(context);
		}
		return mUserInfo != null && mUserInfo.getUserId() > 0;
	}

	/**
	 * 保存登录/用户资料接口的完整返回 {resultcode, result:{basic:{..}, auth:{..}}}，成功返回 true
	 */
	public boolean persistenceUserInfo(Context context, JSONObject response) {
		JSONObject result = response.optJSONObject("result");
		// The fields are filled in memory before the write, so on success memory matches what is
		// saved. Without "basic" nothing changes and nothing is written.
		if (result == null || !fill(result)) {
			return false;
		}
		// commit writes synchronously, so the user is on disk when this returns true.
		prefs(context).edit().putString(KEY_RESULT, result.toString()).commit();
		return true;
	}

	/**
	 * 退出登录：清除保存的用户
	 */
	public void logout(Context context) {
		prefs(context).edit().remove(KEY_RESULT).commit();
		mUserInfo = null;
		mUserAuthInfo = null;
		mImToken = null;
	}

	private SharedPreferences prefs(Context context) {
		// The application context is used so that any Context reaches the same prefs file.
		return context.getApplicationContext().getSharedPreferences(PREFS,
				Context.MODE_PRIVATE);
	}

	private void load(Context context) {
		String saved = prefs(context).getString(KEY_RESULT, null);
		// No saved JSON clears all three fields, as after logout.
		if (saved == null) {
			mUserInfo = null;
			mUserAuthInfo = null;
			mImToken = null;
			return;
		}
		try {
			// A corrupt saved string is only logged, and the in-memory fields keep their previous
			// values.
			fill(new JSONObject(saved));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false only when "basic" is absent. Any other missing field becomes optInt's 0 or
	 * optString's empty string before decoding.
	 */
	private boolean fill(JSONObject result) {
		JSONObject basic = result.optJSONObject("basic");
		if (basic == null) {
			return false;
		}
		UserInfo user = new UserInfo();
		user.setUserId(basic.optInt("userId"));
		user.setState(basic.optInt("state"));
		user.setNickName(Tool.decode(basic.optString("nickName")));
		user.setPortrait(basic.optString("portrait"));
		user.setUserName(Tool.decode(basic.optString("userName")));
		user.setUserEmail(Tool.decode(basic.optString("userEmail")));
		user.setUserPhone(basic.optString("userPhone"));
		user.setGenderId(basic.optInt("genderId"));
		user.setMembershipNumber(basic.optString("membershipNumber"));
		user.setPosition(Tool.decode(basic.optString("position")));
		user.setSignature(Tool.decode(basic.optString("signature")));
		user.setCompanyId(basic.optInt("companyId"));
		user.setCompanyName(Tool.decode(basic.optString("companyName")));
		user.setCompanyAddressId(basic.optInt("companyAddressId"));
		user.setCompanyAddress(Tool.decode(basic.optString("companyAddress")));
		user.setAreaId(basic.optInt("areaId"));
		user.setAreaName(Tool.decode(basic.optString("areaName")));
		user.setAuthed(basic.optInt("authed"));
		user.setAuthType(basic.optInt("authType"));
		user.setContactsUploaded(basic.optInt("contactsUploaded"));
		user.setRegVeribyCode(basic.optString("regVeribyCode"));
		user.setAppBackground(basic.optString("appBackground"));
		user.setCardPortrait(basic.optString("cardPortrait"));
		user.setContact1(Tool.decode(basic.optString("contact1")));
		user.setContact2(Tool.decode(basic.optString("contact2")));
		user.setContact3(Tool.decode(basic.optString("contact3")));

		// 没有 auth 时用 basic 中的同名字段
		JSONObject auth = result.optJSONObject("auth");
		if (auth == null) {
			auth = basic;
		}
		UserInfo authInfo = new UserInfo();
		// The auth id falls back to the basic id, and any value of 0 or below is replaced by it,
		// so both objects share one id. Example: auth userId 0 with basic userId 42 gives authInfo
		// id 42.
		authInfo.setUserId(auth.optInt("userId", user.getUserId()));
		if (authInfo.getUserId() <= 0) {
			authInfo.setUserId(user.getUserId());
		}
		authInfo.setUserName(Tool.decode(auth.optString("userName")));
		authInfo.setCompanyName(Tool.decode(auth.optString("companyName")));
		authInfo.setPosition(Tool.decode(auth.optString("position")));
		authInfo.setWorkNumber(Tool.decode(auth.optString("workNumber")));
		// The work number comes from auth, or from basic when auth is missing, and is copied onto
		// the main user.
		user.setWorkNumber(authInfo.getWorkNumber());

		// Both objects are assigned only after they are fully built.
		mUserInfo = user;
		mUserAuthInfo = authInfo;
		mImToken = basic.optString("imToken");
		return true;
	}

	/**
	 * 连接 IM：令牌为用户资料中的 imToken，没有时用用户 id
	 */
	public void IM_Login(RongIMClient.ConnectCallback callback) {
		String token = mImToken;
		// Example: an empty imToken with user 42 connects with token "42"; with neither a token
		// nor a user, the token stays null.
		if ((token == null || token.length() == 0) && mUserInfo != null) {
			token = String.valueOf(mUserInfo.getUserId());
		}
		RongIM.connect(token, callback);
	}

	/**
	 * 开始接收 IM 消息：系统号(6)和牌子系统号(7)的通知写入 NotificationProvider，其他人的牌子消息写入 CardMsgProvider
	 */
	public void receiveMessage() {
		// Without a RongIM instance no listener is set, and messages are not stored until this is
		// called again.
		if (RongIM.getInstance() == null) {
			return;
		}
		RongIM.getInstance().getRongIMClient().setOnReceiveMessageListener(
				new RongIMClient.OnReceiveMessageListener() {
					@Override
					public void onReceived(RongIMClient.Message message, int left) {
						saveMessage(message);
					}
				});
	}

	private void saveMessage(RongIMClient.Message message) {
		// Messages that arrive with no user loaded are dropped, because every row is keyed by the
		// user id.
		if (mUserInfo == null) {
			return;
		}
		int myId = mUserInfo.getUserId();
		String sender = message.getSenderUserId();
		if (ServerFinals.SYSTEM_USERID.equals(sender)
				|| ServerFinals.CARDSYSTEM_USERID.equals(sender)) {
			NotificationItem item = mAlritoApi.getNotifyMessage(message);
			// A message getNotifyMessage cannot turn into an item is neither stored nor broadcast.
			if (item == null) {
				return;
			}
			ContentValues cv = new ContentValues();
			cv.put("myid", myId);
			cv.put("type", item.getType());
			// 秒
			cv.put("createtime", String.valueOf(sentTime(message) / 1000L));
			cv.put("data", item.getNtdata());
			cv.put("read", 0);
			cv.put("status", 0);
			mContext.getContentResolver().insert(NotificationProvider.CONTENT_URI, cv);
		} else if (message.getContent() instanceof CardMessage) {
			CardMessage card = (CardMessage) message.getContent();
			int cardId = 0;
			try {
				// An extra that is not JSON leaves cardId at 0, and the message is still stored.
				cardId = new JSONObject(card.getExtra()).optInt("cardId");
			} catch (Exception e) {
				e.printStackTrace();
			}
			ContentValues cv = new ContentValues();
			cv.put("msgId", message.getMessageId());
			// targetId and sendId both hold the sender, so a card conversation row is keyed by the
			// other party.
			cv.put("targetId", sender);
			cv.put("myId", myId);
			cv.put("cardId", cardId);
			cv.put("sendId", sender);
			cv.put("sendTime", sentTime(message));
			cv.put("content", card.getContent());
			cv.put("extra", card.getExtra());
			cv.put("read", 0);
			mContext.getContentResolver().bulkInsert(CardMsgProvider.CONTENT_URI,
					new ContentValues[] { cv });
		} else {
			// All other messages stay only in the IM library and trigger no broadcast.
			return;
		}
		// 未读数变了：牌子页和主页刷新角标
		mContext.sendBroadcast(new Intent("NT_IM_CARDMSG_COUNT"));
	}

	private static long sentTime(RongIMClient.Message message) {
		// Falls back to the current time when the IM message carries no sent time. The value is in
		// milliseconds; the notification row divides it to seconds and the card row keeps it.
		return message.getSentTime() > 0 ? message.getSentTime() : System
				.currentTimeMillis();
	}

	/**
	 * 消息页的会话列表。系统号的会话显示在列表头，牌子会话在牌子聊天列表中，这里不列出
	 */
	public List<ChatInfoItem> getConversations() {
		List<ChatInfoItem> list = new ArrayList<ChatInfoItem>();
		if (RongIM.getInstance() == null) {
			return list;
		}
		for (RongIMClient.Conversation c : RongIM.getInstance().getRongIMClient()
				.getConversationList()) {
			String targetId = c.getTargetId();
			// Conversations with either system id, and those whose latest message is a card, are
			// left out.
			if (ServerFinals.SYSTEM_USERID.equals(targetId)
					|| ServerFinals.CARDSYSTEM_USERID.equals(targetId)
					|| c.getLatestMessage() instanceof CardMessage) {
				continue;
			}
			ChatInfoItem item = new ChatInfoItem();
			item.targetId = targetId;
			item.senderId = c.getSenderUserId();
			// The nickname is just the target id; no profile lookup is made here.
			item.senderNickName = targetId;
			item.id = c.getLatestMessageId();
			item.message = messageText(c.getLatestMessage());
			item.date = c.getSentTime();
			item.dateShow = Tool.getChatTime(mContext, item.date);
			item.unreadCount = c.getUnreadMessageCount();
			item.type = ChatInfoItem.TEXT_MSG;
			list.add(item);
		}
		return list;
	}

	/** 消息内容 JSON 中的 content，不是 JSON 时为整段文字 */
	private static String messageText(RongIMClient.MessageContent content) {
		// The encoded bytes are decoded with the platform default charset.
		String text = new String(content.encode());
		try {
			return new JSONObject(text).optString("content", text);
		} catch (Exception e) {
			return text;
		}
	}

	/**
	 * 未读系统通知数（type 小于 50）
	 */
	public int getSystemUnreadMsg() {
		return count(NotificationProvider.CONTENT_URI,
				"myid = ? and type < 50 and read = 0");
	}

	/**
	 * 牌子未读数：未读的牌子通知（type 50 及以上）加未读的牌子聊天消息
	 */
	public int getCardUnreadCount() {
		// Example: 2 unread card notifications of type 50 or more plus 3 unread card chat rows
		// give 5. Types below 50 count only toward getSystemUnreadMsg.
		return count(NotificationProvider.CONTENT_URI,
				"myid = ? and type >= 50 and read = 0")
				+ count(CardMsgProvider.CONTENT_URI, "myId = ? and read = 0");
	}

	/**
	 * Fetches only _id with the user id bound to the single ? in the selection and counts the
	 * rows. No user, a null cursor or any exception gives 0, and the cursor is always closed.
	 */
	private int count(Uri uri, String selection) {
		if (mUserInfo == null) {
			return 0;
		}
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(uri, new String[] { "_id" },
					selection, new String[] { String.valueOf(mUserInfo.getUserId()) }, null);
			return cursor == null ? 0 : cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 清除系统号会话的 IM 未读数
	 */
	public void markSysConversationReaded() {
		clearUnread(ServerFinals.SYSTEM_USERID);
	}

	/**
	 * 清除牌子系统号会话的 IM 未读数
	 */
	public void markCardSysConversationReaded() {
		clearUnread(ServerFinals.CARDSYSTEM_USERID);
	}

	/**
	 * 清除与该用户的牌子会话的 IM 未读数
	 */
	public void markCardSysConversationReaded(String targetUserId) {
		clearUnread(targetUserId);
	}

	private void clearUnread(String targetId) {
		// Only the IM library's unread status changes; the read column in the local tables, and so
		// the local counts, stay as they are.
		if (RongIM.getInstance() != null) {
			RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(
					RongIMClient.ConversationType.PRIVATE, targetId);
		}
	}
}
