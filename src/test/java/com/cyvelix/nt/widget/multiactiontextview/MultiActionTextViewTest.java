/*
 * Builds a reply line from InputObject ranges on one SpannableStringBuilder and puts it in a
 * TextView through MultiActionTextView. It then clicks and draws the resulting ClickableSpans by
 * hand, to see which object each one reports and which colour it paints.
 */
package com.cyvelix.nt.widget.multiactiontextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 回复行“昵称回复昵称：内容”上的可点击片段 */
@RunWith(RobolectricTestRunner.class)
public class MultiActionTextViewTest {

	/**
	 * Collects every object the shared listener receives, in click order.
	 */
	private final List<InputObject> clicked = new ArrayList<InputObject>();
	private final MultiActionTextviewClickListener listener = new MultiActionTextviewClickListener() {
		@Override
		public void onTextClick(InputObject inputObject) {
			clicked.add(inputObject);
		}
	};

	/**
	 * start and end are character offsets into sb; in "张三回复李四：你好" the ranges 0–2, 4–6 and 6–9
	 * cover the two names and "：你好".
	 */
	private InputObject span(SpannableStringBuilder sb, int start, int end, int type, int userId) {
		InputObject in = new InputObject();
		in.setStartSpan(start);
		in.setEndSpan(end);
		in.setStringBuilder(sb);
		in.setMultiActionTextviewClickListener(listener);
		in.setOperationType(type);
		in.setUserId(userId);
		return in;
	}

	@Test
	public void eachSpanCallsBackWithItsOwnObject() {
		SpannableStringBuilder sb = new SpannableStringBuilder("张三回复李四：你好");
		InputObject name = span(sb, 0, 2, 1, 11);
		InputObject replyName = span(sb, 4, 6, 1, 22);
		InputObject content = span(sb, 6, 9, 3, 11);
		content.setObjectId(900);
		// Each call leaves one ClickableSpan on sb, which is why the view's text later holds
		// exactly three.
		MultiActionTextView.addActionWithoutLinkByName(name);
		MultiActionTextView.addActionWithoutLinkByName(replyName);
		MultiActionTextView.addActionWithoutLinkByContent(content);

		TextView tv = new TextView(RuntimeEnvironment.getApplication());
		MultiActionTextView.setSpannableText(tv, sb);
		// LinkMovementMethod is what routes taps on the text to the ClickableSpans.
		assertTrue(tv.getMovementMethod() instanceof LinkMovementMethod);
		Spanned text = (Spanned) tv.getText();
		assertEquals("张三回复李四：你好", text.toString());

		// Range 4–5 overlaps only the reply-name span and 7–8 only the content span, so each
		// lookup finds a single span.
		ClickableSpan[] atReplyName = text.getSpans(4, 5, ClickableSpan.class);
		assertEquals(1, atReplyName.length);
		atReplyName[0].onClick(tv);
		ClickableSpan[] atContent = text.getSpans(7, 8, ClickableSpan.class);
		assertEquals(1, atContent.length);
		atContent[0].onClick(tv);

		assertEquals(2, clicked.size());
		assertSame(replyName, clicked.get(0));
		assertEquals(22, clicked.get(0).getUserId());
		assertSame(content, clicked.get(1));
		assertEquals(900, clicked.get(1).getObjectId());
		assertEquals(3, text.getSpans(0, text.length(), ClickableSpan.class).length);
	}

	@Test
	public void namesTakeLinkColourAndContentKeepsTextColour() {
		SpannableStringBuilder sb = new SpannableStringBuilder("张三：你好");
		MultiActionTextView.addActionWithoutLinkByName(span(sb, 0, 2, 1, 1));
		MultiActionTextView.addActionWithoutLinkByContent(span(sb, 2, 5, 3, 1));
		TextView tv = new TextView(RuntimeEnvironment.getApplication());
		// The four-argument form also sets the plain text colour and the link colour.
		MultiActionTextView.setSpannableText(tv, sb, Color.BLACK, Color.BLUE);
		assertEquals(Color.BLACK, tv.getCurrentTextColor());
		assertEquals(Color.BLUE, tv.getLinkTextColors().getDefaultColor());

		Spanned text = (Spanned) tv.getText();
		// A paint with black text and a blue linkColor shows which of the two colours each span
		// picks in updateDrawState.
		TextPaint paint = new TextPaint();
		paint.setColor(Color.BLACK);
		paint.linkColor = Color.BLUE;
		text.getSpans(0, 1, ClickableSpan.class)[0].updateDrawState(paint);
		// Name spans take linkColor but are not underlined, unlike ClickableSpan's default
		// updateDrawState, which underlines.
		assertEquals(Color.BLUE, paint.getColor());
		assertFalse(paint.isUnderlineText());

		paint.setColor(Color.BLACK);
		text.getSpans(3, 4, ClickableSpan.class)[0].updateDrawState(paint);
		// The content span keeps the paint's own colour, so it reads like plain text while still
		// being clickable.
		assertEquals(Color.BLACK, paint.getColor());
		assertFalse(paint.isUnderlineText());
	}
}
