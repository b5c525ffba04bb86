/*
 * Sets a custom title bar and builds a welcome message from three styled pieces, black text, then
 * a red segment, then black text, appended in that order to one TextView.
 */
package com.cyvelix.nt;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.TextView;

public class WelcomePage extends Activity {

	private TextView welcome_text;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.welcomepage);
		// setFeatureInt must follow setContentView, and the title request must come before it, for
		// the titlebar layout to appear.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		// 标题title显示
		TextView title = (TextView) findViewById(R.id.title_center);
		title.setText("");

		// 获取TextView对应的控件
		welcome_text = (TextView) findViewById(R.id.welcome_text);

		// 所要显示的字符串
		String outstanding = "";
		String words_1 = "";
		String words_2 = "";
		// 0xffff0000 is ARGB for opaque red; the span covers the whole string, from 0 to its
		// length.
		SpannableStringBuilder outstandingStyle = new SpannableStringBuilder(
				outstanding);

		// 给字符串设置颜色
		outstandingStyle.setSpan(new ForegroundColorSpan(0xffff0000), 0,
				outstanding.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder words_Style1 = new SpannableStringBuilder(
				words_1);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of this piece from taking its
		// color.
		words_Style1.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
				words_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder words_Style2 = new SpannableStringBuilder(
				words_2);
		words_Style2.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
				words_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 显示在TextView中
		welcome_text.append(words_Style1);
		// Append order sets display order, so the red segment sits between the two black ones.
		welcome_text.append(outstandingStyle);
		welcome_text.append(words_Style2);

	}
}
