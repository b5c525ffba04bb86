/*
 * Keeps a cache directory at {filesDir}/repo/plan/ and fills a screen from a JSON array file
 * stored there. init parses the file, then on the UI thread shows extra layout rows depending on
 * the number of entries. For each entry it sets its text, shows the cached PNG named after the
 * entry's hash, or deletes that file and downloads it again from the entry's image URL. Entries
 * whose file path would fall outside the cache directory are kept in the result list but are never
 * read or downloaded. Every path helper goes through getRootDirectory, so the directories are
 * created before any file in them is used.
 */
package com.ralnenia.statistic.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenia.statistic.json.FJSONArray;
import com.ralnenia.statistic.json.FJSONObject;
import com.ralnenia.statistic.util.CMYImg;
import com.ralnenia.statistic.util.FHttpUtil;
import com.ralnenia.statistic.util.FStringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class RepositoryManager {
	private static String rootLoaderPath = "repo/";
	private static String planPath = "plan/";

	/**
	 * 查找文档
	 * 
	 * @param mContext
	 * @param txtName
	 * @return
	 */
	public static boolean isLocalFileExist(Context mContext, String txtName) {
		// Resolving the path creates repo/plan/ as a side effect, even when the file is absent.
		File file = getLocalTxt(mContext,txtName);
		return file.exists();
	}

	/**
	 * {filesDir}/repo/plan/
	 * 
	 * @param mContext
	 * @return
	 */
	public static File getRootDirectory(Context mContext) {
		File path = mContext.getFilesDir();
		File repoDir = new File(path, rootLoaderPath);
		// The mkdir results are ignored: a directory that already exists just returns false. repo
		// must be created before plan, because mkdir does not create parents.
		repoDir.mkdir();
		File tmpDir = new File(repoDir, planPath);
		tmpDir.mkdir();
		return tmpDir;
	}

	public static File getFile(Context mContext, String childPath) {
		File rootFile = getRootDirectory(mContext);
		// childPath is appended without checks, so a name containing ".." can resolve outside the
		// cache; init guards against this with isInDirectory.
		File file = new File(rootFile.getAbsolutePath(), childPath);
		return file;
	}

	/**
	 * 
	 * @param mContext
	 * @param hash
	 * @return
	 */
	public static File getLocalImage(Context mContext, String hash) {
		// For example, hash "abc" maps to {filesDir}/repo/plan/abc.png.
		return getFile(mContext, hash + ".png");
	}

	public static File getLocalTxt(Context mContext, String txtName) {
		return getFile(mContext, txtName);
	}

	/**
	 * 初始化显示窗口
	 * 
	 * @param mContext
	 * @param localFile
	 * @param tvs
	 * @param ivs
	 * @param imgs
	 */
	public static void init(final FragmentActivity mContext, File localFile,
			final List<TextView> tvs, final List<ImageView> ivs,
			List<CMYImg> imgs,final LinearLayout[] mMaintLayoutOthers) {
		
		// This is null when the file is missing, empty or not valid JSON, and then no view or list
		// is touched.
		final FJSONArray adArray = getLocalJsonArray(localFile);
		if (adArray != null) {
			
			// Visibility must be changed on the UI thread. The runnable runs later, so the loop
			// below may finish before the rows appear.
			mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// A count of 8 to 11 shows the first 2 to 5 rows; for example, 10 entries show
					// rows 0 to 3. Any other count leaves the rows as they are.
					switch (adArray.length()) {
					case 8:
						mMaintLayoutOthers[0].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[1].setVisibility(View.VISIBLE);
						break;
					case 9:
						mMaintLayoutOthers[0].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[1].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[2].setVisibility(View.VISIBLE);
						break;
					case 10:
						mMaintLayoutOthers[0].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[1].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[2].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[3].setVisibility(View.VISIBLE);
						break;
					case 11:
						mMaintLayoutOthers[0].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[1].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[2].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[3].setVisibility(View.VISIBLE);
						mMaintLayoutOthers[4].setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
				}
			});
			
			for (int j = 0; j < adArray.length(); j++) {
				FJSONObject adObj = adArray.getJSONObject(j);
				CMYImg ad = new CMYImg(adObj);
				String imageDesc = ad.getDesc();
				String imageName = ad.getHash() + ".png";
				// tvs may be shorter than the array, and entries past its end get no text.
				if (j < tvs.size()) {
					FHttpUtil.loadStr4Tv(mContext, tvs.get(j), imageDesc);
				}

				File imgFile = getFile(mContext, imageName);
				// The hash comes from the JSON and may contain separators or "..", so such an
				// entry is recorded but its file is neither decoded nor replaced.
				if (!isInDirectory(getRootDirectory(mContext), imgFile)) {
					imgs.add(ad);
					continue;
				}

				// A file of 6144 bytes or less is treated as incomplete; for example, a 5000-byte
				// file is deleted and downloaded again.
				if (imgFile.exists() && imgFile.length() > 6 * 1024) {
					Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					if (bitmap != null) {
						FHttpUtil.loadBitmap4Iv(mContext, ivs.get(j),
								bitmap);
					} else {
						// The file is present and large enough but could not be decoded, so it is
						// treated as corrupt.
						delAndDown(imgFile, ad, mContext, ivs.get(j));
					}
				} else {
					delAndDown(imgFile, ad, mContext, ivs.get(j));
				}
				// Every entry in the array ends up in imgs in array order, whatever happened to
				// its image.
				imgs.add(ad);
			}
		}
	}

	private static boolean isInDirectory(File dir, File file) {
		try {
			// The trailing separator stops a sibling such as ".../planB/x.png" from matching
			// ".../plan". Canonical paths resolve ".." before the comparison.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside the directory.
			return false;
		}
	}

	private static void delAndDown(File imgFile, CMYImg ad,
			FragmentActivity mContext, ImageView imageView) {
		// The old file is removed so the download target path starts empty.
		if (imgFile.exists()) {
			imgFile.delete();
		}
		String url = ad.getImg_url();
		// isNullString also rejects "null" and "0", and with such a URL the image view is left
		// unset.
		if (!FStringUtil.isNullString(url)) {
			String aPath = imgFile.getAbsolutePath();
			FHttpUtil.loadUrl4Iv(mContext, url, imageView, aPath);
		}
	}

	public static FJSONArray getLocalJsonArray(File file) {
		// Any read error gives "", which the isEmpty check below turns into a null result.
		String txt = getLocalFile(file);
		FJSONArray adArray = null;
		if (!TextUtils.isEmpty(txt)) {
			try {
				adArray = new FJSONArray(txt);
			} catch (JSONException e) {
				// A parse error is only logged, and the caller receives null.
				e.printStackTrace();
			}
		}
		return adArray;
	}

	private static String getLocalFile(File file) {
		String s = "";
		try {
			FileInputStream fis = new FileInputStream(file);
			// available() serves as the file length here, and the whole file is read with one
			// call.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			fis.close();
			s = new String(buffer, "UTF-8");
		} catch (Exception e) {
		}
		// Exceptions are swallowed above, so an empty string is the only sign that the read
		// failed.
		return s;
	}

}
