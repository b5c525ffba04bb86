/*
 * Shows a full-screen pager over the image URLs passed as the serializable ImageURLs extra,
 * opening at the SelectIndex position. Each page is a zoomable PhotoView that loads its URL. A
 * long press saves the picture, and a tap closes the viewer.
 */
package com.cyvelix.nt;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.clicklis.SavaPicOnLongClickLis;
import com.cyvelix.nt.util.Tool;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 网络图片全屏查看：ImageURLs（图片地址列表）从第 SelectIndex 张开始，长按保存，点击关闭。
 */
public class ImageViewActivity extends BaseActivity {

	private List<String> urls;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_photo);

		Bundle extras = getIntent().getExtras();
		// A missing extras bundle or a missing list becomes an empty list, so the adapter reports
		// zero pages instead of failing on null.
		urls = extras == null ? null : (List<String>) extras.getSerializable("ImageURLs");
		if (urls == null)
			urls = new ArrayList<String>();

		ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
		// Pages are built on demand by position, and destroyItem removes them, so only pages near
		// the current one stay attached.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photoView = new PhotoView(ImageViewActivity.this);
				Tool.imageLoader(ImageViewActivity.this, photoView, urls.get(position), null);
				photoView.setOnLongClickListener(new SavaPicOnLongClickLis(ImageViewActivity.this, photoView));
				photoView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(photoView);
				return photoView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Called after setAdapter so the index applies to the loaded pages. ViewPager clamps an
		// out-of-range index; for example, 5 with three URLs opens the last page.
		pager.setCurrentItem(getIntent().getIntExtra("SelectIndex", 0));
	}
}
