/*
 * Tests how TitleBarItemMgr applies title-bar item settings to views found by id under a root
 * layout. Properties can be registered before any view exists, and mgr.layout() later binds them
 * to the views it finds. When a property is registered again for the same item, its fields are
 * merged into the stored one, so unset fields do not overwrite earlier values. After layout,
 * passing the root to setItemProperty applies a change to the view immediately. Clicks go to the
 * ITitleBarCallback with the item id, unless the item has been made non-clickable.
 */
package com.cyvelix.nt.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 标题栏各项的设置：视图生成前设的值保留，同一项多次设置逐字段合并 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarItemMgrTest {
	/**
	 * View ids assigned in setUp. The properties refer to views only through these ids.
	 */
	private static final int TITLE_VIEW = 0x1001;
	private static final int RIGHT_VIEW = 0x1002;

	private TitleBarItemMgr mgr;
	private LinearLayout root;
	private TextView title;
	private RelativeLayout right;
	/**
	 * Item ids reported by the callback, in click order. Empty means no click reached it.
	 */
	private List<Integer> clicks;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		mgr = new TitleBarItemMgr();
		clicks = new ArrayList<Integer>();
		mgr.setItemCallback(new ITitleBarCallback() {
			@Override
			public void onItemClicked(int itemId) {
				clicks.add(itemId);
			}
		});
		root = new LinearLayout(context);
		title = new TextView(context);
		title.setId(TITLE_VIEW);
		right = new RelativeLayout(context);
		right.setId(RIGHT_VIEW);
		root.addView(title);
		root.addView(right);
	}

	/**
	 * Builds a property that links an item id to a view id and sets nothing else. It stands for a
	 * registration that carries no text and no clickable setting.
	 */
	private TitleBarItemProperty item(int itemId, int viewId) {
		TitleBarItemProperty p = new TitleBarItemProperty();
		p.setItemId(itemId);
		p.setResouceId(viewId);
		return p;
	}

	@Test
	public void settingsMadeBeforeTheViewAreKeptAndMerged() {
		TitleBarItemProperty withText = item(51, TITLE_VIEW);
		withText.setText("单身");
		// A null root means no view exists yet, so the settings are only stored. This is why
		// getItem(51) is still null before layout.
		mgr.setItemProperty(withText, null);
		TitleBarItemProperty notClickable = item(53, RIGHT_VIEW);
		notClickable.setbClickable(false);
		mgr.setItemProperty(notClickable, null);
		assertNull(mgr.getItem(51));

		// 视图生成时各标题栏再登记一次（不带文字、不带可点击设置）
		mgr.setItemProperty(item(51, TITLE_VIEW), null);
		mgr.setItemProperty(item(53, RIGHT_VIEW), null);
		// layout binds the stored properties to the views found under root. The text and the
		// not-clickable flag set earlier must survive the bare registrations made just before.
		mgr.layout(null, root);

		assertEquals("单身", title.getText().toString());
		assertSame(right, mgr.getItem(53));
		// Registering items 51 and 53 twice must leave two entries, not four: a repeat merges into
		// the existing item.
		assertEquals(2, mgr.items.size());
		assertFalse(right.isClickable());
		right.performClick();
		// The click on a non-clickable item must not reach the callback.
		assertTrue(clicks.isEmpty());
	}

	@Test
	public void itemsAreClickableByDefaultAndLaterSettingsApplyAtOnce() {
		mgr.setItemProperty(item(53, RIGHT_VIEW), null);
		mgr.layout(null, root);
		right.performClick();
		// Without any setting, an item is clickable and reports its own item id.
		assertEquals(1, clicks.size());
		assertEquals(53, (int) clicks.get(0));

		TitleBarItemProperty hide = item(53, RIGHT_VIEW);
		hide.setVisiable(false);
		// Because the root is passed, the change is applied to the bound view at once, with no
		// second layout call.
		mgr.setItemProperty(hide, root);
		assertEquals(View.GONE, right.getVisibility());
		TitleBarItemProperty text = item(51, TITLE_VIEW);
		text.setText("内淘");
		text.setTextSize(20);
		mgr.setItemProperty(text, root);
		assertEquals("内淘", title.getText().toString());
		// getTextSize returns pixels. Dividing by scaledDensity gives back the size of 20 that was
		// set, which shows it is applied in sp.
		assertEquals(20f, title.getTextSize() / title.getResources().getDisplayMetrics().scaledDensity, 0.01f);
	}
}
