/*
 * Lets the user write a post of up to 300 characters, attach up to six images, pick between type 1
 * and type 2 (anonymous), and submit it to a web service. Selected images live in static Bimp
 * lists (paths in drr, bitmaps in bmp) and in a temp directory, which FileUtils.deleteDir and
 * Bimp.clear wipe on entry, on discard and after a successful post. The grid opens ImagePopup from
 * its trailing cell or PhotoActivity for an existing image, and onActivityResult appends captured
 * photo paths to Bimp.drr. The right title button serializes the images, URL-encodes the text and
 * posts them; on success the screen returns result code 20 with an "isAnom" extra and finishes.
 */
package com.cyvelix.nt;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.ImgGridAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.Bimp;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.StreamTools;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ImagePopup;
import com.cyvelix.nt.widget.ProcessingDialog;
import com.cyvelix.nt.widget.PublishExitDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * <b>发布</b>
 */
public class SpeekFreelyPublish extends BaseActivity {
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	private GridView selectedImgsGrid;
	/**
	 * Renders the shared Bimp images; update() is called before first display and again on every
	 * restart.
	 */
	private ImgGridAdapter adapter;
	
	private RelativeLayout speekFreelyRel;
	private RelativeLayout anonymousRel;
	private ImageView speekFreelyImage;
	private ImageView anonymousImage;
	private EditText contentEdit;
	private TextView publishRemindText;
	
	/**
	 * Null until the grid's trailing cell is tapped; onActivityResult reads the photo path it
	 * recorded.
	 */
	private ImagePopup imagePopup;
	private ProcessingDialog pDialog;
	
	/** 是否提交标记，防重复标识符 */
	private boolean isSubmit;
	
	/** 畅所欲言类型 */
	private int speekFreelyType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// applied after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.act_speekfreely_publish);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
	    
	    
	    // Drops images left from an earlier compose session, since Bimp state is static and
	    // outlives this activity.
	    FileUtils.deleteDir();
	    Bimp.clear();
	    
	    
	    Intent intent = getIntent();
	    // Defaults to 1 when the extra is absent; a value other than 1 or 2 marks neither option
	    // but is still sent as ctyp.
	    speekFreelyType = intent.getIntExtra("frompage", 1);
	    
	    
	    /* 初始化标题栏等 */
	    titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
	    titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
	    titleCenter = (TextView) findViewById(R.id.title_center);
	    titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
	    titleRightImage = (ImageView) findViewById(R.id.title_right_image);
	    titleRight = (TextView) findViewById(R.id.title_right_tv);
	    
	    titleLeftImage.setImageResource(R.drawable.back);
	    titleCenter.setText("发布");
	    titleRightImage.setImageResource(R.drawable.right);
	    titleRight.setVisibility(View.GONE);
	    
	    /* 初始化布局等 */
	    selectedImgsGrid = (GridView) findViewById(R.id.selectedimgs_grid);
	    selectedImgsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	    speekFreelyRel = (RelativeLayout) findViewById(R.id.speekfreely_rel);
	    anonymousRel = (RelativeLayout) findViewById(R.id.anonymous_rel);
	    speekFreelyImage = (ImageView) findViewById(R.id.speekfreely_image);
	    anonymousImage = (ImageView) findViewById(R.id.anonymous_image);
	    contentEdit = (EditText) findViewById(R.id.content_edit);
	    publishRemindText = (TextView) findViewById(R.id.publish_remind_text);
	    
