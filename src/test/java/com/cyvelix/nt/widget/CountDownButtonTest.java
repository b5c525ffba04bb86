/*
 * Drives CountDownButton on Robolectric's paused main looper, where time moves only when a test
 * idles it. It checks the button when the countdown starts, after ticks, at the end and after
 * cancel. setUp builds a fresh green-backed button and a 60000/1000 countdown for each test.
 */
package com.cyvelix.nt.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** 发送验证码按钮：倒计时、结束、取消 */
@RunWith(RobolectricTestRunner.class)
public class CountDownButtonTest {
	private Button button;
	private Drawable origBackground;
	private CountDownButton countDown;

	@Before
	public void setUp() {
		button = new Button(RuntimeEnvironment.getApplication());
		button.setText("发送验证码");
		origBackground = new ColorDrawable(Color.GREEN);
		button.setBackgroundDrawable(origBackground);
		countDown = new CountDownButton(60000, 1000);
		countDown.init(RuntimeEnvironment.getApplication(), button, "重新发送", new ColorDrawable(Color.GRAY), Color.DKGRAY);
	}

	@Test
	public void startDisablesAndCountsDownEachSecond() {
		countDown.start();
		assertFalse(button.isEnabled());
		assertEquals("重新发送(60)", button.getText().toString());
		assertEquals(Color.DKGRAY, button.getCurrentTextColor());
		// 1100 ms passes the first 1000 ms tick with some slack, so exactly one second is taken
		// off: 60 becomes 59.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("重新发送(59)", button.getText().toString());

		// Sixty more seconds runs past the 60000 ms total, so the end state shows: the button is
		// enabled, the label has no count, and the very drawable set in setUp is back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(button.isEnabled());
		assertEquals("重新发送", button.getText().toString());
		assertSame(origBackground, button.getBackground());
	}

	@Test
	public void cancelPutsTheButtonBack() {
		countDown.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		countDown.cancel();
		assertTrue(button.isEnabled());
		// Cancel restores the button's own text from setUp, not the bare resend label that a
		// finished run leaves.
		assertEquals("发送验证码", button.getText().toString());
		assertSame(origBackground, button.getBackground());

		// Idling after cancel must not change the text, so no tick may still be queued on the
		// looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("发送验证码", button.getText().toString());
		// 可以再次开始
		countDown.start();
		assertEquals("重新发送(60)", button.getText().toString());
		countDown.cancel();
		countDown.cancel();
		assertTrue(button.isEnabled());
	}
}
