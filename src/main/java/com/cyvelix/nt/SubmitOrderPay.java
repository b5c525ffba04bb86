/*
 * Shows an order that has just been submitted and tells the buyer how much to pay into the
 * seller's Alipay account, with every value read from the launching intent's extras. onCreate
 * fills the custom title bar and the order fields once. After that, the title's close button opens
 * LifeCircleChildPager with the stored goodsId and ends this screen. The pay button opens the
 * Alipay website in a browser when the network is up. goodsId is the only intent value kept in a
 * field, because the close listener needs it after onCreate returns.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;

public class SubmitOrderPay extends BaseActivity {
	/**
	 * Kept from the intent so the close button can pass it on; it is 0 when the extra is absent.
	 */
	private int goodsId;
	private Button submitPayBtn;

	private TextView payIntroText, alipayIntroText, aplipayAccText, amountText, specText,
			numText, recipientText, shippingAddrText, descText, contactPhoneText;
	
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt must
		// come after it, so that the titlebar layout is applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_submitorderpay);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);

		Intent intent = getIntent();
		goodsId = intent.getIntExtra("goodsId", 0);

		int orderId = intent.getIntExtra("orderid", 0);
		String alipayAcc = intent.getStringExtra("alipay");
		String saler = intent.getStringExtra("saler");
		// Missing amount and num extras fall back to -1, so the screen then shows ￥-1.0 and -1
		// rather than blank text.
		float amount = intent.getFloatExtra("amount", -1);
		String spec = intent.getStringExtra("spec");

		int num = intent.getIntExtra("num", -1);
		String recipient = intent.getStringExtra("recipient");

		String shippingAddr = intent.getStringExtra("shippingaddr");
		String desc = intent.getStringExtra("desc");
		String contactPhone = intent.getStringExtra("contactphone");

		// An intent without a positive orderid (an absent extra reads as 0) asks the activity to
		// finish, but finish() does not leave onCreate, so the views below are still set up.
		if (orderId < 1) {
			this.finish();
		}

		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);

		// The left title slot loses its image and the right slot becomes a close icon, the only
		// title action on this screen.
		titleLeftImage.setVisibility(View.GONE);
		titleCenter.setText("购买");
		titleRightImage.setImageResource(R.drawable.close);
		titleRight.setVisibility(View.GONE);

		payIntroText = (TextView) findViewById(R.id.payintro_text);
		alipayIntroText = (TextView) findViewById(R.id.alipayintro_text);
		aplipayAccText = (TextView) findViewById(R.id.alipayacc_text);
		amountText = (TextView) findViewById(R.id.totalamount_text);
		specText = (TextView) findViewById(R.id.spec_text);
		numText = (TextView) findViewById(R.id.num_text);
		recipientText = (TextView) findViewById(R.id.recipient_text);
		shippingAddrText = (TextView) findViewById(R.id.shippingaddr_text);
		descText = (TextView) findViewById(R.id.desc_text);
		contactPhoneText = (TextView) findViewById(R.id.contactphone_text);
		submitPayBtn = (Button) findViewById(R.id.submitpay_btn);

		// Html.fromHtml shows the amount in red inside the sentence. The float is concatenated as
		// is, so 12.5 shows as ￥12.5 and 12 shows as ￥12.0.
		payIntroText.setText(Html.fromHtml("订单已提交！请立即付款<font " + "color='red'>"
				+ "￥" + amount + "</font>" + "至" + saler + "的账户。"));

		alipayIntroText.setText(saler + "的支付宝账号");
		aplipayAccText.setText(alipayAcc);
		amountText.setText("￥" + String.valueOf(amount));
		specText.setText(spec);
		numText.setText(String.valueOf(num));
		recipientText.setText(recipient);
		shippingAddrText.setText(shippingAddr);
		descText.setText(desc);
		contactPhoneText.setText(contactPhone);

		titleRightRel.setOnClickListener(titleRightRelClickLis);

		submitPayBtn.setOnClickListener(submitBtnClickLis);
	}

	/**
	 * Goes back to LifeCircleChildPager with goodsId in a Bundle, then finishes this activity so
	 * that Back does not return to the payment screen.
	 */
	private OnClickListener titleRightRelClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SubmitOrderPay.this, LifeCircleChildPager.class);

			Bundle bundle = new Bundle();
			bundle.putInt("goodsId", goodsId);
			intent.putExtras(bundle);

			startActivity(intent);
			SubmitOrderPay.this.finish();
		}
	};

	private OnClickListener submitBtnClickLis = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The browser is launched only when NetUtil reports a connection; otherwise a short
			// toast asks the user to check the network.
			if (!NetUtil.isConnnected(SubmitOrderPay.this)) {
				T.showShort(SubmitOrderPay.this, "网络无法连接，请检查网络。。。");
			} else {
				// ACTION_VIEW lets a browser open the fixed Alipay address. No order data goes
				// with the intent, so payment is made by hand to the account shown above.
				Uri uri = Uri.parse("https://www.alipay.com");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

		}
	};
}
