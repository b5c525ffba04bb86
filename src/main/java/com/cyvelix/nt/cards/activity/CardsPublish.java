/*
 * Lets the user write a short card message and submit it to the server. The title bar's left
 * button and the back key share the same exit logic: an empty box closes the page at once,
 * otherwise a PublishExitDialog is built whose "放弃" button finishes the activity. The right button
 * runs addCard, which checks connectivity, rejects whitespace-only text, URL-encodes the text as
 * UTF-8 and posts it as parameter c. The callback dismisses the processing dialog and reads
 * resultcode to choose between an error toast and closing the page.
 */
package com.cyvelix.nt.cards.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ProcessingDialog;
import com.cyvelix.nt.widget.PublishExitDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * @Description 发布名片页面
 */
public class CardsPublish  extends BaseActivity implements OnClickListener {
	/**
	 * Holds the text read from cardEdit, then replaced by its URL-encoded form before sending,
	 * e.g. a space becomes a plus sign.
	 */
	private String cardContent;//玩牌说的话
	private EditText cardEdit;
	private ProcessingDialog pDialog;
	private ImageView ivTitleRight;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_cardpublish);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_cards);
		ivTitleRight = (ImageView)findViewById(R.id.title_right_image);
		ivTitleRight.setImageResource(R.drawable.right);
		findViewById(R.id.title_right).setOnClickListener(this);
		findViewById(R.id.title_left).setOnClickListener(this);

		cardEdit = (EditText)findViewById(R.id.card_edit);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CardsPublish");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CardsPublish");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			Tool.hideSoft(this);//隐藏软键盘
			// Only the untrimmed text is tested here, so a box holding just spaces still takes the
			// exit dialog path.
			if (TextUtils.isEmpty(cardEdit.getText().toString())) {
				this.finish();
			}else {
				PublishExitDialog dialog = new PublishExitDialog(this);
				dialog.setPositiveButton("放弃",  new OnClickListener() {
					@Override
					public void onClick(View v) {
						CardsPublish.this.finish();
					}
				});
			}
			break;
		case R.id.title_right:
			addCard();
			break;

		default:
			break;
		}
	}

	/**
	 * 点击返回键，退出事件。
	 */
	@Override
	public void onBackPressed() {
		Tool.hideSoft(this);//隐藏软键盘
		if (TextUtils.isEmpty(cardEdit.getText().toString())) {
			this.finish();
		}else {
			PublishExitDialog dialog = new PublishExitDialog(this);
			dialog.setPositiveButton("放弃",  new OnClickListener() {
				@Override
				public void onClick(View v) {
					CardsPublish.this.finish();
				}
			});
		}
	};

	//***************************发布名片******************************************//
	private void addCard() {
		if (!NetUtil.isConnnected(this)) {
			T.show(this, "网络无法连接，请检查网络。。。", 0);
		}else {
			pDialog = new ProcessingDialog(this);
			pDialog.setMessage("正在提交。。。");

			cardContent = cardEdit.getText().toString();
			// Trimming makes whitespace-only input count as empty here, unlike the exit checks,
			// which test the raw text.
			if(TextUtils.isEmpty(cardContent.trim())){
				if(pDialog!=null){
					pDialog.dismiss();
				}
				T.show(this, "请说点什么吧...", 0);
			}else{
				try {
					// Encoding turns characters such as Chinese text into percent escapes before
					// they go into the request; UTF-8 is a charset every Java platform must
					// support, so the catch branch is not expected to run.
					cardContent = URLEncoder.encode(cardContent,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					T.showShort(this, "请说点什么吧...");
					e.printStackTrace();
					return;
				}

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("c", cardContent));//名片内容
				// The callback runs once the session request returns, and it is where pDialog is
				// dismissed on the send path.
				CWebService.reqSessionHandler(this,ServerFinals.WS_ADDCARD, params ,new CWebService.WebHandlerCallBack() {
					@Override
					public void callBack(String result) {
						if(pDialog!=null){
							pDialog.dismiss();
						}

						// A null or empty reply gets a generic failure toast; malformed JSON or a
						// non-numeric resultcode lands in the catch, which only prints the stack
						// trace.
						if(null!=result&&!result.isEmpty()){
							try {
								JSONObject jo = new JSONObject(result);
								// resultcode arrives as a string and is parsed at each comparison:
								// 0 and any negative value show the same failure toast, while a
								// positive value such as 1 counts as success and closes the page.
								if(Integer.valueOf(jo.getString("resultcode"))==0){
									T.show(CardsPublish.this, "写牌子失败，请稍后再试。", 0);//未找到记录
								}else if(Integer.valueOf(jo.getString("resultcode"))<0){
									T.show(CardsPublish.this, "写牌子失败，请稍后再试。", 0);//提交失败
								}else{
									T.show(CardsPublish.this, "发布成功！有缘之人将会翻到你的牌子哦～", 0);
									CardsPublish.this.finish();//success
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else{
							T.show(CardsPublish.this, "失败，请重新操作。", 0);
						}
					}
				});
			}

		}
	}
	//***************************发布名片******************************************//
}
