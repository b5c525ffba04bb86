// Stand-in for the RongCloud IM SDK's io.rong.imlib.RongIMClient: an in-memory chat client on this machine.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话和未读数都保存在内存里。远端（服务器通知、对方的回复）发来的消息只经
 * {@link #receiveFromRemote(Message)} 进入；回调都在主线程执行。
 */
public class RongIMClient {

	private static final String TAG = "RongIMClient";

	public enum ConversationType {
		PRIVATE
	}

	public static class UserInfo {
	}

	/** 消息内容；子类须带 {@link MessageTag} 并经 registerMessageType 注册。 */
	public static abstract class MessageContent {
		public abstract byte[] encode();
	}

	public static class Message {
		private ConversationType conversationType;
		private String targetId;
		private String senderUserId;
		private MessageContent content;
		private int messageId;
		private long sentTime;
		private long receivedTime;

		public Message(ConversationType conversationType, String targetId, String senderUserId,
				MessageContent content) {
			this.conversationType = conversationType;
			this.targetId = targetId;
			this.senderUserId = senderUserId;
			this.content = content;
		}

		public ConversationType getConversationType() {
			return conversationType;
		}

		public String getTargetId() {
			return targetId;
		}

		public String getSenderUserId() {
			return senderUserId;
		}

		public MessageContent getContent() {
			return content;
		}

		public int getMessageId() {
			return messageId;
		}

		public long getSentTime() {
			return sentTime;
		}

		public void setSentTime(long sentTime) {
			this.sentTime = sentTime;
		}

		public long getReceivedTime() {
			return receivedTime;
		}
	}

	public static class Conversation {
		private final ConversationType conversationType;
		private final String targetId;
		private final List<Message> messages = new ArrayList<Message>();
		private int unreadMessageCount;

		Conversation(ConversationType conversationType, String targetId) {
			this.conversationType = conversationType;
			this.targetId = targetId;
		}

		public ConversationType getConversationType() {
			return conversationType;
		}

		public String getTargetId() {
			return targetId;
		}

		public int getUnreadMessageCount() {
			return unreadMessageCount;
		}

		private Message latest() {
			return messages.get(messages.size() - 1);
		}

		public MessageContent getLatestMessage() {
			return latest().getContent();
		}

		public int getLatestMessageId() {
			return latest().getMessageId();
		}

		public String getSenderUserId() {
			return latest().getSenderUserId();
		}

		public long getSentTime() {
			return latest().getSentTime();
		}

		public long getReceivedTime() {
			return latest().getReceivedTime();
		}
	}

	public interface ConnectCallback {
		enum ErrorCode {
			UNKNOWN, TOKEN_INCORRECT
		}

		void onSuccess(String userId);

		void onError(ErrorCode errorCode);
	}

	public interface SendMessageCallback {
		enum ErrorCode {
			UNKNOWN, NOT_CONNECTED
		}

		void onSuccess(int messageId);

		void onProgress(int messageId, int percent);

		void onError(int messageId, ErrorCode errorCode);
	}

	public interface OnReceiveMessageListener {
		/** left：同一批里还有几条随后到达 */
		void onReceived(Message message, int left);
	}

	private static volatile RongIMClient sClient = new RongIMClient();

	private final Map<Class<? extends MessageContent>, MessageTag> types = new HashMap<Class<? extends MessageContent>, MessageTag>();
	private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
	/** 未连接时到达的消息，连接成功后再投递 */
	private final List<Message> offline = new ArrayList<Message>();
	private String currentUserId;
	/** 会话属于哪个用户 */
	private String owner;
	private int lastMessageId;
	private volatile OnReceiveMessageListener receiveListener;

	/** 换一个空的客户端（应用启动时由 RongIM.init 调用）。 */
	public static void init() {
		// Everything stored is lost on each call, since all state lives in memory here, whereas
		// the RongCloud SDK keeps message history in a local database.
		sClient = new RongIMClient();
	}

	public static RongIMClient getInstance() {
		return sClient;
	}

	public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
		MessageTag tag = type.getAnnotation(MessageTag.class);
		if (tag == null)
			throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
		synchronized (sClient) {
			sClient.types.put(type, tag);
		}
	}

	/**
	 * 远端发来一条消息，如同从网络到达：服务器的通知（发送者为系统号）或对方用户的回复。
	 * 单聊消息归入发送者的会话；未连接时先留着，连接成功后再投递给接收监听。
	 */
	public static void receiveFromRemote(Message message) {
		sClient.receive(message);
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** token 即用户 id，或 "用户id:其他"。 */
	public void connect(String token, final ConnectCallback callback) {
		if (token == null || token.length() == 0) {
			post(() -> callback.onError(ConnectCallback.ErrorCode.TOKEN_INCORRECT));
			return;
		}
		// No server is contacted here: the user id is read straight from the token, whereas the
		// RongCloud SDK sends the token to its server, which checks it and returns the id.
		int sep = token.indexOf(':');
		final String userId = sep < 0 ? token : token.substring(0, sep);
		List<Message> waiting;
		synchronized (this) {
			if (!userId.equals(owner))
				conversations.clear();
			owner = userId;
			currentUserId = userId;
			waiting = new ArrayList<Message>(offline);
			offline.clear();
			for (Message m : waiting)
				store(m, true);
		}
		post(() -> callback.onSuccess(userId));
		for (int i = 0; i < waiting.size(); i++)
			dispatch(waiting.get(i), waiting.size() - 1 - i);
	}

	public synchronized void disconnect() {
		currentUserId = null;
	}

	public synchronized String getCurrentUserId() {
		return currentUserId;
	}

	public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		receiveListener = listener;
	}

	public Message sendMessage(ConversationType type, String targetId, MessageContent content,
			final SendMessageCallback callback) {
		final Message message = new Message(type, targetId, null, content);
		final SendMessageCallback.ErrorCode error;
		synchronized (this) {
			message.senderUserId = currentUserId;
			message.messageId = ++lastMessageId;
			message.sentTime = System.currentTimeMillis();
			if (currentUserId == null) {
				error = SendMessageCallback.ErrorCode.NOT_CONNECTED;
			} else if (!types.containsKey(content.getClass())) {
				error = SendMessageCallback.ErrorCode.UNKNOWN;
			} else {
				error = null;
				// The message is only stored locally and no recipient receives it, unlike the
				// RongCloud SDK, which delivers it through its server.
				store(message, false);
			}
		}
		if (callback != null) {
			if (error == null)
				post(() -> callback.onSuccess(message.messageId));
			else
				post(() -> callback.onError(message.messageId, error));
		}
		return message;
	}

	private void receive(Message message) {
		synchronized (this) {
			if (!types.containsKey(message.content.getClass())) {
				Log.w(TAG, "dropped a message of unregistered type " + message.content.getClass().getName());
				return;
			}
			message.targetId = message.senderUserId;
			message.messageId = ++lastMessageId;
			message.receivedTime = System.currentTimeMillis();
			if (message.sentTime == 0)
				message.sentTime = message.receivedTime;
			if (currentUserId == null) {
				offline.add(message);
				return;
			}
			store(message, true);
		}
		dispatch(message, 0);
	}

	private void store(Message message, boolean incoming) {
		int flag = types.get(message.content.getClass()).flag();
		if ((flag & MessageTag.ISPERSISTED) == 0)
			return;
		String key = message.conversationType + ":" + message.targetId;
		Conversation c = conversations.get(key);
		if (c == null) {
			c = new Conversation(message.conversationType, message.targetId);
			conversations.put(key, c);
		}
		c.messages.add(message);
		if (incoming && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED)
			c.unreadMessageCount++;
	}

	private void dispatch(final Message message, final int left) {
		post(() -> {
			OnReceiveMessageListener l = receiveListener;
			if (l != null)
				l.onReceived(message, left);
		});
	}

	/** 按最后一条消息的时间，新的在前 */
	public synchronized List<Conversation> getConversationList() {
		List<Conversation> list = new ArrayList<Conversation>(conversations.values());
		Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
		return list;
	}

	/** 最近的 count 条消息，新的在前 */
	public synchronized List<Message> getLatestMessages(ConversationType type, String targetId, int count) {
		List<Message> list = new ArrayList<Message>();
		Conversation c = conversations.get(type + ":" + targetId);
		if (c != null) {
			for (int i = c.messages.size() - 1; i >= 0 && list.size() < count; i--)
				list.add(c.messages.get(i));
		}
		return list;
	}

	public synchronized int getUnreadCount(ConversationType type, String targetId) {
		Conversation c = conversations.get(type + ":" + targetId);
		return c == null ? 0 : c.unreadMessageCount;
	}

	public synchronized int getTotalUnreadCount() {
		int total = 0;
		for (Conversation c : conversations.values())
			total += c.unreadMessageCount;
		return total;
	}

	public synchronized boolean clearMessagesUnreadStatus(ConversationType type, String targetId) {
		Conversation c = conversations.get(type + ":" + targetId);
		if (c == null)
			return false;
		c.unreadMessageCount = 0;
		return true;
	}
}
