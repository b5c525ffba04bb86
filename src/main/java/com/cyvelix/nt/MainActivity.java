/*
 * Hosts the bottom tab bar fragment, signs in to the IM service and keeps the tab badges up to
 * date. The unread receiver is registered in onPostResume and removed in onPause. Badges are
 * therefore recomputed on each resume, and whenever NT_IM_CARDMSG_COUNT arrives while the screen
 * is visible. onActivityResult routes results: photo requests decode, shrink and upload a cover
 * image and show it in the news fragment. Publish and detail results refresh that fragment's list.
 */
package com.cyvelix.nt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.ChatInfoItem;
import com.cyvelix.nt.fragment.FreshNewsFragment;
import com.cyvelix.nt.single.utils.ImageUtil;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.FraMainTabBar;

import io.rong.imlib.RongIMClient;

import java.io.InputStream;

/**
 * 主页：底部操作条切换各页，页面放在 mainpager，标题栏放在 title_line
 */
public class MainActivity extends BaseActivity {

	private static final int PUBLISH_REQUEST = 1;
	private static final int REQUEST_DYNAMIC_DETAIL = 11;
	private static final int PHOTO_REQUEST_TAKEPHOTO = 201;
	private static final int PHOTO_REQUEST_GALLERY = 202;

	private FraMainTabBar tabBar;
	/**
	 * File path of the camera result, set through setPath and read by onActivityResult for
	 * PHOTO_REQUEST_TAKEPHOTO.
	 */
	private String path;
	/**
	 * The last processed cover image. It is kept as a field because the upload callback saves this
	 * same bitmap after the server replies.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		tabBar = new FraMainTabBar();
		// commit adds the tab bar fragment asynchronously, so its pages may not exist yet;
		// getFreshNews checks for that.
		getSupportFragmentManager().beginTransaction().add(R.id.maintabbar_line, tabBar).commit();
		// 连接 IM 并接收消息；收到消息后 NtContext 发出 NT_IM_CARDMSG_COUNT
		NtContext.getInstance().IM_Login(new RongIMClient.ConnectCallback() {

			@Override
			public void onSuccess(String userId) {
				// Message reception starts only after a successful connect; an error leaves IM
				// without reception.
				NtContext.getInstance().receiveMessage();
			}

			@Override
			public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
			}
		});
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Registered here and unregistered in onPause so the two calls stay balanced. The
		// immediate updateUnreadCount covers changes that happened while paused.
		registerReceiver(unreadReceiver, new IntentFilter("NT_IM_CARDMSG_COUNT"));
		updateUnreadCount();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(unreadReceiver);
	}

	private BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateUnreadCount();
		}
	};

	/**
	 * 底部角标：消息页为未读系统通知与会话未读数之和，发现页为牌子未读数
	 */
	private void updateUnreadCount() {
		// For example, 2 unread system notices plus conversations with 3 and 1 unread give a
		// messages badge of 6. The card badge comes separately from getCardUnreadCount.
		int unread = NtContext.getInstance().getSystemUnreadMsg();
		for (ChatInfoItem item : NtContext.getInstance().getConversations()) {
			unread += item.unreadCount;
		}
		tabBar.setUnreadMesssageCount(unread);
		tabBar.setCardUnreadMesssageCount(NtContext.getInstance().getCardUnreadCount());
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Returns null until the tab bar's manager exists, so callers must check the result. The cast
	 * assumes the news tab holds a FreshNewsFragment.
	 */
	private FreshNewsFragment getFreshNews() {
		if (tabBar == null || tabBar.getToolBarMgr() == null) {
			return null;
		}
		return (FreshNewsFragment) tabBar.getFragementById(FraMainTabBar.ToolBar_ID_News);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FreshNewsFragment freshNews = getFreshNews();
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:
		case PHOTO_REQUEST_GALLERY:
			try {
				// The camera result is read from path and the gallery result from the returned
				// URI. Both are shrunk with ImageUtil.comp and Base64-encoded before upload, and
				// any failure is only logged.
				if (requestCode == PHOTO_REQUEST_TAKEPHOTO) {
					bitmap = BitmapFactory.decodeFile(path);
				} else {
					InputStream is = getContentResolver().openInputStream(data.getData());
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				}
				bitmap = ImageUtil.comp(bitmap);
				uploadUserBackground(ImageUtil.getBitmapStrBase64(bitmap));
				// The head view is updated locally, without waiting for the upload to finish.
				if (freshNews != null && bitmap != null) {
					freshNews.getHeadView().setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// A returned detail screen and a returned publish screen both reload the news list with a
		// null argument.
		case REQUEST_DYNAMIC_DETAIL:
		case PUBLISH_REQUEST:
			if (freshNews != null) {
				freshNews.refreshListView(null);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadUserBackground(String imageStr) {
		NtContext.getInstance().getAlritoApi().uploadUserCover(imageStr, new AlritoApi.IApiCallback() {

			@Override
			public void onError(int errorCode) {}

			@Override
			public void onComplete(Object object) {
				// The toast appears only for result code 1, but the bitmap is saved locally under
				// the user id whatever the code was.
				if (Tool.getResultCode((String) object) == 1) {
					T.showShort(MainActivity.this, "上传成功");
				}
				int userID = NtContext.getInstance().getUserInfo().getUserId();
				CWebService.savaBitmapHandler(MainActivity.this, bitmap, String.valueOf(userID), new CWebService.WebHandlerCallBack() {

					@Override
					public void callBack(String filePath) {
					}
				});
			}
		});
	}
}
