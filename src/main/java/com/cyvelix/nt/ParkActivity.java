/*
 * Shows dynamics for a park area with type 15 through DynamicListLoader, starting from the user's
 * own areaId and area name. It fetches the list of areas once in the background and hands it to
 * CompanyAddressDialog through getAddress, with the user's area checked. When the dialog saves a
 * choice it calls updateContent, which changes the title and reloads the list for the chosen area.
 * Replies from the detail screen are merged into the loader.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.DynamicListLoader;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.CompanyAddressDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的园区内网：所在园区（areaId）的动态，GetDynamicList tid 为 areaId、typ 15（同 FreshNewsActivity 的园区模式）。
 * 标题右侧切换园区：园区列表来自 GetCArea（result.areas[]：id 园区ID，name 名称，addrid 地址ID），
 * CompanyAddressDialog 保存后回调 updateContent。
 */
public class ParkActivity extends BaseActivity implements CompanyAddressDialog.IAddrDataPrecessor {

	private static final int REQUEST_DYNAMIC_DETAIL = 11;
	private static final int DYNAMIC_DETAIL_RESULT = 10;
	private static final int PARK_TYPE = 15;

	private TextView titleCenter;
	private DynamicListLoader loader;
	private CompanyAddressDialog addressDialog;
	/**
	 * Keyed by insertion index 0..n-1, not by area id, so getAddress can walk it with get(i); the
	 * area id is stored in each ItemData.
	 */
	private SparseArray<ItemData> areas = new SparseArray<ItemData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_anonymous);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		titleCenter = (TextView) findViewById(R.id.title_center);
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		((ImageView) findViewById(R.id.title_right_image)).setImageResource(R.drawable.shaixuan_dialog);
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
				showAddressDialog();
			}
		});

		// A plain Handler with no handleMessage override, so any message posted to it is ignored.
		loader = new DynamicListLoader(this, new Handler(), 1);
		setTitleText(NtContext.getInstance().getUserInfo().getAreaName());
		loader.load(NtContext.getInstance().getUserInfo().getAreaId(), PARK_TYPE);
		loadAreas();
	}

	private void setTitleText(String areaName) {
		// A null or empty name falls back to the fixed title; otherwise the name gets the 内网
		// suffix.
		titleCenter.setText(TextUtils.isEmpty(areaName) ? "我的园区内网" : areaName + "内网");
	}

	private void loadAreas() {
		CWebService.reqSessionHandler(this, ServerFinals.WS_GETCAREA, new ArrayList<NameValuePair>(),
				new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					// A non-positive result code keeps the previous list. A parse error partway
					// through leaves areas holding only the entries appended so far.
					if (jo.getInt("resultcode") <= 0)
						return;
					JSONArray arr = jo.getJSONObject("result").getJSONArray("areas");
					areas.clear();
					for (int i = 0; i < arr.length(); i++) {
						JSONObject a = arr.getJSONObject(i);
						ItemData item = new ItemData();
						item.setId(a.getInt("id"));
						item.setContent(Tool.decode(a.getString("name")));
						// The address id is kept as a string in attr1, while setId holds the area
						// id that is used for matching and loading.
						item.setAttr1(String.valueOf(a.getInt("addrid")));
						areas.append(areas.size(), item);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void showAddressDialog() {
		// Opened with the current areaId; clicking a row here only moves the check mark, and the
		// choice takes effect through updateContent.
		addressDialog = new CompanyAddressDialog(this, NtContext.getInstance().getUserInfo().getAreaId());
		addressDialog.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Exactly one row stays checked: the clicked position is set and every other row
				// is cleared.
				for (int i = 0; i < addressDialog.addrSource.size(); i++)
					addressDialog.addrSource.get(i).setChecked(i == position);
				addressDialog.adapter.notifyDataSetChanged();
			}
		});
	}

	/** 园区列表，当前园区打勾 */
	@Override
	public SparseArray<ItemData> getAddress() {
		// Uses the stored user areaId, so the checked row follows that value rather than the area
		// last loaded by updateContent.
		int areaId = NtContext.getInstance().getUserInfo().getAreaId();
		for (int i = 0; i < areas.size(); i++)
			areas.get(i).setChecked(areas.get(i).getId() == areaId);
		return areas;
	}

	/** CompanyAddressDialog 已保存新园区：换标题并加载该园区的动态 */
	public void updateContent(ItemData sel) {
		setTitleText(sel.getContent());
		// Loads by the chosen area's id; the user's stored areaId is not changed here.
		loader.load(sel.getId(), PARK_TYPE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_DYNAMIC_DETAIL && resultCode == DYNAMIC_DETAIL_RESULT)
			loader.addReplies(data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Writes loader.loadType directly, so it is only valid after onCreate has built the loader.
	 */
	public void setLoadType(int loadType) {
		loader.loadType = loadType;
	}
}
