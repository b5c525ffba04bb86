// Stand-in for the Umeng share SDK's com.umeng.socialize.media.BaseShareContent: the content shared to one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {

	private String title;
	private String shareContent;
	private UMImage shareImage;
	private String targetUrl;

	public abstract SHARE_MEDIA getTargetPlatform();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
