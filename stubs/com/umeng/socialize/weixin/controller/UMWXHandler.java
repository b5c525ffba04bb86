// Stand-in for the Umeng share SDK's com.umeng.socialize.weixin.controller.UMWXHandler: the WeChat platform handler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** 没有微信客户端可接，设置都不起作用；分享由 UMSocialService.openShare 完成。 */
public class UMWXHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void addToSocialSDK() {
	}

	public void showCompressToast(boolean show) {
	}

	public void setToCircle(boolean toCircle) {
	}
}
