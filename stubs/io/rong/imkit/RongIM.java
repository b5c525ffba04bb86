// Stand-in for the RongCloud IM kit's io.rong.imkit.RongIM: the entry point over the in-memory RongIMClient.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

public class RongIM {

	public interface ConversationBehaviorListener {
		boolean onClickUserPortrait(Context context, RongIMClient.ConversationType conversationType, RongIMClient.UserInfo userInfo);

		boolean onClickMessage(Context context, RongIMClient.Message message);
	}

	private static RongIM sInstance;
	private static ConversationBehaviorListener sBehaviorListener;

	private RongIM() {
	}

	/** 应用启动时调用一次；之后 getInstance() 不再为 null，客户端是空的。 */
	public static void init(Context context) {
		RongIMClient.init();
		sInstance = new RongIM();
	}

	public static RongIM getInstance() {
		return sInstance;
	}

	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		RongIMClient.getInstance().connect(token, callback);
	}

	public static void registerMessageType(Class<? extends RongIMClient.MessageContent> type) throws AnnotationNotFoundException {
		RongIMClient.registerMessageType(type);
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		// The listener is only stored and nothing in this stub ever calls it, unlike the RongIM
		// kit, whose conversation screen calls it when a portrait or message is tapped.
		sBehaviorListener = listener;
	}

	public RongIMClient getRongIMClient() {
		return RongIMClient.getInstance();
	}

	/**
	 * 打开会话界面：发出 ACTION_VIEW rong://包名/conversation/private?targetId=..&title=..，
	 * 没有界面接收时什么也不做。
	 */
	public void startConversation(Context context, RongIMClient.ConversationType type, String targetId, String title) {
		Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
				.appendPath(type.name().toLowerCase()).appendQueryParameter("targetId", targetId)
				.appendQueryParameter("title", title).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (intent.resolveActivity(context.getPackageManager()) != null)
			context.startActivity(intent);
	}
}
