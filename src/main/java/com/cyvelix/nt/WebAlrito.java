/*
 * Shows a web page in a WebView under a custom title bar, choosing the page and which title-bar
 * buttons appear from the "sourcefrom" Intent extra. onCreate reads the extras, builds or takes
 * the URL, and installs two clients: the WebViewClient keeps followed links inside the view, and
 * the WebChromeClient copies each page title into content and handles the page's file-chooser
 * requests. A file request stores its callback in mUploadMessage, opens a picker, and
 * onActivityResult hands the picked Uri back. The share button registers WeChat friend and Moments
 * handlers, fills share content when title and url are both non-empty, and opens the share panel.
 * The quote button passes the page title and objectId to DynamicPublish_2 and closes this screen.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class WebAlrito extends BaseActivity {

	private WebView webAlrito;
	private RelativeLayout webAlritoRel;
	private RelativeLayout layoutBack;
	private RelativeLayout layoutQuote;
	// 加载及分享的URL
	private String url;
	// 从哪个页面进入该Activity
	private int sourceFrom;
	// 帖子objectid
	private String objectId;
	// 标题
	private String title;
	// 分享按钮
	private RelativeLayout layoutShare;
	/**
	 * Read from the "repsource" extra (0 if absent) and passed unchanged to the publish screen
	 * when quoting.
	 */
	private int repsource;
	/**
	 * Holds the most recent page title reported by onReceivedTitle, and is sent as "content" when
	 * quoting.
	 */
	private String content;
	/**
	 * Only read for sourcefrom 3, where it selects which portal page is loaded for the post.
	 */
	private int themeId;
	// 初始化微信信息
	private String WX_APP_ID = "";
	private String WX_APP_SECRET = "";
	/**
	 * One share service shared by showShareDialog and setShareContent, which reaches it through
	 * getSocialService, so panel settings and share content land on the same object.
	 */
	public final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	// 标题栏文字
	private TextView leftText;
	private ImageView iv;
	// /////////////////////////////////////////////文件选择代码///////////////////////////////////////
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Request code linking each file-chooser launch to its result in onActivityResult.
	 */
	private final static int FILECHOOSER_RESULTCODE = 1;

	// 关闭网页按钮
	private OnClickListener exitWebAlritoClickLis = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// 手机页面返回并关闭销毁该页面
			webAlritoRel.removeView(webAlrito);
			webAlrito.removeAllViews();
			// The view is detached from its layout and emptied before destroy, and is unusable
			// afterwards, so the activity finishes at once.
			webAlrito.destroy();
			finish();

		}
	};

	/**
	 * Sends fixed themeid, type and isPage values of 2, with link set to objectId, which for
	 * sources 4 and 5 is the URL that was loaded; finish keeps Back from returning here.
	 */
	private OnClickListener quoteClick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(WebAlrito.this, DynamicPublish_2.class);
			Bundle bundle = new Bundle();
			bundle.putInt("themeid", 2);
			bundle.putInt("type", 2);
			bundle.putInt("isPage", 2);
			bundle.putInt("repsource", repsource);
			bundle.putString("content", content);
			bundle.putString("link", objectId);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();

		}
	};
	private OnClickListener shareClick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			wechatShare();

		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom-title request must come before setContentView, and setFeatureInt after it,
		// for titlebar_web to replace the default title bar.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_webneitao);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar_web);
		Intent intent = getIntent();
		sourceFrom = intent.getIntExtra("sourcefrom", 0);
		title = intent.getStringExtra("title");
		repsource = intent.getIntExtra("repsource", 0);
		objectId = intent.getStringExtra("objectId");
		themeId = intent.getIntExtra("themeid", 0);
		layoutBack = (RelativeLayout) findViewById(R.id.title_left);
		layoutQuote = (RelativeLayout) findViewById(R.id.titlebar_right_one);
		layoutShare = (RelativeLayout) findViewById(R.id.titlebar_right_three);
		layoutShare.setOnClickListener(shareClick);
		layoutQuote.setOnClickListener(quoteClick);
		// The quote button stays inert until onReceivedTitle has run and set content.
		layoutQuote.setClickable(false);
		layoutBack.setOnClickListener(exitWebAlritoClickLis);
		webAlrito = (WebView) findViewById(R.id.webneitao_wv);
		webAlritoRel = (RelativeLayout) findViewById(R.id.webneitao_rel);
		leftText = (TextView) findViewById(R.id.weburl_text);
		iv = (ImageView) findViewById(R.id.title_left_image);
		WebSettings webSettings = webAlrito.getSettings();

		webSettings.setJavaScriptEnabled(true);
		// File access is turned off, including from file URLs, while JavaScript stays enabled.
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		// sourcefrom 3 and 6 show the share button, 4 and 5 show the quote button; 4 shows a
		// loading label until the page title arrives, and any other value loads the portal home
		// page.
		if (sourceFrom == 2) {
			leftText.setText("");
			webAlrito.loadUrl("");

		} else if (sourceFrom == 3) {
			leftText.setText(title);
			// 加载url地址
			if (themeId == 5 || themeId == 34 || themeId == 35) {
				// For example themeId 37 misses this branch, matches the next one, and loads the
				// Fang.aspx page with pid set to objectId and uid set to the inherited MyId.
				url = "http://portal.example/Theme/Single.aspx?pid=" + objectId
						+ "&sf=1&uid=" + MyId;
			} else if (themeId == 4 || themeId == 37 || themeId == 38) {
				url = "http://portal.example/Theme/Fang.aspx?pid=" + objectId
						+ "&sf=1&uid=" + MyId;

			} else if (themeId == 189) {
				url = "http://portal.example/Theme/Welfare.aspx?pid=" + objectId
						+ "&sf=1&uid=" + MyId;

			} else if (themeId == 6) {
				url = "http://portal.example/Theme/Activity.aspx?pid=" + objectId
						+ "&sf=1&uid=" + MyId;

			} else {
				url = "http://portal.example/Theme/Post.aspx?pid=" + objectId
						+ "&sf=1&uid=" + MyId;

			}
			webAlrito.loadUrl(url);
			// Share is offered only for sources 3 and 6, the only branches that assign url, which
			// addWXPlatform requires before it sets share content.
			layoutShare.setVisibility(View.VISIBLE);
		} else if (sourceFrom == 4) {
			layoutQuote.setVisibility(View.VISIBLE);
			leftText.setText("转载页面加载中");
			iv.setImageResource(R.drawable.back);
			// Here objectId holds a full URL and is loaded as is; url stays null, so these sources
			// never get share content.
			webAlrito.loadUrl(objectId);

		} else if (sourceFrom == 5) {
			layoutQuote.setVisibility(View.VISIBLE);
			leftText.setText(title);
			iv.setImageResource(R.drawable.back);
			webAlrito.loadUrl(objectId);

		} else if (sourceFrom == 6) {
			leftText.setText(title);
			url = objectId;
			webAlrito.loadUrl(url);
			layoutShare.setVisibility(View.VISIBLE);
		} else {
			leftText.setText("");
			// 加载url地址
			webAlrito.loadUrl("http://www.portal.example");
		}

		webAlrito.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading in the same view and returning true keeps every followed link in this
				// WebView, so canGoBack in onBackPressed sees that history.
				view.loadUrl(url);

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		webAlrito.setWebChromeClient(new WebChromeClient() {

			// 选择从图库获取
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {

				// The three openFileChooser overloads are not in the public WebChromeClient API,
				// so they carry no @Override; each stores the callback for onActivityResult, and a
				// new request overwrites any pending one.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				WebAlrito.this.startActivityForResult(
						Intent.createChooser(i, "File Chooser"),
						FILECHOOSER_RESULTCODE);

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

				// Only source 4 swaps its loading label for the real page title; the other sources
				// keep the title from the Intent.
				if (sourceFrom == 4) {
					leftText.setText(title);
				}

				content = title;

				// From the first title onward quoting is allowed, and later titles just overwrite
				// content.
				layoutQuote.setClickable(true);
			}

			public void openFileChooser(ValueCallback uploadMsg,
					String acceptType) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				// This overload accepts any file type and ignores acceptType; the other two always
				// ask for images.
				i.setType("*/*");
				WebAlrito.this
						.startActivityForResult(
								Intent.createChooser(i, "File Browser"),
								FILECHOOSER_RESULTCODE);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				WebAlrito.this.startActivityForResult(
						Intent.createChooser(i, "File Chooser"),
						FILECHOOSER_RESULTCODE);

			}
		});
	}

	// 实现按返回键关闭网页功能
	@Override
	public void onBackPressed() {

		// Back first walks the WebView history; only with none left is the view torn down, and
		// source 4 reopens QuoteActivity before finishing.
		if (webAlrito.canGoBack()) {
			webAlrito.goBack();
		} else {
			webAlritoRel.removeView(webAlrito);
			webAlrito.removeAllViews();
			if (sourceFrom == 4) {
				Intent i = new Intent(this, QuoteActivity.class);
				startActivity(i);
			}
			webAlrito.destroy();
			finish();
		}

	}

	// 从文件选择器获取内容返回的接口
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// A cancelled pick or a result without an Intent answers with null, so the page's
			// request still gets a reply.
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			mUploadMessage.onReceiveValue(result);
			// Cleared once answered, so a later result with the same code hits the null check
			// above and returns.
			mUploadMessage = null;

		}
	}

	/**
	 * @功能描述 : 打开分享面板
	 */
	public void showShareDialog() {
		/** 关闭不需要的分享平台 */
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE);
		// After WeChat friends are placed before Moments, the Tencent and Sina entries are removed
		// from the panel.
		mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT,
				SHARE_MEDIA.SINA);
		mController.openShare(this, false);

	}

	/** 返回分享服务 */
	public UMSocialService getSocialService() {
		return mController;
	}

	/**
	 * 微信分享
	 * */

	private void wechatShare() {
		// Handlers are registered and content set before the panel opens, so it shows the WeChat
		// targets with this page's content.
		addWXPlatform();
		showShareDialog();
	}

	/**
	 * @功能描述 : 添加微信平台分享
	 */
	private void addWXPlatform() {

		// 添加微信好友
		UMWXHandler wxHandler = new UMWXHandler(this, WX_APP_ID, WX_APP_SECRET);
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);

		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, WX_APP_ID,
				WX_APP_SECRET);
		wxCircleHandler.showCompressToast(false);
		// Both handlers use the same app id and secret; setToCircle makes this second one post to
		// Moments.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// Content is set only when both title and url are non-empty, which needs source 3 or 6
		// plus a title extra.
		if (title != null && url != null) {
			if (!url.isEmpty() && !title.isEmpty()) {
				setShareContent();
			}
		}
	}

	/**
	 * @功能描述 : 设置分享内容
	 */
	public void setShareContent() {
		// Friends and Moments get the same title, image and url, with the url used both as the
		// text and as the link target.
		UMImage urlImage = new UMImage(this,
				"http://portal.example/_images/zhuce.png");
		// 微信好友
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setShareContent(url);
		weixinContent.setShareImage(urlImage);
		weixinContent.setTargetUrl(url);
		getSocialService().setShareMedia(weixinContent);
		// 朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(title);
		circleMedia.setShareContent(url);
		circleMedia.setShareImage(urlImage);
		circleMedia.setTargetUrl(url);
		getSocialService().setShareMedia(circleMedia);

	}

}
