/*
 * Settings screen with three checkboxes for notifications, sound and vibration. Each is bound to a
 * boolean of the same name in the msgnotify preferences and written back on every toggle.
 */
package com.cyvelix.nt;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;

/**
 * 消息提醒设置：新消息提醒、声音、震动，保存在 SharedPreferences "msgnotify"
 */
public class MsgNotify extends BaseActivity
{
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_msgnotify);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		((TextView) findViewById(R.id.title_center)).setText("消息提醒");
		findViewById(R.id.title_right_image).setVisibility(View.GONE);
		findViewById(R.id.title_right_tv).setVisibility(View.GONE);
		findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		prefs = getSharedPreferences("msgnotify", MODE_PRIVATE);
		bind(R.id.notify_check, "notify");
		bind(R.id.sound_check, "sound");
		bind(R.id.vibrate_check, "vibrate");
	}

	/**
	 * Links one checkbox to one preference key. A key that was never saved reads as true, so all
	 * three options start enabled, and each change is committed at once.
	 */
	private void bind(int id, final String key)
	{
		CheckBox box = (CheckBox) findViewById(id);
		// setChecked runs before the listener is attached, so loading the stored value does not
		// write it back.
		box.setChecked(prefs.getBoolean(key, true));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefs.edit().putBoolean(key, isChecked).commit();
			}
		});
	}
}
