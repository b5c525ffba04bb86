/*
 * Shows a three-page swipeable guide made of plain coloured views, and reveals the enter button
 * only on the last page. Pressing it stores guidefirst as false in the share preferences and
 * replaces this screen with Index.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelix.nt.app.BaseActivity;

/**
 * 首次启动的引导页，最后一页的按钮清除 guidefirst 后进入 Index
 */
public class GuidePagesActivity extends BaseActivity {

	/**
	 * One page per entry; both the page count and the last-page check come from this array's
	 * length.
	 */
	private static final int[] PAGES = { R.color.guide_page_1_bg, R.color.guide_page_2_bg, R.color.guide_page_3_bg };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);
		final View enter = findViewById(R.id.btnEnter);
		ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page is a bare View with only a background; it is created on demand and
				// removed again in destroyItem.
				View page = new View(GuidePagesActivity.this);
				page.setBackgroundResource(PAGES[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// With three pages, only position 2 shows the button, and swiping back hides it
				// again. The first page does not go through onPageSelected, so the button's
				// starting visibility comes from the layout.
				enter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
			}
		});
		enter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// commit writes synchronously before the next screen starts, and finish removes
				// the guide from the back stack.
				getSharedPreferences("share", MODE_PRIVATE).edit().putBoolean("guidefirst", false).commit();
				startActivity(new Intent(GuidePagesActivity.this, Index.class));
				finish();
			}
		});
	}
}
