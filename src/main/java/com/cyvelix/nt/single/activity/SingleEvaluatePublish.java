package com.cyvelix.nt.single.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.cyvelix.nt.PhotoActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.adapter.ImgGridAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.finals.ServerFinals;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.StreamTools;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ImagePopup;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 写印象（evaluatetype 11）或祝福（12）：SinglePublishActivity 的文字+图片编辑，不选相亲人和要求，
 * 提交到 AddFullSingleEvaluate（fullsingleid、type、content、img1..img6）。
 */
public class SingleEvaluatePublish extends BaseActivity implements ITitleBarCallback {

	private EditText contentEdit;
	private GridView selectedImgsGrid;
	private ImagePopup imagePopup;
	private ImgGridAdapter adapter;
	private ProcessingDialog pDialog;
	private boolean isSubmit;
	private int fullSingleId;
	private int evaluateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_singleinfo_publish);

		fullSingleId = getIntent().getIntExtra("fullsingleid", 0);
		evaluateType = getIntent().getIntExtra("evaluatetype", 11);

		CommonTitleBar titleBar = new CommonTitleBar();
		titleBar.init(this, evaluateType == 12 ? "写祝福" : "写印象", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);
		titleBar.setRigthButtonImage(R.drawable.right);
		titleBar.setLeftButtonImage(R.drawable.back);

		findViewById(R.id.single_blindinfo_rel).setVisibility(View.GONE);
		findViewById(R.id.single_demmand_rel).setVisibility(View.GONE);
		contentEdit = (EditText) findViewById(R.id.single_dynamic_edit);
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
		selectedImgsGrid = (GridView) findViewById(R.id.single_selectedimgs_grid);
		selectedImgsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImgGridAdapter(this);
		adapter.update();
		selectedImgsGrid.setAdapter(adapter);
		selectedImgsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Tool.hideSoft(SingleEvaluatePublish.this);
				if (position == Bimp.bmp.size()) {
					imagePopup = new ImagePopup(SingleEvaluatePublish.this, selectedImgsGrid);
				} else {
					Intent intent = new Intent(SingleEvaluatePublish.this, PhotoActivity.class);
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 请求 0 为拍照返回（同 SinglePublishActivity）
		if (requestCode == 0 && resultCode == RESULT_OK && Bimp.drr.size() < 6
				&& imagePopup != null && !TextUtils.isEmpty(imagePopup.getTakePicPath())) {
			Bimp.drr.add(imagePopup.getTakePicPath());
		}
	}

	@Override
	protected void onRestart() {
		adapter.update();
		super.onRestart();
	}

	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		case 53: // 右侧按钮
			onToPublic();
			break;
		case 54: // 左侧按钮
			Tool.hideSoft(this);
			finish();
			break;
		}
	}

	private void onToPublic() {
		if (isSubmit) {
			T.showLong(this, "正在发布，请勿重复提交");
			return;
		}
		Tool.hideSoft(this);
		String content = contentEdit.getText().toString();
		if (!NetUtil.isConnnected(this)) {
			T.showShort(this, "网络无法连接，请检查网络。。。");
			return;
		}
		if (Bimp.bmp.size() <= 0 && TextUtils.isEmpty(content.trim())) {
			T.showShort(this, "请填写内容再发布");
			return;
		}
		isSubmit = true;
		pDialog = new ProcessingDialog(this);
		pDialog.setMessage("正在提交。。。");

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("fullsingleid", String.valueOf(fullSingleId)));
		params.add(new BasicNameValuePair("type", String.valueOf(evaluateType)));
		try {
			params.add(new BasicNameValuePair("content", URLEncoder.encode(content, "UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < 6; i++) {
			params.add(new BasicNameValuePair("img" + (i + 1),
					i < Bimp.bmp.size() ? StreamTools.parseToByteStr(Bimp.bmp.get(i)) : ""));
		}
		CWebService.reqSessionHandler(this, ServerFinals.WS_ADDFULLSINGLEEVALUATE, params,
				new CWebService.WebHandlerCallBack() {
			@Override
			public void callBack(String result) {
				pDialog.dismiss();
				isSubmit = false;
				if (Tool.getResultCode(result) > 0) {
					FileUtils.deleteDir();
					Bimp.clear();
					finish();
				} else {
					T.showShort(SingleEvaluatePublish.this, "失败，请重新操作。");
				}
			}
		});
	}
}
