/*
 * Shows four fixed choices and forwards the person picked on the next screen to its own caller.
 * Rows open SingleInfoActivity or RelationCommon with request code 113; a RESULT_OK reply to that
 * code is copied into a new intent under singleinfo and returned with RESULT_OK. Back returns
 * RESULT_CANCELED, and the title-bar items 53 and 54 finish with result code 113.
 */
package com.cyvelix.nt.single.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.RelationCommon;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.SingleInfo;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择解救的对象界面（选择我自己，或者从通除录好友选择，或者从我的同事选择，或者从其它选择）
 * @file PublishForListActivity.java
 *
 */
public class PublishForListActivity extends BaseActivity implements
		ITitleBarCallback {
	private final String titleName = "解救谁";
	private List<String> catList = new ArrayList<String>();

	private CommonTitleBar titleBar;
	private ListView listView;
	private CateListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sg_publish_catelist);
		
		titleBar = new CommonTitleBar();
		titleBar.init(this, titleName, this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);		
		titleBar.setRightRelClickable(false);// 设置“下一步”无点击事件
		titleBar.setLeftButtonImage(R.drawable.back);		
		
		listView = (ListView) findViewById(R.id.sg_friends_cate_list);
		
		intiData();
	}

	private void intiData() {
		// Cleared first so calling it again does not duplicate rows; the order added here is what
		// the position switch below relies on.
		catList.clear();
		catList.add("我自己");
		catList.add("通信录好友");
		catList.add("我的同事");
		catList.add("其他");

		adapter = new CateListAdapter(this, catList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Row 0 passes MyId as singleuserid with type 1, rows 2 and 3 pass 0 with types 3
				// and 4, and row 1 opens RelationCommon with userfilter and sourcefrom set to 1.
				switch (position) {
				case 0:
					Intent intent0 = new Intent(PublishForListActivity.this,
							SingleInfoActivity.class);
					Bundle bundle = new Bundle();

					bundle.putInt("type", 1);
					bundle.putInt("singleuserid", MyId);
					bundle.putString("singlephone", "");

					intent0.putExtras(bundle);
					// All rows share request code 113, so onActivityResult handles every choice
					// the same way.
					startActivityForResult(intent0, 113);
					break;
				case 1:
					Intent it1= new Intent(PublishForListActivity.this,
							RelationCommon.class);
					
					Bundle bd1= new Bundle();
					bd1.putInt("userfilter", 1);
					bd1.putInt("sourcefrom", 1);
					
					it1.putExtras(bd1);
					startActivityForResult(it1, 113);
					
					break;
				case 2:
					Intent intent2 = new Intent(PublishForListActivity.this,
							SingleInfoActivity.class);
					Bundle bd2 = new Bundle();

					bd2.putInt("type", 3);
					bd2.putInt("singleuserid", 0);
					bd2.putString("singlephone", "");

					intent2.putExtras(bd2);
					startActivityForResult(intent2, 113);
					
					break;
				case 3:	
					Intent intent3 = new Intent(PublishForListActivity.this,
							SingleInfoActivity.class);
					Bundle bd3 = new Bundle();

					bd3.putInt("type", 4);
					bd3.putInt("singleuserid", 0);
					bd3.putString("singlephone", "");

					intent3.putExtras(bd3);
					startActivityForResult(intent3, 113);
					
					break;
				default:
					break;
				}
			}

		});
	}

	/**
	 * 自定义titlebar的回调函数
	 */
	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		case 53:
			Intent intent = new Intent(PublishForListActivity.this,
					SinglePublishActivity.class);
			// setResult does not launch SinglePublishActivity; the caller gets result code 113,
			// not RESULT_OK, with an intent naming that class.
			setResult(113, intent);
			finish();
			break;
		case 54:
			Intent intent1 = new Intent(PublishForListActivity.this,
					SinglePublishActivity.class);
			setResult(113, intent1);
			finish();

			break;
		default:
			break;
		}

	}
	
	@Override
	public void onBackPressed() {
		// Explicit RESULT_CANCELED with no data, so the caller receives no singleinfo.
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 将SingleInfoActivity或RelationCommon返回的SingleInfo回传给调用方
		if (resultCode == Activity.RESULT_OK && requestCode == 113) {
			// If the picker returns no intent, singleinfo is still sent as null with RESULT_OK;
			// any other result leaves this screen open for another choice.
			SingleInfo singleInfo = null;
			if (data != null) {
				singleInfo = (SingleInfo) data.getParcelableExtra("singleinfo");// 获取“解救谁”加载后的SingInfo信息
			}
			
			Intent returnIntent = new Intent();
			returnIntent.putExtra("singleinfo", singleInfo);
			setResult(Activity.RESULT_OK, returnIntent);
			finish();

		}
	}

	/**
	 * 标准ListView适配器
	 * 
	 */
	private class CateListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<String> dataList;
		private Context mContext;

		/**
		 * Keeps a reference to catList rather than a copy, so changes to that list show after
		 * notifyDataSetChanged.
		 */
		public CateListAdapter(Context context, List<String> list) {
			dataList = list;
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused through convertView, so only the text is reset for each position.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.sg_publish_catelist_item, null);
			}
			final String item = dataList.get(position);

			TextView itemName = (TextView) convertView
					.findViewById(R.id.listItemName);
			itemName.setText(item);
			return convertView;
		}
	}
}
