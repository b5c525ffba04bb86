/*
 * Single-choice list started for a result. onCreate works out the checked id from the extras, then
 * fills source either locally (type 1) or with one web request whose JSON shape depends on
 * sourceType. Every item passes through add, which marks it checked when its id equals checkedId
 * and appends it at the next index. Tapping a row returns its id and content, plus its attr1 price
 * as content2 for type 5. Any other sourceType leaves the list empty.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.adapter.PopupAddressAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单选列表页，按 sourcetype 取数据：1 性别，2 办公区域（GetCArea），4 主题 defaultid 的子主题（GetThemes），
 * 5 商品 defaultid 的规格（GetGoods）。defaultid（类型 4、5 为 default2id）对应的项打勾；
 * 点击一项返回 RESULT_OK + id、content（类型 5 另有 content2 价格）。
 */
public class WPanel extends BaseActivity {

	private int sourceType;
	/**
	 * For types 4 and 5, defaultid names the parent theme or product and default2id the item to
	 * tick; for the other types defaultid is the item itself. For example, type 4 with defaultid 3
	 * and default2id 7 lists the children of theme 3 and ticks child 7.
	 */
	private int checkedId;
	/**
	 * Keys run 0..n-1 in insertion order, so a list position equals its key, and onItemClick
	 * relies on this.
	 */
	private SparseArray<ItemData> source = new SparseArray<ItemData>();
	private PopupAddressAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_wpanel);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		sourceType = intent.getIntExtra("sourcetype", 0);
		int defaultId = intent.getIntExtra("defaultid", -1);
		checkedId = (sourceType == 4 || sourceType == 5) ? intent.getIntExtra("default2id", -1) : defaultId;

		((TextView) findViewById(R.id.title_center)).setText(title == null ? "" : title);
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ListView listView = (ListView) findViewById(R.id.panel_listview);
		adapter = new PopupAddressAdapter(this, source);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is used directly as the SparseArray key, which holds only because
				// add appends with key = size.
				ItemData item = source.get(position);
				Intent data = new Intent();
				data.putExtra("id", item.getId());
				data.putExtra("content", item.getContent());
				if (sourceType == 5)
					data.putExtra("content2", item.getAttr1());
				setResult(RESULT_OK, data);
				finish();
			}
		});

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		switch (sourceType) {
		case 1:
			add(0, "男", null);
			add(1, "女", null);
			// Local items have no callback to refresh the list, so the adapter is notified here.
			adapter.notifyDataSetChanged();
			break;
		case 2:
			load(ServerFinals.WS_GETCAREA, params, defaultId);
			break;
		case 4:
			load(ServerFinals.WS_GETTHEMES, params, defaultId);
			break;
		case 5:
			// Only type 5 sends a parameter; types 2 and 4 send an empty list.
			params.add(new BasicNameValuePair("id", String.valueOf(defaultId)));
			load(ServerFinals.WS_GETGOODS, params, defaultId);
			break;
		}
	}

	private void add(int id, String content, String attr1) {
		ItemData item = new ItemData();
		item.setId(id);
		item.setContent(content);
		item.setAttr1(attr1);
		item.setChecked(id == checkedId);
		// Using the current size as the key keeps the keys dense and in order.
		source.append(source.size(), item);
	}

	private void load(String url, List<NameValuePair> params, final int parentId) {
		CWebService.reqSessionHandler(this, url, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					// A non-positive resultcode returns before the refresh, leaving the list
					// empty.
					if (jo.getInt("resultcode") <= 0)
						return;
					JSONObject res = jo.getJSONObject("result");
					if (sourceType == 2) {
						JSONArray arr = res.getJSONArray("areas");
						for (int i = 0; i < arr.length(); i++) {
							JSONObject a = arr.getJSONObject(i);
							add(a.getInt("addrid"), Tool.decode(a.getString("name")), null);
						}
					} else if (sourceType == 4) {
						JSONArray themes = res.getJSONArray("themes");
						for (int i = 0; i < themes.length(); i++) {
							// All themes come back, and only the children of the theme whose id
							// equals parentId are listed.
							if (themes.getJSONObject(i).getInt("id") != parentId)
								continue;
							JSONArray child = themes.getJSONObject(i).getJSONArray("child");
							for (int j = 0; j < child.length(); j++) {
								JSONObject c = child.getJSONObject(j);
								add(c.getInt("id"), Tool.decode(c.getString("name")), null);
							}
						}
					} else {
						JSONArray specs = res.getJSONArray("spec");
						for (int i = 0; i < specs.length(); i++) {
							JSONObject s = specs.getJSONObject(i);
							// Specs with a non-positive id are skipped. The price becomes a string
							// through String.valueOf(double), so 12.5 gives "12.5" and 12 gives
							// "12.0".
							if (s.getInt("id") > 0)
								add(s.getInt("id"), Tool.decode(s.getString("na")), String.valueOf(s.getDouble("price")));
						}
					}
				} catch (Exception e) {
					// Items added before the failure stay, and the refresh below still runs.
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
}
