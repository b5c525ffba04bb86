/*
 * Confirmation page shown after the company application is accepted, with a fixed review notice.
 * The title-bar right button and the submit button both lead to MainActivity. Only the title-bar
 * button finishes this page, and only the submit button first requires a network connection.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;

public class SubmitCompanyInfoResult extends BaseActivity{

	
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	private TextView emailIntroText;

	private Button submitBtn;
	
	private String regEmail;

	private String regPhone;

	private String regVCode;

	private int regUserId;

	private int fromLogin;
    /**
     * Starts MainActivity and finishes this page, so Back does not return to the confirmation.
     */
    private View.OnClickListener titleRightRelClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	       	Intent intent=new Intent(SubmitCompanyInfoResult.this,MainActivity.class);            	
	    	Bundle argBundle = new Bundle();
	    	intent.putExtras(argBundle);
	    	startActivity(intent);	
	    	finish();
	    }
    };
    
    /**
     * Shows a short toast when offline. Otherwise it opens MainActivity and leaves this page on
     * the back stack.
     */
    private View.OnClickListener submitBtnClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	    	//网络连接不可用
			if(!NetUtil.isConnnected(SubmitCompanyInfoResult.this)){
				T.showShort(SubmitCompanyInfoResult.this, "网络无法连接，请检查网络。。。");
				return;
			}
	    	
	       	Intent intent=new Intent(SubmitCompanyInfoResult.this,MainActivity.class);            	
	    	startActivity(intent);                 	
	    }
    };
    
	
    //初始化页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_submitcompanyinfo_result);
		//设置标题栏资源
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		//接收参数信息
		Intent intent = getIntent();
		intent.getIntExtra("rescode",0);

		
		titleLeftRel=(RelativeLayout)this.findViewById(R.id.title_left);
		titleLeftImage =(ImageView)this.findViewById(R.id.title_left_image);
		titleCenter = (TextView)this.findViewById(R.id.title_center);
		titleRightRel=(RelativeLayout)this.findViewById(R.id.title_right);
		titleRightImage =(ImageView)this.findViewById(R.id.title_right_image);
		titleRight = (TextView)this.findViewById(R.id.title_right_tv);
		
		// The back image is hidden and the left title area gets no listener, so the only ways
		// forward are the two buttons.
		titleLeftImage.setVisibility(View.GONE);
		titleCenter.setText("提示");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		//初始化控件
		
		
		submitBtn = (Button) this.findViewById(R.id.submit_btn);
		// The notice below has no tags, so Html.fromHtml shows it as plain text.
		emailIntroText = (TextView) this.findViewById(R.id.emailintro_text);

		//带样式的文字
		emailIntroText.setText(Html.fromHtml("信息已提交，审核将在5分钟内完成，请留意您的手机短信。猎头、中介、淘宝个人卖家、黄牛、保险证券等类型公司不予通过。"));
		
		//设置点击事件
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		
		submitBtn.setOnClickListener(submitBtnClickLis);
	}
	
	
}
