/*
 * Creates or edits one goods item. onCreate fills the name, account, up to four spec/price pairs
 * and the header image from the intent. Picking a gallery image replaces the header and keeps it
 * as a Base64 string. save() checks the form, posts it to the add-goods service, and returns the
 * saved id and name to the caller. The isSubmit flag stops a second tap from sending a duplicate
 * request while one is still pending.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.single.utils.ImageUtil;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新建（goodsid 0）或编辑（id 为商品ID，带 name、header、aliacc、spec1..4 及 spec1price..4price）一个商品。
 * 保存到 AddGoods.ashx：g 为 URL 编码的 {"id","title","acc","spec":[{"na","price"}]}（同 AddDynamic 的 goods），
 * img1 为新选的头图（未换为 ""）；返回 result.goodsid。成功后 setResult(RESULT_OK, goodsid, goodsname)。
 */
public class DynamicPublish_4 extends BaseActivity {

	/**
	 * Request code for the gallery picker; only results with this code update the header image.
	 */
	private static final int PHOTO_REQUEST_GALLERY = 202;
	/**
	 * Spec and price fields pair up by index, so both arrays must keep the same length and order.
	 * The loops use SPEC_IDS.length for both arrays.
	 */
	private static final int[] SPEC_IDS = { R.id.spec1_edit, R.id.spec2_edit, R.id.spec3_edit, R.id.spec4_edit };
	private static final int[] PRICE_IDS = { R.id.spec1price_edit, R.id.spec2price_edit, R.id.spec3price_edit, R.id.spec4price_edit };

	private int goodsId;
	private EditText titleEdit;
	private EditText accEdit;
	private ImageView headerImage;
	/**
	 * Stays empty until a new image is picked, so an unchanged header is sent as an empty img1.
	 */
	private String headerStr = "";
	/**
	 * Set just before the request and cleared in its callback; while it is true, save() returns at
	 * once.
	 */
	private boolean isSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_dynamic_publish_4);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = getIntent();
		// goodsid takes priority over id. When neither extra is present, goodsId is 0, which picks
		// the create title and is sent as id "0".
		goodsId = intent.getIntExtra("goodsid", intent.getIntExtra("id", 0));

		((TextView) findViewById(R.id.title_center)).setText(goodsId > 0 ? "编辑商品" : "新建商品");
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		((ImageView) findViewById(R.id.title_right_image)).setImageResource(R.drawable.right);
		findViewById(R.id.title_right_tv).setVisibility(View.GONE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});

		titleEdit = (EditText) findViewById(R.id.goodsname_edit);
		accEdit = (EditText) findViewById(R.id.alipayacc_edit);
		headerImage = (ImageView) findViewById(R.id.header_image);
		titleEdit.setText(intent.getStringExtra("name"));
		accEdit.setText(intent.getStringExtra("aliacc"));
		for (int i = 0; i < SPEC_IDS.length; i++) {
			((EditText) findViewById(SPEC_IDS[i])).setText(intent.getStringExtra("spec" + (i + 1)));
			((EditText) findViewById(PRICE_IDS[i])).setText(intent.getStringExtra("spec" + (i + 1) + "price"));
		}
		// Only an existing header URL is loaded; for a new item the image view shows whatever the
		// layout gives it until an image is picked.
		if (!TextUtils.isEmpty(intent.getStringExtra("header")))
			Tool.imageLoader(this, headerImage, intent.getStringExtra("header"), null);
		headerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PHOTO_REQUEST_GALLERY);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a null result leaves the header unchanged.
		if (requestCode == PHOTO_REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
			try {
				InputStream is = getContentResolver().openInputStream(data.getData());
				// The decoded bitmap goes through ImageUtil.comp before it is shown and encoded,
				// so the uploaded string comes from that processed bitmap. Any failure, including
				// a stream that cannot be opened, is only logged and leaves headerStr as it was.
				Bitmap bitmap = ImageUtil.comp(BitmapFactory.decodeStream(is));
				is.close();
				headerImage.setImageBitmap(bitmap);
				headerStr = ImageUtil.getBitmapStrBase64(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void save() {
		if (isSubmit)
			return;
		// Kept final so the callback returns exactly the name that was sent.
		final String title = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			T.showShort(this, "请填写商品名称");
			return;
		}
		String g;
		try {
			JSONArray specs = new JSONArray();
			// A row counts only if its spec name is non-empty, and its price must then parse as a
			// float. For example, "12" is sent as "12.0", while an empty or non-numeric price
			// throws NumberFormatException and stops with the price message. A price with no name
			// is ignored.
			for (int i = 0; i < SPEC_IDS.length; i++) {
				String na = ((EditText) findViewById(SPEC_IDS[i])).getText().toString().trim();
				String price = ((EditText) findViewById(PRICE_IDS[i])).getText().toString().trim();
				if (na.length() > 0)
					specs.put(new JSONObject().put("na", na).put("price", Float.valueOf(price).toString()));
			}
			if (specs.length() == 0) {
				T.showShort(this, "请至少填写一个规格");
				return;
			}
			// id is sent as a string, and the whole JSON text is URL-encoded as UTF-8 before it
			// goes into the g parameter.
			g = new JSONObject().put("id", String.valueOf(goodsId)).put("title", title)
					.put("acc", accEdit.getText().toString().trim()).put("spec", specs).toString();
			g = URLEncoder.encode(g, "UTF-8");
		} catch (NumberFormatException e) {
			T.showShort(this, "请填写正确的价格");
			return;
		} catch (Exception e) {
			return;
		}
		// Set only after every check has passed, so a failed check never blocks later taps.
		isSubmit = true;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("g", g));
		params.add(new BasicNameValuePair("img1", headerStr));
		CWebService.reqSessionHandler(this, ServerFinals.WS_ADDGOODS, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				// Cleared first so the user can retry after any of the failure paths below.
				isSubmit = false;
				try {
					JSONObject jo = new JSONObject(result);
					// Success needs a positive resultcode and a result.goodsid. A missing field
					// lands in the catch and shows the same failure toast as a non-positive code.
					if (jo.getInt("resultcode") > 0) {
						Intent data = new Intent();
						data.putExtra("goodsid", jo.getJSONObject("result").getInt("goodsid"));
						data.putExtra("goodsname", title);
						setResult(RESULT_OK, data);
						finish();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				T.showShort(DynamicPublish_4.this, "保存失败，请重新操作。");
			}
		});
	}
}
