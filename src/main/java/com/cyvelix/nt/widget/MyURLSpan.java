/*
 * Clickable text span that, when tapped, opens WebURLVisitActivity with the stored URL passed as
 * the "url" intent extra.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvelix.nt.WebURLVisitActivity;

public class MyURLSpan extends ClickableSpan {
	private String mUrl;
	private Context mContext ;
	public MyURLSpan (Context context,String url) {
		mUrl = url;
		mContext = context;
	}

	@Override
	public void onClick(View arg0) {
		// The context given at construction starts the activity, not the clicked view's context.
		Intent it = new Intent(mContext, WebURLVisitActivity.class);
		it.putExtra("url", mUrl);
		mContext.startActivity(it);
	}

}