	    contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});	//设置输入最大长度
	    
	    // Type 2 also hides the reminder text; switching types later does not bring it back.
	    switch (speekFreelyType) {
	    case 1:
	    	contentEdit.setHint("想跟同一园区的小伙伴们说点什么...");
	    	speekFreelyImage.setImageResource(R.drawable.solidgreenrigth);
	    	anonymousImage.setImageBitmap(null);
	    	break;
	    case 2:
	    	contentEdit.setHint("匿名的时候，想对同事和其他公司的人说啥...");
	    	publishRemindText.setVisibility(View.INVISIBLE);
	    	speekFreelyImage.setImageBitmap(null);
	    	anonymousImage.setImageResource(R.drawable.solidgreenrigth);
	    	break;
	    }
	    
	    
	    isSubmit = false;
	    
	    /* 初始化网格布局适配器 */
	    adapter = new ImgGridAdapter(this);
	    // Loads the current Bimp images before the grid is attached.
	    adapter.update();
	    
	    selectedImgsGrid.setAdapter(adapter);
	    
	    /* 给控件增加点击事件 */
	    titleLeftRel.setOnClickListener(titleLeftRelClickLis);
	    titleRightRel.setOnClickListener(titleRightRelClickLis);
	    selectedImgsGrid.setOnItemClickListener(gridViewItemClickLis);
	    speekFreelyRel.setOnClickListener(speakFreelyRelClickLis);
	    anonymousRel.setOnClickListener(anonymousRelClickLis);
	}
	
	@Override
	protected void onRestart() {
		/* 增加图片后再回来的时候刷新图片网格视图 */
		adapter.update();
		
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 is handled, and only while fewer than six paths are held, so a
		// seventh photo is ignored.
		switch (requestCode) {
			case 0:
				if (Bimp.drr.size() < 6) {
					// -1 is Activity.RESULT_OK; a cancelled capture adds nothing.
					if (resultCode == -1) {
						if (imagePopup == null || TextUtils.isEmpty(imagePopup.getTakePicPath())) {
							return;
						} 
						Bimp.drr.add(imagePopup.getTakePicPath());
					}
				}
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * 返回键监听事件
	 */	
	@Override
	public void onBackPressed() {
		// Only the text is checked: with an empty box the screen closes at once even if images are
		// attached, and their files are not deleted here.
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			finish();
		} else {
			PublishExitDialog exitDialog = new PublishExitDialog(this);
			
			exitDialog.setPositiveButton("放弃", new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Clears the shared images so the next compose screen starts empty.
					FileUtils.deleteDir();
					Bimp.clear();
					
					SpeekFreelyPublish.this.finish();
				}
			});
		}
	}
	
	/** 标题栏左侧按钮点击事件 */
	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Hides the keyboard and then follows the same exit rules as the back key.
			Tool.hideSoft(SpeekFreelyPublish.this);
			
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				SpeekFreelyPublish.this.finish();
			} else {
				PublishExitDialog exitDialog = new PublishExitDialog(SpeekFreelyPublish.this);
				
				exitDialog.setPositiveButton("放弃", new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						FileUtils.deleteDir();
						Bimp.clear();
						
						SpeekFreelyPublish.this.finish();
					}
				});
			}
			
		}
	};
	
	/** 标题栏右侧按钮点击事件 */
	private View.OnClickListener titleRightRelClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			// isSubmit blocks double taps; every early return below and the server callback reset
			// it.
			if (isSubmit) {	//判断是否已经提交
				T.showLong(SpeekFreelyPublish.this, "正在发布，请勿重复提交");
				
				return;
			}
			isSubmit = true;
			
			Tool.hideSoft(SpeekFreelyPublish.this);
			
			if (!NetUtil.isConnnected(SpeekFreelyPublish.this)) {
				isSubmit = false;
				
				T.showShort(SpeekFreelyPublish.this, "网络无法连接，请检查网络。。。");
				
				return;
			}
			
			pDialog = new ProcessingDialog(SpeekFreelyPublish.this);
			pDialog.setMessage("正在提交。。。");
			
			String img1 = "";
			String img2 = "";
			String img3 = "";
			String img4 = "";
			String img5 = "";
			String img6 = "";
			// Only the first six bitmaps are sent; each missing slot stays an empty string, e.g.
			// with two images img3 to img6 are "".
			if (Bimp.bmp.size() > 0) img1 = StreamTools.parseToByteStr(Bimp.bmp.get(0));
			if (Bimp.bmp.size() > 1) img2 = StreamTools.parseToByteStr(Bimp.bmp.get(1));
			if (Bimp.bmp.size() > 2) img3 = StreamTools.parseToByteStr(Bimp.bmp.get(2));
			if (Bimp.bmp.size() > 3) img4 = StreamTools.parseToByteStr(Bimp.bmp.get(3));
			if (Bimp.bmp.size() > 4) img5 = StreamTools.parseToByteStr(Bimp.bmp.get(4));
			if (Bimp.bmp.size() > 5) img6 = StreamTools.parseToByteStr(Bimp.bmp.get(5));
			
			String sContent = contentEdit.getText().toString();
			// Blank text is accepted only when there is an image: "   " with no image is rejected,
			// while "   " with one image is posted and encodes to "+++".
			if (Bimp.bmp.size() <= 0 && TextUtils.isEmpty(sContent.trim())) {
				if (pDialog != null) pDialog.dismiss();
				
				isSubmit = false;
				
				T.showShort(SpeekFreelyPublish.this, "请填写内容再发布");
				
				return;
			}
			try {
				// Form-style UTF-8 encoding, so "a b" becomes "a+b" and non-ASCII text becomes %XX
				// byte escapes.
				sContent = URLEncoder.encode(sContent, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// The dialog is not dismissed on this path, and the button stays clickable because
				// it is disabled only further down.
				isSubmit = false;
				
				T.showShort(SpeekFreelyPublish.this, "请填写内容再发布");
				e.printStackTrace();
				
				return;
			}
			
			// Disabled until the callback runs, in addition to the isSubmit flag.
			v.setClickable(false);	//提交访问网络，点击按钮不可用
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("content", sContent));
			// cid and pcid are fixed at "0"; ctyp carries the type chosen last.
			params.add(new BasicNameValuePair("cid", "0"));
			params.add(new BasicNameValuePair("pcid", "0"));
			params.add(new BasicNameValuePair("ctyp", String.valueOf(speekFreelyType)));
			params.add(new BasicNameValuePair("img1", img1));
			params.add(new BasicNameValuePair("img2", img2));
			params.add(new BasicNameValuePair("img3", img3));
			params.add(new BasicNameValuePair("img4", img4));
			params.add(new BasicNameValuePair("img5", img5));
			params.add(new BasicNameValuePair("img6", img6));
			
			CWebService.reqSessionHandler(SpeekFreelyPublish.this, ServerFinals.WS_ADDSPEAKFREELY, params, new CWebService.WebHandlerCallBack() {
				
				@Override
				public void callBack(String result) {
					// The dialog is dismissed, the button re-enabled and the flag reset before the
					// result is read, so any reply, even an error, unlocks the form.
					if (pDialog != null) pDialog.dismiss();
					
					v.setClickable(true);
					
					isSubmit = false;
					
					if (TextUtils.isEmpty(result)) {
						T.showShort(SpeekFreelyPublish.this, "失败，请重新操作。");
						
						return;
					}
					
					try {
						JSONObject dataJo = new JSONObject(result);
						
						// resultcode must parse as an integer above zero; a non-numeric value
						// throws and lands in the catch below.
						if (Integer.valueOf(dataJo.getString("resultcode")) <= 0) {
							T.showShort(SpeekFreelyPublish.this, "失败，请重新操作。");
							
							return;
						}
						
						// Only a confirmed post discards the images; after a failure they stay so
						// the user can retry.
						FileUtils.deleteDir();
						Bimp.clear();
						
						Intent intent = new Intent();
						
						// "yes" only for type 2; type 1 and any other value report "no".
						if (speekFreelyType == 2) {
							intent.putExtra("isAnom", "yes");	//匿名
						} else {
							intent.putExtra("isAnom", "no");	//不匿名
						}
						
						// Callers tell a successful post apart by result code 20.
						setResult(20, intent);
						
						finish();
						
					} catch (Exception e) {
						// Parse errors are only logged, with no toast, though the controls are
						// already re-enabled.
						L.e(e.getMessage());
						
						return;
					}
				}
			});
		}
	};
	
	/** 图片网格点击事件 */
	private android.widget.AdapterView.OnItemClickListener gridViewItemClickLis = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Tool.hideSoft(SpeekFreelyPublish.this);
			
			// The cell at index bmp.size() is the trailing add cell, e.g. with three images
			// position 3 adds and positions 0 to 2 open that image in PhotoActivity.
			if (position == Bimp.bmp.size()) {
				imagePopup = new ImagePopup(SpeekFreelyPublish.this, selectedImgsGrid);
			} else {	//点击查看大图
				Intent intent = new Intent(SpeekFreelyPublish.this, PhotoActivity.class);
				intent.putExtra("ID", position);
				
				startActivity(intent);
			}
		}
	};
	
	/** 畅所欲言按钮点击事件 */
	private View.OnClickListener speakFreelyRelClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Tool.hideSoft(SpeekFreelyPublish.this);
			
			// Only one option shows the check mark; the last tap decides the ctyp sent.
			anonymousImage.setImageBitmap(null);
			speekFreelyImage.setImageResource(R.drawable.solidgreenrigth);
			
			speekFreelyType = 1;
		}
	};
	
	/** 匿名按钮点击事件 */
	private View.OnClickListener anonymousRelClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Tool.hideSoft(SpeekFreelyPublish.this);
			
			speekFreelyImage.setImageBitmap(null);
			anonymousImage.setImageResource(R.drawable.solidgreenrigth);
			
			// Type 2 is the anonymous type that later yields isAnom "yes".
			speekFreelyType = 2;
		}
	};
	
}
