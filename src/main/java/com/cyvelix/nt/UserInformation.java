/*
 * Read-only profile screen for the user id in the "userId" extra, which is 0 if absent. load()
 * hides the retry text and fetches an NtUserBaseInfo on a background thread through NtContext's
 * API. Back on the main thread it either shows the retry text when nothing usable came back, or
 * reveals the content block and fills each field through setText, which decodes the text. The
 * fetched UserInfo is kept in user so the company row can open CompanyInformation, and until a
 * load succeeds that row does nothing.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.protocol.NtUserBaseInfo;
import com.cyvelix.nt.util.Tool;

/**
 * 用户资料页（只读）：按 userId 在后台取 GetUserInfo，显示头像、昵称、公司职位、认证、会员号、签名和联系方式；
 * "TA的动态"打开 DynamicListActiviy，公司一行打开 CompanyInformation。
 */
public class UserInformation extends BaseActivity {

	private int userId;
	/**
	 * Stays null until a load succeeds, and goes back to null when a later load fails.
	 */
	private UserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_userinformation);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		userId = getIntent().getIntExtra("userId", 0);
		((TextView) findViewById(R.id.title_center)).setText("个人资料");
		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.dynamicinfo_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserInformation.this, DynamicListActiviy.class);
				intent.putExtra("userId", userId);
				startActivity(intent);
			}
		});
		findViewById(R.id.companyinfo_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored when no profile is loaded or the company id is not positive.
				if (user == null || user.getCompanyId() <= 0)
					return;
				Intent intent = new Intent(UserInformation.this, CompanyInformation.class);
				intent.putExtra("companyID", user.getCompanyId());
				// The getter returns raw text, so the name is decoded before it is passed on.
				intent.putExtra("companyName", Tool.decode(user.getCompanyName()));
				startActivity(intent);
			}
		});
		// The empty-state text doubles as a retry button.
		findViewById(R.id.none_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load();
			}
		});
		load();
	}

	private void load() {
		// Hidden while the request runs, so it cannot be tapped again until this attempt fails.
		findViewById(R.id.none_text).setVisibility(View.GONE);
		// getUserInfo 是同步请求，只能在后台线程调用
		new AsyncTask<Void, Void, NtUserBaseInfo>() {
			@Override
			protected NtUserBaseInfo doInBackground(Void... params) {
				return NtContext.getInstance().getAlritoApi().getUserInfo(String.valueOf(userId));
			}

			@Override
			protected void onPostExecute(NtUserBaseInfo info) {
				// A null response and a response without basic info are both treated as a failure.
				user = info == null ? null : info.getBasic();
				if (user == null) {
					findViewById(R.id.none_text).setVisibility(View.VISIBLE);
					return;
				}
				// The content block becomes visible only after a successful load.
				findViewById(R.id.content_line).setVisibility(View.VISIBLE);
				Tool.imageLoader(UserInformation.this, (ImageView) findViewById(R.id.header_image), user.getPortrait(), null);
				((ImageView) findViewById(R.id.authstatus_image)).setImageResource(
						user.getAuthed() == 1 ? R.drawable.authed : R.drawable.auth);
				setText(R.id.nickname_text, user.getNickName());
				// Company name and position are joined with a space and then decoded as one
				// string.
				setText(R.id.companyinfo_text, user.getCompanyName() + " " + user.getPosition());
				setText(R.id.membershipnum_text, "第" + user.getMembershipNumber() + "号会员");
				setText(R.id.signature_text, user.getSignature());
				setText(R.id.contactweixin_text, user.getContact1());
				setText(R.id.contactqq_text, user.getContact2());
				setText(R.id.contactww_text, user.getContact3());
			}
		}.execute();
	}

	/**
	 * All displayed profile text goes through Tool.decode here.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(Tool.decode(text));
	}
}
