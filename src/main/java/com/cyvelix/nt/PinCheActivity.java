/*
 * Shows a fixed web page in a WebView under the app's custom title bar, with JavaScript enabled
 * and a blank title. Tapping the title bar's left area closes the screen.
 */
package com.cyvelix.nt;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;

public class PinCheActivity extends BaseActivity{
    
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private ImageView titleRightImage;
	private TextView titleRight;
	private RelativeLayout titleLeftRel;
	private RelativeLayout titleRightRel;
	
	private WebView webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView; setFeatureInt then installs the
		// titlebar layout that the title views come from.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_pinche);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);

		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("");
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		
		webview = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();  
		// WebView leaves JavaScript off by default, so this line is what lets the loaded page run
		// scripts.
		webSettings.setJavaScriptEnabled(true);  
		
		// The same fixed address is loaded each time the activity is created.
		webview.loadUrl("http://www.mikecrm.com/f.php?t=2quCrx");
		
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
	}
	
	/**
	 * Finishes the activity when the back area is tapped.
	 */
	private OnClickListener titleLeftRelClickLis = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

}
