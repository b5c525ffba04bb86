/*
 * Single-line edit screen started for a result. It reads the title, content, hinted, length and
 * number extras to set up the EditText. The right title button returns the trimmed text as
 * "content" with RESULT_OK. The back button finishes without setting a result, so the caller
 * receives RESULT_CANCELED. Both buttons hide the soft keyboard first.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.Tool;

/**
 * 单行文字编辑页：与 WEditLocation 同一约定（title/content/hinted/length，返回 RESULT_OK + content），
 * 另有 number 为 true 时用数字键盘
 */
public class WEditText extends BaseActivity
{
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_edittext);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = getIntent();
		String content = intent.getStringExtra("content");
		String title = intent.getStringExtra("title");
		int hinted = intent.getIntExtra("hinted", 0);
		// The limit is 200 characters when the caller gives none.
		int lengthFilter = intent.getIntExtra("length", 200);
		content = (content == null) ? "" : content;

		((ImageView) findViewById(R.id.title_left_image)).setImageResource(R.drawable.back);
		((TextView) findViewById(R.id.title_center)).setText(title == null ? "" : title);
		((ImageView) findViewById(R.id.title_right_image)).setImageResource(R.drawable.right);
		findViewById(R.id.title_right_tv).setVisibility(View.GONE);

		contentEdit = (EditText) findViewById(R.id.content_edit);
		if (intent.getBooleanExtra("number", false))
			contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// The filter is installed before setText, so an initial content longer than the limit is
		// cut to the limit.
		contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthFilter)});
		// With hinted 1 the content appears only as a grey hint and the field starts empty, so
		// saving without typing returns an empty string.
		if (hinted == 1) {
			contentEdit.setHint(content);
		} else {
			contentEdit.setText(content);
			// Places the cursor after the prefilled text.
			contentEdit.setSelection(contentEdit.getText().length());
		}
		contentEdit.requestFocus();

		((RelativeLayout) findViewById(R.id.title_left)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tool.hideSoft(WEditText.this);
				finish();
			}
		});
		((RelativeLayout) findViewById(R.id.title_right)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tool.hideSoft(WEditText.this);
				Intent data = new Intent();
				// Surrounding whitespace is trimmed, so input of only spaces comes back as an
				// empty string.
				data.putExtra("content", contentEdit.getText().toString().trim());
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
