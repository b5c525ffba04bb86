package com.cyvelix.nt.widget.multiactiontextview;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 在一段文字上登记多个可点击片段（昵称、回复内容等），点击时回调各自的 InputObject。
 * 先对同一个 SpannableStringBuilder 调用 addAction...，再用 setSpannableText 设到 TextView 上。
 */
public class MultiActionTextView {

	/** 昵称类片段：链接颜色，无下划线 */
	public static void addActionWithoutLinkByName(InputObject inputObject) {
		addSpan(inputObject, true);
	}

	/** 内容类片段：保持正文颜色，无下划线 */
	public static void addActionWithoutLinkByContent(InputObject inputObject) {
		addSpan(inputObject, false);
	}

	public static void setSpannableText(TextView textView, SpannableStringBuilder builder) {
		textView.setText(builder);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setHighlightColor(Color.TRANSPARENT);
	}

	public static void setSpannableText(TextView textView, SpannableStringBuilder builder,
			int textColor, int linkColor) {
		textView.setTextColor(textColor);
		textView.setLinkTextColor(linkColor);
		setSpannableText(textView, builder);
	}

	private static void addSpan(final InputObject inputObject, final boolean linkColor) {
		ClickableSpan span = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				MultiActionTextviewClickListener listener = inputObject.getMultiActionTextviewClickListener();
				if (listener != null) {
					listener.onTextClick(inputObject);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				if (linkColor) {
					ds.setColor(ds.linkColor);
				}
				ds.setUnderlineText(false);
			}
		};
		inputObject.getStringBuilder().setSpan(span, inputObject.getStartSpan(),
				inputObject.getEndSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
