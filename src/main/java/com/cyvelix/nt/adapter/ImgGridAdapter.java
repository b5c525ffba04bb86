package com.cyvelix.nt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.util.Bimp;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页已选图片的网格：前 Bimp.bmp.size() 格是缩略图，之后一格是“添加图片”（满 6 张时不显示，上传只有 img1..img6）。
 * update() 把 Bimp.drr 中新加的路径解码到 Bimp.bmp 后刷新。
 */
public class ImgGridAdapter extends BaseAdapter {
	private static final int MAX_IMAGES = 6;
	/** 解码后图片的最大边长 */
	private static final int MAX_SIDE = 1000;

	private Context mContext;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean loading;
	private boolean pending;

	public ImgGridAdapter(Context context) {
		mContext = context;
	}

	/**
	 * 在主线程下一轮执行，以便本轮 onActivityResult 中加入的路径一并处理。
	 */
	public void update() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
	}

	private void load() {
		if (loading) {
			pending = true;
			return;
		}
		// 预览页删除了图片时，整组重新解码
		if (Bimp.bmp.size() > Bimp.drr.size()) {
			Bimp.bmp.clear();
		}
		final List<String> paths = new ArrayList<String>(Bimp.drr.subList(Bimp.bmp.size(), Bimp.drr.size()));
		if (paths.isEmpty()) {
			notifyDataSetChanged();
			return;
		}
		loading = true;
		new Thread() {
			@Override
			public void run() {
				final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
				for (String path : paths) {
					bitmaps.add(decode(path));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < paths.size(); i++) {
							if (bitmaps.get(i) != null) {
								Bimp.bmp.add(bitmaps.get(i));
							} else {
								Bimp.drr.remove(paths.get(i));
							}
						}
						loading = false;
						notifyDataSetChanged();
						if (pending) {
							pending = false;
							load();
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (opts.outWidth / sample > MAX_SIDE || opts.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	@Override
	public int getCount() {
		return Bimp.bmp.size() >= MAX_IMAGES ? Bimp.bmp.size() : Bimp.bmp.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < Bimp.bmp.size() ? Bimp.bmp.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		if (position < Bimp.bmp.size()) {
			imageView.setImageBitmap(Bimp.bmp.get(position));
		} else {
			imageView.setImageResource(R.drawable.icon_addpic_unfocused);
		}
		return imageView;
	}
}
