/*
 * Gates features that need an authenticated account: callers go on only when showDialog returns
 * true. Otherwise a confirm dialog offers to start authentication, and the call returns false at
 * once without waiting for the user's choice.
 */
package com.cyvelix.nt.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvelix.nt.MyAuth;
import com.cyvelix.nt.UserAuth_1;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.single.view.NTDialog;

/**
 * 需要认证的操作前的检查
 */
public class UserAuthedShowUtils {

	/**
	 * 已认证返回 true；否则弹出去认证的对话框并返回 false。
	 * 确认后与“我”页的认证图标相同：未验证过(authType 0)进入 UserAuth_1，否则进入 MyAuth
	 */
	public static boolean showDialog(final Context context) {
		final UserInfo user = NtContext.getInstance().getUserInfo();
		// With no logged-in user the check fails silently and shows no dialog.
		if (user == null) {
			return false;
		}
		if (user.getAuthed() == 1) {
			return true;
		}
		final NTDialog dialog = new NTDialog(context, "您还没有通过认证，认证后才能使用此功能。现在去认证吗？");
		dialog.onSelectBtn(new NTDialog.IOnDialogSelectListener() {
			@Override
			public void selectConfirm() {
				dialog.disDialog();
				Intent intent;
				// authType 0 opens UserAuth_1 with the user's registration email, phone, code and
				// id plus fromLogin 1; any other value opens MyAuth without extras.
				if (user.getAuthType() == 0) {
					intent = new Intent(context, UserAuth_1.class);
					Bundle bundle = new Bundle();
					bundle.putString("regEmail", user.getUserEmail());
					bundle.putString("regPhone", user.getUserPhone());
					bundle.putString("regVCode", user.getRegVeribyCode());
					bundle.putInt("regUserId", user.getUserId());
					bundle.putInt("fromLogin", 1);
					intent.putExtras(bundle);
				} else {
					intent = new Intent(context, MyAuth.class);
				}
				context.startActivity(intent);
			}

			@Override
			public void selectCancel() {
				dialog.disDialog();
			}
		});
		dialog.show();
		return false;
	}
}
