package com.cyvelix.nt.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.cyvelix.nt.finals.ServerFinals;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录上传
 */
public class MobileMemberListOper {

	/**
	 * 读取手机通讯录并上传到 UpdateContacts.ashx（uid，contacts = [{"name":..,"phone":..}] 的 JSON）。
	 * 读取成功并已发起上传时返回 true，无法读取（无权限等）时返回 false。
	 * showResult 为 true 时上传结束后提示结果；view 不为 null 时上传结束后停止它的动画。
	 */
	public static boolean uploadMobileMember(final Context context, int userId,
			final boolean showResult, final View view) {
		JSONArray contacts = new JSONArray();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] {
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null,
					null, null);
			if (cursor == null) {
				return false;
			}
			while (cursor.moveToNext()) {
				String phone = cursor.getString(1);
				if (TextUtils.isEmpty(phone)) {
					continue;
				}
				JSONObject jo = new JSONObject();
				jo.put("name", cursor.getString(0) == null ? "" : cursor.getString(0));
				jo.put("phone", phone.replaceAll("[^0-9+]", ""));
				contacts.put(jo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", String.valueOf(userId)));
		params.add(new BasicNameValuePair("contacts", contacts.toString()));
		CWebService.reqSessionHandler(context, ServerFinals.WS_CONTACTS_UPLOAD, params,
				new CWebService.WebHandlerCallBack() {
					@Override
					public void callBack(String result) {
						if (view != null) {
							view.clearAnimation();
						}
						if (showResult) {
							if (Tool.getResultCode(result) > 0) {
								T.showShort(context, "通讯录上传成功");
							} else {
								T.showShort(context, "通讯录上传失败");
							}
						}
					}
				});
		return true;
	}
}
