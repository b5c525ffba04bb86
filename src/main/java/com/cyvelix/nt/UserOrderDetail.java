/*
 * Shows one order received as the Parcelable "order" extra and offers actions on it. onCreate
 * reads the order, and finishes at once if the extra is absent. It then binds the views, fills
 * them through initDetails and wires the click and long-click actions. The long-click listeners
 * are built from the text views after initDetails has run, so each one captures the filled-in
 * value. The label of the contact button follows the order's orderType.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.clicklis.ContentActionLis;
import com.cyvelix.nt.entity.OrderInfo;
import com.cyvelix.nt.util.AsyncImageTask;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;

/**
 * 个人中心-订单详情
 *
 */
public class UserOrderDetail extends BaseActivity{

	private ImageView titleLeftImage;
	private TextView titleCenter;
	private ImageView titleRightImage;
	private TextView titleRight;

	private RelativeLayout titleLeftRel;
	private RelativeLayout titleRightRel;

	private RelativeLayout userOrderShopingInfoRel;
	private TextView titleText;
	private ImageView headerImage;
	private TextView amountText, specText, numText, recipientText, contactPhoneText, addrText, descText, alipayAccText;
	private Button contactBtn, orderPayBtn;

	private RelativeLayout alipayAccRel;

	private RelativeLayout receivePeoplePhoneRel;
	private RelativeLayout receivePeopleAddrRel;
	private RelativeLayout descRel;

	/**
	 * Order being shown; non-null from the check in onCreate onward.
	 */
	private OrderInfo orderInfo;

    /**
     * Image task created in initDetails; it is held but not called in the code shown.
     */
    private AsyncImageTask mImgTask;
	
	private View.OnClickListener titleLeftImageClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * Opens LifeCircleChildPager for the ordered goods, passing goodsId as an int extra.
	 */
	private View.OnClickListener shopingInfoClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplication(), LifeCircleChildPager.class);
			Bundle bundle = new Bundle();
			bundle.putInt("goodsId", orderInfo.getGoodsId());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	

	/**
	 * Without a connection a short toast is shown; otherwise a payment web page is opened in a
	 * browser through ACTION_VIEW.
	 */
	private View.OnClickListener orderPayBtnClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!NetUtil.isConnnected(UserOrderDetail.this)) {
				T.showShort(UserOrderDetail.this, "网络无法连接，请检查网络。。。");
			} else {
				Uri uri = Uri.parse("https://www.alipay.com");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}
	};
	
	private View.OnClickListener alipayAccRelClickLis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 声明使用自定义标题
		setContentView(R.layout.act_user_order_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

        // The key must match the "order" key that UserOrder puts in the bundle.
        orderInfo = this.getIntent().getParcelableExtra ("order");

		// Finishing and returning here keeps the view setup below from running with no order.
		if (orderInfo == null) {
            finish();
            return;
		}

		
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage = (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		
		titleCenter.setText("订单详情");
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		
		userOrderShopingInfoRel = (RelativeLayout) findViewById(R.id.user_order_shopinginfo_rl);
		titleText = (TextView) findViewById(R.id.title_text);
		headerImage = (ImageView) findViewById(R.id.header_image);
		amountText = (TextView) findViewById(R.id.amount_text);
		specText = (TextView) findViewById(R.id.spec_text);
		numText = (TextView) findViewById(R.id.num_text);
		recipientText = (TextView) findViewById(R.id.recipient_text);
		contactPhoneText = (TextView) findViewById(R.id.contactphone_text);
		addrText = (TextView) findViewById(R.id.shippingaddress_text);
		descText = (TextView) findViewById(R.id.desc_text);
		contactBtn = (Button) findViewById(R.id.contact_btn);
		orderPayBtn = (Button) findViewById(R.id.order_pay_btn);
		alipayAccRel = (RelativeLayout) findViewById(R.id.alipayacc_rel);
		alipayAccText = (TextView) findViewById(R.id.alipayacc_text);

		receivePeoplePhoneRel = (RelativeLayout) findViewById(R.id.contactphone_rel);
		receivePeopleAddrRel = (RelativeLayout) findViewById(R.id.receive_addr_rel);
		descRel = (RelativeLayout) findViewById(R.id.desc_rel);

        // Must run after all the findViewById calls and before the long-click listeners, which
        // read the text it sets.
        initDetails();
		
		titleLeftRel.setOnClickListener (titleLeftImageClickLis);
		userOrderShopingInfoRel.setOnClickListener (shopingInfoClickLis);
		orderPayBtn.setOnClickListener(orderPayBtnClickLis);

		// Each ContentActionLis receives the text as it is now; later changes to the view would
		// not reach it.
		receivePeoplePhoneRel.setOnLongClickListener(new ContentActionLis(UserOrderDetail.this, contactPhoneText.getText().toString()));
		receivePeopleAddrRel.setOnLongClickListener(new ContentActionLis(UserOrderDetail.this, addrText.getText().toString()));
		descRel.setOnLongClickListener(new ContentActionLis(UserOrderDetail.this, descText.getText().toString()));
		alipayAccRel.setOnLongClickListener(new ContentActionLis(UserOrderDetail.this, alipayAccText.getText().toString()));
	}

	/**
	 * Copies the order's fields into the views and picks the contact button label.
	 */
	private void initDetails(){
        mImgTask = new AsyncImageTask();
        titleText.setText(orderInfo.getTitle());
        // The integer amount is shown after a currency sign, e.g. 35 becomes "￥35".
        amountText.setText("￥" + String.valueOf(orderInfo.getAmount()));
        specText.setText(orderInfo.getSpec());
        numText.setText(orderInfo.getQuantity());
        recipientText.setText(orderInfo.getBuyerRealName());
        contactPhoneText.setText(orderInfo.getBuyerPhone());
        addrText.setText(orderInfo.getBuyerAddr());
        descText.setText(orderInfo.getBuyerRemarks());
        alipayAccText.setText(orderInfo.getAlipayAcc());

        // orderType 1 (bought) shows "contact seller", 2 (sold) shows "contact buyer", and any
        // other value hides the button.
        if(orderInfo.getOrderType() == 1){
            contactBtn.setText("联系卖家");
        }else if(orderInfo.getOrderType() == 2){
            contactBtn.setText("联系买家");
        }else{
            contactBtn.setVisibility(View.GONE);
        }
	}
	
}
