/*
 * Entry screen for a signed-out user: one button opens Login and the other opens
 * RegisterActivity_1. Both are started on top of this screen, so back returns here.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvelix.nt.app.BaseActivity;

/**
 * 未登录时的首页：登录或注册
 */
public class Index extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_index);
		findViewById(R.id.index_login_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Index.this, Login.class));
			}
		});
		findViewById(R.id.index_register_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Index.this, RegisterActivity_1.class));
			}
		});
	}
}
