/*
 * Opens the URL from the "url" extra in a WebView on a screen with no title bar, showing the raw
 * URL in the header until a background task fetches the page's title and replaces it. Followed
 * links stay inside the WebView; Back walks its history and then, like the close button, destroys
 * the view and finishes.
 */
package com.cyvelix.nt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.util.Tool;

@SuppressLint("SetJavaScriptEnabled")
public class WebURLVisitActivity extends Activity {

	private RelativeLayout webURLLlRel; // 网页容器
	private WebView webURLView; // 显示网页url内容
	private RelativeLayout webURLTitleRel; // 返回按钮
	private TextView webURLText;
	private myAsyncTask task;

	/**
	 * Replaced in onCreate by the "url" extra, and read by the background task to fetch the title.
	 */
	String url = ""; // 外部链接地址
	protected static final int UPDATE_TITLE = 0;

	// 返回按钮关闭该页面
	private OnClickListener cancelBtnClickLis = new OnClickListener() {
		@Override
		public void onClick(View arg0) {

			// 手机页面返回并关闭销毁该页面
			webURLLlRel.removeView(webURLView);
			webURLView.removeAllViews();
			webURLView.destroy();
			finish();
		}
	};

	// 此处添加异步线程，防止界面卡死
	class myAsyncTask extends AsyncTask<Object, Object, Object> {

		/**
		 * Set by onCreate before execute, since onPostExecute writes the title into it.
		 */
		TextView textView;

		String htmlTitle = "";

		/**
		 * Runs off the main thread, so fetching the page title here does not block the screen.
		 */
		@Override
		protected Object doInBackground(Object... arg0) {
			// 根据url地址抓取网页title标签之间的信息
			htmlTitle = Tool.getHtmlTitle(url);
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the main thread, where the view may be changed; the raw URL is replaced by
			// the fetched title.
			textView.setText(htmlTitle);// 根据网页title更新标题
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must come before setContentView to take effect.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_web_url_visit);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		webURLLlRel = (RelativeLayout) findViewById(R.id.weburl_ll);
		webURLTitleRel = (RelativeLayout) findViewById(R.id.weburl_cancel);
		webURLText = (TextView) findViewById(R.id.weburl_text);
		webURLView = (WebView) findViewById(R.id.weburl_wv);
		// The URL stays visible until the title task finishes.
		webURLText.setText(url);
		// 根据传递url地址加载网页，传递再次点击连接可以返回网页地址，非系统浏览器打开
		WebSettings webSettings = webURLView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		webURLView.loadUrl(url);
		webURLView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String sUrl) {
				// Loading here and returning true keeps navigation inside this view, building the
				// history onBackPressed walks.
				view.loadUrl(sUrl);
				return true;
			}
		});
		// 返回按钮,关闭该页面

		webURLTitleRel.setOnClickListener(cancelBtnClickLis);
		// 执行下面异步加载线程
		task = new myAsyncTask();
		// The task receives the header view before execute, so onPostExecute has a target.
		task.textView = webURLText;
		task.execute();

	}

	// 当用户按返回键时
	@Override
	public void onBackPressed() {
		// 如果可以返回，返回页面
		if (webURLView.canGoBack()) {
			// Steps back while history remains; after that it tears the view down the same way as
			// the close button.
			webURLView.goBack();
		} else {// 如果不能返回
			webURLLlRel.removeView(webURLView);
			webURLView.removeAllViews();
			webURLView.destroy();
			finish();
		}
	}

}
