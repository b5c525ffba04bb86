/*
 * Lets the current user vouch for another user. onCreate reads the target userId and loads that
 * user's submitted identity details into four text views. The two buttons send the same uid, with
 * action 2 or 3, to the invite-action service. Both requests go through
 * CWebService.reqSessionHandler, and the screen closes only when the answer has a positive result
 * code.
 */
package com.cyvelix.nt;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 帮同事验证：显示请求人 userId 填写的认证资料（GetUserAuthInfo，uid），
 * "确认"/"拒绝"发 InviteUserAction（uid、action 2 通过 / 3 拒绝，同 InviteUser 的状态），成功后关闭。
 */
public class HelpCertification extends BaseActivity {

	/**
	 * Target user id from the intent, 0 when absent; both the lookup and the answer send it as
	 * uid.
	 */
	private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_helpcertification);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		userId = getIntent().getIntExtra("userId", 0);
		((TextView) findViewById(R.id.title_center)).setText("帮TA验证");
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Approve and refuse both call answer(); only the action code differs.
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(2);
			}
		});
		findViewById(R.id.refuse_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer(3);
			}
		});

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", String.valueOf(userId)));
		CWebService.reqSessionHandler(this, ServerFinals.WS_GETUSERAUTHINFO, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					// A non-positive resultcode and a parse error end in the same toast, and the
					// detail fields stay unfilled.
					if (jo.getInt("resultcode") <= 0) {
						T.showShort(HelpCertification.this, "没有获取到数据");
						return;
					}
					// optString returns an empty string for a missing key, so an absent detail
					// shows blank instead of failing.
					JSONObject auth = jo.getJSONObject("result");
					setText(R.id.username_text, auth.optString("userName"));
					setText(R.id.usercompany_text, auth.optString("companyName"));
					setText(R.id.userposition_text, auth.optString("position"));
					setText(R.id.userworknum_text, auth.optString("workNumber"));
				} catch (Exception e) {
					T.showShort(HelpCertification.this, "没有获取到数据");
				}
			}
		});
	}

	/**
	 * Runs the raw server value through Tool.decode before it is shown.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(Tool.decode(text));
	}

	/**
	 * action is 2 to approve or 3 to refuse. On a positive result code the screen finishes;
	 * otherwise it stays open so the user can try again.
	 */
	private void answer(int action) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", String.valueOf(userId)));
		params.add(new BasicNameValuePair("action", String.valueOf(action)));
		CWebService.reqSessionHandler(this, ServerFinals.WS_INVITEUSERACTION, params, new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				if (Tool.getResultCode(result) > 0) {
					T.showShort(HelpCertification.this, "操作成功");
					finish();
				} else {
					T.showShort(HelpCertification.this, "操作失败，请重试");
				}
			}
		});
	}
}
