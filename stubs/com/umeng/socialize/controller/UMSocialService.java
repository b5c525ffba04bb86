// Stand-in for the Umeng share SDK's com.umeng.socialize.controller.UMSocialService: accepts the content and reports it shared.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, BaseShareContent> media = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);

	public SocializeConfig getConfig() {
		return config;
	}

	/** 每个平台各存一份要分享的内容 */
	public void setShareMedia(BaseShareContent content) {
		media.put(content.getTargetPlatform(), content);
	}

	/** 把内容发到配置里、已有内容的每个平台，并提示“分享成功”；没有可分享的内容时提示“分享失败”。 */
	public void openShare(Activity activity, boolean forceStatic) {
		boolean shared = false;
		for (SHARE_MEDIA platform : config.getPlatforms()) {
			BaseShareContent content = media.get(platform);
			if (content == null)
				continue;
			// Nothing leaves the device: the content is only logged and the forceStatic flag is
			// ignored, whereas the Umeng SDK opens its share panel so the user picks a platform.
			Log.i("UMSocialService", "shared to " + platform + ": " + content.getTitle() + " " + content.getTargetUrl());
			shared = true;
		}
		Toast.makeText(activity, shared ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
	}
}
