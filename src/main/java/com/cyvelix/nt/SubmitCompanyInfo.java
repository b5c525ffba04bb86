/*
 * Collects a company's name, email suffix, office address and homepage, then posts them with the
 * user's phone number to the company-application web service. Each row opens an editor activity
 * through startActivityForResult and passes either the current text or a prompt. onActivityResult
 * writes the returned text back into that row, or puts the placeholder back when editing is
 * cancelled. Submit reads the four TextViews, rejects placeholders and empty values, and on
 * success opens SubmitCompanyInfoResult with the server's result code. The hiddlenEmail launch
 * extra decides whether the suffix row is shown and validated.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.ToolValidate;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class SubmitCompanyInfo extends BaseActivity{

	/**
	 * Request codes tell onActivityResult which row's editor returned, so each must stay unique.
	 */
	private static final int SELECT_CNAME_REQUEST = 1;
	private static final int SELECT_CEMAILSTUFFIX_REQUEST = 2;
	private static final int SELECT_CWEBSITE_REQUEST = 3;
	private static final int SELECT_CADDR_REQUEST = 4;
	
	/**
	 * Launch extras: the strings are turned from null into empty strings in onCreate, and only
	 * regEmail and regPhone are read on this page.
	 */
	private String regEmail;

	private String regPhone;

	private String regVCode;

	private int regUserId;

	private int fromLogin;
	/**
	 * When this is 1 the suffix row is hidden and submit skips the suffix format check. The text
	 * holds "-999" so the non-empty check still passes.
	 */
	private int hiddlenEmail;
	
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	private LinearLayout cNmeLine;
	private LinearLayout cEmailSuffixLine;
	private LinearLayout cEmailSuffixSLine;//分隔线
	private LinearLayout cAddrLine;
	private LinearLayout cWebsiteLine;
	private TextView cNameText;
	private TextView cEmailSuffixText;
	private TextView cAddrText;
	private TextView cWebsiteText;
	private Button submitBtn;
	private String regEmailStuffix;

	private ProcessingDialog pDialog;
	
	
    private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	    	finish();
	    }
    };
	
    /**
     * If the row still shows the placeholder, the editor gets a prompt instead, with hinted=1, so
     * it can treat the content as a hint rather than a value to edit.
     */
    private View.OnClickListener cNameClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	    	String content = cNameText.getText().toString();
	    	int hinted = 0;
	    	if(content.equals("未填写")) hinted = 1;
    		if(hinted==1) content ="输入你的公司名称";
	       	Intent intent=new Intent(SubmitCompanyInfo.this,WEditText.class);            	
	    	Bundle argBundle = new Bundle();
	    	argBundle.putString("title", "公司名称");
	    	argBundle.putString("content", content);	
	    	argBundle.putInt("hinted", hinted);	
	    	intent.putExtras(argBundle);
	    	startActivityForResult(intent, SELECT_CNAME_REQUEST);                 	
	    }
    };
	
    /**
     * Follows the same pattern, but here the placeholder is the format-example text. It must match
     * exactly the string onActivityResult restores on cancel, or hinted is never set.
     */
    private View.OnClickListener cEmailSuffixClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	    	String content = cEmailSuffixText.getText().toString();
	    	int hinted = 0;
	    	if(content.equals("格式：@company.example")) hinted = 1;
    		if(hinted==1) content ="输入你的公司邮箱后缀";
	       	Intent intent=new Intent(SubmitCompanyInfo.this,WEditText.class);            	
	    	Bundle argBundle = new Bundle();
	    	argBundle.putString("title", "公司邮箱后缀");
	    	argBundle.putString("content", content);	
	    	argBundle.putInt("hinted", hinted);	
	    	intent.putExtras(argBundle);
	    	startActivityForResult(intent, SELECT_CEMAILSTUFFIX_REQUEST);                 	
	    }
    };
    
    /**
     * Address editing goes to WEditLocation rather than WEditText, with the same extras keys.
     */
    private View.OnClickListener cAddrClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	    	String content = cAddrText.getText().toString();
	    	int hinted = 0;
	    	if(content.equals("未填写")) hinted = 1;
    		if(hinted==1) content ="输入你的办公地址";
	       	Intent intent=new Intent(SubmitCompanyInfo.this,WEditLocation.class);            	
	    	Bundle argBundle = new Bundle();
	    	argBundle.putString("title", "办公地址");
	    	argBundle.putString("content", content);	
	    	argBundle.putInt("hinted", hinted);	
	    	intent.putExtras(argBundle);
	    	startActivityForResult(intent, SELECT_CADDR_REQUEST);                 	
	    }
    };
    
    private View.OnClickListener cWebsiteClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	    	String content = cWebsiteText.getText().toString();
	    	int hinted = 0;
	    	if(content.equals("未填写")) hinted = 1;
    		if(hinted==1) content ="输入你的公司主页";
	       	Intent intent=new Intent(SubmitCompanyInfo.this,WEditText.class);            	
	    	Bundle argBundle = new Bundle();
	    	argBundle.putString("title", "公司主页");
	    	argBundle.putString("content", content);	
	    	argBundle.putInt("hinted", hinted);	
	    	intent.putExtras(argBundle);
	    	startActivityForResult(intent, SELECT_CWEBSITE_REQUEST);                 	
	    }
    };
	
    /**
     * Checks run in order: network, name, suffix, address, website. The first failure shows a
     * toast and returns, so the request is built only when every field passes.
     */
    private View.OnClickListener submitBtnClickLis = new View.OnClickListener() {        
	    public void onClick(View v) {
	    	
			//网络连接不可用
			if(!NetUtil.isConnnected(SubmitCompanyInfo.this)){
				Toast.makeText(SubmitCompanyInfo.this, "网络无法连接，请检查网络。。。", Toast.LENGTH_SHORT).show();
				return;
			}
			
			//公司名称
			String cName = cNameText.getText().toString().trim();
			// The placeholder counts as empty, so an untouched row fails the check below.
			if(cName.equals("未填写")) cName ="";
			if(TextUtils.isEmpty(cName)){Toast.makeText(SubmitCompanyInfo.this, "公司名称不能为空",Toast.LENGTH_SHORT).show();	return;}	
			
			//公司邮箱后缀如果是已经收录则是-999标志,可以跳过该判断
			String cEmailStuf = cEmailSuffixText.getText().toString().trim();
			if(TextUtils.isEmpty(cEmailStuf)){Toast.makeText(SubmitCompanyInfo.this, "公司邮箱后缀不能为空",Toast.LENGTH_SHORT).show();	return;}

			if(hiddlenEmail != 1 && !ToolValidate.isEmail("aa"+cEmailStuf)){Toast.makeText(SubmitCompanyInfo.this, "公司邮箱后缀填写错误",Toast.LENGTH_SHORT).show();	return;}
			
			//办公地址
			String cAddr = cAddrText.getText().toString().trim();
			if(cAddr.equals("未填写")) cAddr ="";
			if(TextUtils.isEmpty(cAddr)){Toast.makeText(SubmitCompanyInfo.this, "办公地址不能为空",Toast.LENGTH_SHORT).show();	return;}	

			//公司主页
			String cWebsite = cWebsiteText.getText().toString().trim();
			if(cWebsite.equals("未填写")) cWebsite ="";
			if(TextUtils.isEmpty(cWebsite)){Toast.makeText(SubmitCompanyInfo.this, "公司主页不能为空",Toast.LENGTH_SHORT).show();	return;}			
				
			pDialog = new ProcessingDialog(SubmitCompanyInfo.this);
			pDialog.setMessage("正在提交。。。");

			// These keys are the ones the service reads. regPhone is "" when the launch intent did
			// not carry it.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("cn",cName));//公司名称
			params.add(new BasicNameValuePair("ces",cEmailStuf));//邮箱后缀
			params.add(new BasicNameValuePair("cws",cWebsite));//公司主页
			params.add(new BasicNameValuePair("caddr",cAddr));//办公地址
			params.add(new BasicNameValuePair("up",regPhone));//我的手机号

			// The callback dismisses the dialog first, then treats an empty response as a failed
			// submit.
			CWebService.callWebHandler(ServerFinals.WS_APPLYCOMPANY, params, new CWebService.WebHandlerCallBack(){
				@Override
				public void callBack(String result) {

					if(pDialog != null){
						pDialog.dismiss();
					}
					if(TextUtils.isEmpty(result)){
						T.showLong(SubmitCompanyInfo.this, "提交失败，请重新操作。");
					}else{
						try {
							JSONObject obj = new JSONObject(result);
							int succFlag = obj.getInt("resultcode");

							// Codes above 1 mean success and are forwarded as "rescode", e.g.
							// resultcode 2 opens SubmitCompanyInfoResult. -1 means the suffix is
							// already on record. Everything else, including 0 and 1, is a failure.
							if(succFlag>1){
								Intent intent=new Intent(SubmitCompanyInfo.this,SubmitCompanyInfoResult.class);            	
								Bundle argBundle = new Bundle();
								argBundle.putInt("rescode",succFlag);
								intent.putExtras(argBundle);
								startActivity(intent);
							}else if(succFlag == -1){
								T.showLong(SubmitCompanyInfo.this, "邮箱后缀已经收录，可以直接注册");	
							}
							else{
								T.showLong(SubmitCompanyInfo.this, "提交失败，请重新操作。");
							}
						} catch (Exception ex) {
							T.showLong(SubmitCompanyInfo.this, "提交失败，请重新操作。");
							L.e(ex.getMessage());
						}
					}
				}

			});		
		}
    };
 
    //初始化页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView or Android throws. The custom title
		// layout can only be set after the content view.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_submitcompanyinfo);
		//设置标题栏资源
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		//接收参数信息
		Intent intent = getIntent();
		regEmail =	intent.getStringExtra("regEmail");
		regPhone =	intent.getStringExtra("regPhone");
		regVCode =	intent.getStringExtra("regVCode");
		regUserId =	intent.getIntExtra("regUserId",0);
		// Missing extras default to fromLogin -1 and hiddlenEmail 0, and 0 keeps the suffix row
		// visible.
		fromLogin =	intent.getIntExtra("fromLogin",-1);
		hiddlenEmail =	intent.getIntExtra("hiddlenEmail",0);
		
		regEmail = regEmail == null ? "":regEmail;
		regPhone = regPhone == null ? "":regPhone;
		regVCode = regVCode == null ? "":regVCode;
	
		
		titleLeftRel=(RelativeLayout)this.findViewById(R.id.title_left);
		titleLeftImage =(ImageView)this.findViewById(R.id.title_left_image);
		titleCenter = (TextView)this.findViewById(R.id.title_center);
		titleRightRel=(RelativeLayout)this.findViewById(R.id.title_right);
		titleRightImage =(ImageView)this.findViewById(R.id.title_right_image);
		titleRight = (TextView)this.findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText("提示");
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);

		//控件初始化
		cNmeLine = (LinearLayout) this.findViewById(R.id.companyname_line);
		cEmailSuffixLine = (LinearLayout) this.findViewById(R.id.companyemailsuffix_line);
		cEmailSuffixSLine = (LinearLayout) this.findViewById(R.id.companyemailsuffix_splitline);
		cWebsiteLine = (LinearLayout) this.findViewById(R.id.companywebsite_line);
		cAddrLine = (LinearLayout) this.findViewById(R.id.companyeaddr_line);
		
		cNameText = (TextView) this.findViewById(R.id.companyname_text);
		cEmailSuffixText = (TextView) this.findViewById(R.id.companyemailsuffix_text);
		cWebsiteText = (TextView) this.findViewById(R.id.companywebsite_text);
		cAddrText = (TextView) this.findViewById(R.id.companyaddr_text);
		
		submitBtn = (Button) this.findViewById(R.id.submit_btn);
		
		// The "-999" text satisfies submit's non-empty check while the row and its divider are
		// hidden.
		if(hiddlenEmail == 1){//收录隐藏邮箱后缀
			cEmailSuffixText.setText("-999");
			cEmailSuffixText.setVisibility(View.GONE);
			cEmailSuffixLine.setVisibility(View.GONE);
			cEmailSuffixSLine.setVisibility(View.GONE);
		}else{//可能需要填写的后缀
			// Requiring an index > 0 means at least one character must come before '@'. An address
			// with no '@', or one that starts with '@', leaves the suffix text as the layout set
			// it.
			if (regEmail.indexOf("@") > 0) {
				regEmailStuffix = regEmail.substring(regEmail.indexOf("@"));	
				cEmailSuffixText.setText(regEmailStuffix);
			}
			cEmailSuffixText.setVisibility(View.VISIBLE);
			cEmailSuffixText.setVisibility(View.VISIBLE);
			cEmailSuffixSLine.setVisibility(View.VISIBLE);
		}
		//设置点击事件
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		// The title-bar right button and the submit button share one listener, so both run the
		// same validation and request.
		titleRightRel.setOnClickListener(submitBtnClickLis);
		cNmeLine.setOnClickListener(cNameClickLis);
		cEmailSuffixLine.setOnClickListener(cEmailSuffixClickLis);
		cWebsiteLine.setOnClickListener(cWebsiteClickLis);
		cAddrLine.setOnClickListener(cAddrClickLis);
		submitBtn.setOnClickListener(submitBtnClickLis);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {        
    	// On RESULT_OK the editor's text comes back in the "content" extra, and data is expected
    	// to be non-null. Any other result, such as a back press, restores that row's placeholder.
    	if (requestCode == SELECT_CNAME_REQUEST ) {
            if (resultCode == RESULT_OK) {
            	String content = data.getExtras().getString("content");
            	cNameText.setText(content);	                		
            } 
            else{
            	cNameText.setText("未填写");
            }
        } 
    	else if (requestCode == SELECT_CEMAILSTUFFIX_REQUEST ) {
            if (resultCode == RESULT_OK) {
            	String content = data.getExtras().getString("content");
            	cEmailSuffixText.setText(content);	                		
            } 
            else{
            	cEmailSuffixText.setText("格式：@company.example");
            }
        } 
    	else if (requestCode == SELECT_CWEBSITE_REQUEST ) {
            if (resultCode == RESULT_OK) {
            	String content = data.getExtras().getString("content");
            	cWebsiteText.setText(content);	                		
            } 
            else{
            	cWebsiteText.setText("未填写");
            }
        } 
    	else if (requestCode == SELECT_CADDR_REQUEST ) {
            if (resultCode == RESULT_OK) {
            	String content = data.getExtras().getString("content");
            	cAddrText.setText(content);	                		
            } 
            else{
            	cAddrText.setText("未填写");
            }
        } 
        
    }	
	
}
