/*
 * Second step of colleague verification. It asks WS_AUTH_GETLIST for the people who can verify
 * regUserId, turns each JSON entry into an InviteUser, and shows them through InviteUserAdapter,
 * which shares the users list. The submit button ends the flow, and only when fromLogin is 0 does
 * it first open MainActivity with sourcefrom 1. An empty result, a non-positive resultcode or a
 * parse failure all end with the none text showing.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.nt.adapter.InviteUserAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.InviteUser;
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
 * 同事验证第二步：列出可以为我验证的同事/联系人（Auth_GetList，uid=regUserId，result.users[]），
 * 每行的"邀请"由 InviteUserAdapter 发 Auth_Invite。"完成"：注册流程（fromLogin 0）进入主页，否则关闭。
 */
public class UserAuth_2 extends BaseActivity {

	/**
	 * Defaults to 0 when the extra is missing, and is sent as the uid parameter.
	 */
	private int regUserId;
	/**
	 * Defaults to -1, so a missing extra acts like any non-zero value and submit only finishes.
	 */
	private int fromLogin;
	/**
	 * This same list instance is handed to InviteUserAdapter. loadUsers appends to it without
	 * clearing it first.
	 */
	private List<InviteUser> users = new ArrayList<InviteUser>();
	private InviteUserAdapter adapter;
	private TextView noneText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_userauth_2);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		regUserId = getIntent().getIntExtra("regUserId", 0);
		fromLogin = getIntent().getIntExtra("fromLogin", -1);

		((TextView) findViewById(R.id.title_center)).setText("邀请同事验证");
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fromLogin == 0) {
					Intent intent = new Intent(UserAuth_2.this, MainActivity.class);
					intent.putExtra("sourcefrom", 1);
					startActivity(intent);
				}
				finish();
			}
		});

		noneText = (TextView) findViewById(R.id.none_text);
		// The adapter is attached before the request starts, so the callback only has to append
		// and call notifyDataSetChanged.
		adapter = new InviteUserAdapter(this, users);
		((ListView) findViewById(R.id.inviteuser_listview)).setAdapter(adapter);
		loadUsers();
	}

	private void loadUsers() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", String.valueOf(regUserId)));
		CWebService.reqSessionHandler(this, ServerFinals.WS_AUTH_GETLIST, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					// Only a positive resultcode is read; otherwise the list stays as it was.
					if (jo.getInt("resultcode") > 0) {
						JSONArray arr = jo.getJSONObject("result").getJSONArray("users");
						for (int i = 0; i < arr.length(); i++) {
							JSONObject u = arr.getJSONObject(i);
							InviteUser user = new InviteUser();
							user.setUserId(u.getInt("userId"));
							// Text fields pass through Tool.decode, while portrait is stored as
							// received.
							user.setNickName(Tool.decode(u.getString("nickName")));
							user.setCompanyName(Tool.decode(u.getString("companyName")));
							user.setPosition(Tool.decode(u.getString("position")));
							user.setDisplayName(Tool.decode(u.getString("displayName")));
							user.setInviteStatus(u.getInt("inviteStatus"));
							// The status name is derived from the numeric status, so it has to be
							// set after setInviteStatus. The same holds for setRelationship and
							// relationshipOrder below.
							user.setInviteStatusName(user.getInviteStatus());
							user.setRelationshipOrder(u.getInt("relationshipOrder"));
							user.setRelationship(user.getRelationshipOrder());
							user.setPortrait(u.getString("portrait"));
							users.add(user);
						}
					}
				} catch (Exception e) {
					// If an entry fails midway, the users added before it stay in the list, and
					// the refresh below still runs.
					e.printStackTrace();
				}
				// This runs after both success and failure, so the none text always reflects the
				// final list size.
				adapter.notifyDataSetChanged();
				noneText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}
}
