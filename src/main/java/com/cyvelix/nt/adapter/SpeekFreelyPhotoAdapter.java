/*
 * Grid adapter for the image URLs of one feed item. Each cell is a centre-cropped thumbnail loaded
 * through Tool.imageLoader. Tapping a cell opens ImageViewActivity with the whole URL list and the
 * tapped index.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvelix.nt.ImageViewActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.CGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态里的图片网格：每个地址一张缩略图，点击进入大图浏览。
 */
public class SpeekFreelyPhotoAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mImageUrls;

	/**
	 * @param position 所在列表行，不影响显示
	 */
	public SpeekFreelyPhotoAdapter(Context context, CGridView grid, List<String> imageUrls, int position) {
		mContext = context;
		// A null list is replaced by an empty one, so the grid shows no cells instead of failing.
		mImageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
	}

	@Override
	public int getCount() {
		return mImageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			int size = (int) (90 * mContext.getResources().getDisplayMetrics().density);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// The placeholder is set first because a recycled cell may still show the image of another
		// URL while the new one loads.
		imageView.setImageResource(R.drawable.views_image_placeholder);
		Tool.imageLoader(mContext, imageView, mImageUrls.get(position), null);
		// A new listener is set on every bind so that it captures the current position.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ImageViewActivity.class);
				Bundle bundle = new Bundle();
				// The cast requires the list to be Serializable; an ArrayList is.
				bundle.putSerializable("ImageURLs", (Serializable) mImageUrls);
				bundle.putInt("SelectIndex", position);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return imageView;
	}
}
