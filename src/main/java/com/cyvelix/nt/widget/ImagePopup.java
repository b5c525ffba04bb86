package com.cyvelix.nt.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cyvelix.nt.R;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 发布页添加图片的底部弹出菜单：拍照 / 从相册选择 / 取消。创建即显示。
 * 拍照以请求码 0 启动相机，照片路径由 getTakePicPath() 提供给发布页；
 * 相册选中的图片由 AlbumActivity 直接加入 Bimp.drr，发布页回到前台时刷新。
 */
public class ImagePopup {
	/** 发布页最多可选的图片数 */
	private static final int MAX_IMAGES = 6;
	private static final int TAKE_PICTURE = 0;

	private PopupWindow popupWindow;
	private String takePicPath = "";

	public ImagePopup(final Context context, View parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_image, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto(context);
				dismiss();
			}
		});
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, AlbumActivity.class));
				dismiss();
			}
		});
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	/** 相机写入的照片路径 */
	public String getTakePicPath() {
		return takePicPath;
	}

	private void takePhoto(Context context) {
		File file = new File(pictureDir(), System.currentTimeMillis() + ".jpg");
		takePicPath = file.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		((Activity) context).startActivityForResult(intent, TAKE_PICTURE);
	}

	private void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/** 发布用的临时图片目录，发布完成后由 FileUtils.deleteDir 清空 */
	private static File pictureDir() {
		File dir = new File(FileUtils.SDPATH);
		dir.mkdirs();
		return dir;
	}

	/**
	 * 打开系统相册，把选中的图片复制为本地文件后加入 Bimp.drr，然后关闭。
	 */
	public static class AlbumActivity extends Activity {
		private static final int PICK_PICTURE = 1;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (savedInstanceState == null) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICK_PICTURE);
			}
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null
					&& data.getData() != null && Bimp.drr.size() < MAX_IMAGES) {
				File file = new File(pictureDir(), System.currentTimeMillis() + ".jpg");
				try {
					copy(getContentResolver().openInputStream(data.getData()), file);
					Bimp.drr.add(file.getPath());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			finish();
		}

		private static void copy(InputStream in, File file) throws IOException {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
		}
	}
}
