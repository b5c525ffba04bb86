/*
 * Shows details for the goods item in the goodsId extra, using two independent requests. One fills
 * the title, name, price and image and records the seller id; the other replaces the list of
 * related dynamics shown by GoodsDetailsAdapter. The buy, evaluate and seller controls open other
 * screens with the goods id or the seller id. The dynamics are fetched again whenever the dynamic
 * detail screen returns. The callbacks may arrive in either order, because each one touches only
 * its own views and fields.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.adapter.GoodsDetailsAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.Dynamic;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 商品详情：goodsId 的商品（GetGoods，id）和它的动态/评价（GetDynamicListByGoodsId，id、pindex、psize，
 * result.dynamics[] 为 entity.Dynamic），"购买"打开 SubmitOrder，"评价"打开 GoodsEvaluationPublish，
 * 卖家一行打开 UserInformation。动态详情返回（请求 11）时重新加载动态。
 */
public class LifeCircleChildPager extends BaseActivity {

	/**
	 * Matched in onActivityResult whatever the result code.
	 */
	private static final int REQUEST_DYNAMIC_DETAIL = 11;

	private int goodsId;
	private String goodsName;
	/**
	 * Stays 0 until loadGoods succeeds, and the seller click does nothing until then.
	 */
	private int sellerId;
	private TextView titleCenter;
	private TextView noneText;
	/**
	 * This list is shared with the adapter. It is cleared and refilled in place so the adapter
	 * keeps the same list object.
	 */
	private List<Dynamic> dynamics = new ArrayList<Dynamic>();
	private GoodsDetailsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_goodsdetail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = getIntent();
		goodsId = intent.getIntExtra("goodsId", 0);
		// Falls back to the name extra, and to a fixed title when both are empty; loadGoods later
		// replaces it with the server's name.
		goodsName = intent.getStringExtra("goodsName");
		if (goodsName == null)
			goodsName = intent.getStringExtra("name");

		titleCenter = (TextView) findViewById(R.id.title_center);
		titleCenter.setText(TextUtils.isEmpty(goodsName) ? "商品详情" : goodsName);
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent buy = new Intent(LifeCircleChildPager.this, SubmitOrder.class);
				buy.putExtra("goodsId", goodsId);
				startActivity(buy);
			}
		});
		findViewById(R.id.evaluate_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent evaluate = new Intent(LifeCircleChildPager.this, GoodsEvaluationPublish.class);
				evaluate.putExtra("goodsId", goodsId);
				// Passes goodsName as it stands now: the intent value until loadGoods has replaced
				// it.
				evaluate.putExtra("goodsName", goodsName);
				startActivity(evaluate);
			}
		});
		findViewById(R.id.seller_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sellerId <= 0)
					return;
				Intent user = new Intent(LifeCircleChildPager.this, UserInformation.class);
				user.putExtra("userId", sellerId);
				startActivity(user);
			}
		});

		noneText = (TextView) findViewById(R.id.none_text);
		adapter = new GoodsDetailsAdapter(this, dynamics);
		((ListView) findViewById(R.id.goods_listview)).setAdapter(adapter);

		loadGoods();
		loadDynamics();
	}

	private void loadGoods() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(goodsId)));
		CWebService.reqSessionHandler(this, ServerFinals.WS_GETGOODS, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					// A non-positive result code keeps the intent title and leaves the goods views
					// empty. A missing field is caught and logged, and any views already set stay
					// set.
					if (jo.getInt("resultcode") <= 0)
						return;
					JSONObject goods = jo.getJSONObject("result");
					sellerId = goods.getInt("userid");
					goodsName = Tool.decode(goods.getString("name"));
					titleCenter.setText(goodsName);
					((TextView) findViewById(R.id.goodsname_text)).setText(goodsName);
					((TextView) findViewById(R.id.goodsprice_text)).setText("￥" + goods.getDouble("lowestprice") + "起");
					Tool.imageLoader(LifeCircleChildPager.this, (ImageView) findViewById(R.id.header_image),
							goods.getString("header"), null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Always asks for page 1 with 20 items, so a reload shows at most the first 20 dynamics and
	 * does not append to the list.
	 */
	private void loadDynamics() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(goodsId)));
		params.add(new BasicNameValuePair("pindex", "1"));
		params.add(new BasicNameValuePair("psize", "20"));
		CWebService.reqSessionHandler(this, ServerFinals.WS_GETDYNAMICLISTBYGOODSID, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				// Cleared before parsing so a failed or empty response shows the empty-state text
				// instead of old rows.
				dynamics.clear();
				try {
					JSONObject jo = new JSONObject(result);
					if (jo.getInt("resultcode") > 0) {
						List<Dynamic> list = new Gson().fromJson(
								jo.getJSONObject("result").getJSONArray("dynamics").toString(),
								new TypeToken<List<Dynamic>>() {}.getType());
						dynamics.addAll(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs on every outcome, keeping the list and the none_text visibility in step
				// with the contents.
				adapter.notifyDataSetChanged();
				noneText.setVisibility(dynamics.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from request 11 reloads the dynamics, including a cancelled one.
		if (requestCode == REQUEST_DYNAMIC_DETAIL)
			loadDynamics();
		super.onActivityResult(requestCode, resultCode, data);
	}
}
