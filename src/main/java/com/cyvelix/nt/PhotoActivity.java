/*
 * Shows the shared Bimp.bmp bitmaps full size in a ViewPager, starting at the page given by the
 * "ID" extra, with the title showing the current position over the total. The right title button
 * removes the current page from Bimp.bmp and Bimp.drr at the same index, so the two static lists
 * are kept aligned by position. After a removal the adapter is rebuilt and the pager lands on the
 * same index, or on the new last one. Removing the only remaining image closes the screen.
 */
package com.cyvelix.nt;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.Bimp;

/**
 * 发布页已选图片的大图预览（Bimp.bmp，从第 ID 张开始），标题右侧"删除"把当前图片从 Bimp.bmp 和 Bimp.drr 中去掉，
 * 删完即关闭。发布页在 onRestart 里刷新图片格子。
 */
public class PhotoActivity extends BaseActivity {

	private ViewPager pager;
	private TextView titleCenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_photo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		titleCenter = (TextView) findViewById(R.id.title_center);
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		findViewById(R.id.title_right_image).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_right_tv)).setText("删除");
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(pager.getCurrentItem());
			}
		});

		pager = (ViewPager) findViewById(R.id.photo_pager);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex();
			}
		});
		pager.setAdapter(new PhotoAdapter());
		// If "ID" is 0 the page does not change and onPageSelected never fires, so showIndex is
		// called directly on the next line.
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		showIndex();
	}

	private void showIndex() {
		titleCenter.setText((pager.getCurrentItem() + 1) + "/" + Bimp.bmp.size());
	}

	private void delete(int index) {
		// When Bimp.bmp is empty the pager reports item 0, and this guard turns the tap into a
		// no-op.
		if (index < 0 || index >= Bimp.bmp.size())
			return;
		Bimp.bmp.remove(index);
		// Bimp.drr can be shorter than Bimp.bmp, and then only the bitmap is removed.
		if (index < Bimp.drr.size())
			Bimp.drr.remove(index);
		if (Bimp.bmp.isEmpty()) {
			finish();
			return;
		}
		// A fresh adapter replaces the old one because PagerAdapter's default getItemPosition
		// keeps existing pages, so notifyDataSetChanged alone would leave stale page views.
		pager.setAdapter(new PhotoAdapter());
		// With 3 images, deleting index 2 leaves size 2 and min(2, 1) = 1, the new last page.
		// Deleting index 0 stays at 0, which now shows the former second image.
		pager.setCurrentItem(Math.min(index, Bimp.bmp.size() - 1));
		showIndex();
	}

	private class PhotoAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return Bimp.bmp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page reads Bimp.bmp live at its position, so a page built after a removal shows
			// the shifted list.
			ImageView image = new ImageView(PhotoActivity.this);
			image.setImageBitmap(Bimp.bmp.get(position));
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
