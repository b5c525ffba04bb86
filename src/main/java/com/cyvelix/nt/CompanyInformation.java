/*
 * Shows one company's profile. It reads the company id and title from the launching Intent, spins
 * a loading image and asks the web service for the company's details. The reply is parsed into the
 * shared companyInfo field, and setUIVal then replaces the loading view with either the filled
 * content or the empty message. The follow button redraws itself at once, sends the change to the
 * server, and the reply decides whether the stored follow flag really flips; the button is then
 * redrawn from that flag. The other rows open relation or dynamic-list screens keyed by the same
 * company id.
 */
package com.cyvelix.nt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.CompanyInfo;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class CompanyInformation extends BaseActivity {

	/**
	 * Taken from the "companyID" extra and passed as the userId extra to every screen opened from
	 * here; the server reply never overwrites it.
	 */
	private int companyId;
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	private LinearLayout contentLine;
	private ImageView companyImage;
	private TextView companyNameText;
	private TextView companyTypeText;
	private TextView companyIntroText;
	private LinearLayout staffLine;
	private TextView staffCountText;
	private LinearLayout fansLine;
	private TextView fansCountText;
	private LinearLayout sayAnythingLine;
	private TextView sayAnythingText;
	private RelativeLayout staffDynamicRel;
	private TextView staffDynamicCountText;
	private Button attentionBtn;
	
	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private TextView noneText;
	
	/**
	 * Stays null until a load succeeds. Its isAttentioned flag always holds the confirmed follow
	 * state, and the button is redrawn from it after each server reply.
	 */
	private CompanyInfo companyInfo=null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_company_info);
		// The custom title feature is requested before setContentView, as Android requires, and
		// the title layout is applied only after the content is set.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		Intent intent = getIntent();
		// A missing extra gives -1, which the check below treats like any id under 1 and ends the
		// activity.
		companyId = intent.getIntExtra("companyID", -1);
		String ticketName = intent.getStringExtra("companyName");
		if(companyId < 1)
			finish();
		
		titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
		titleRightImage =  (ImageView) findViewById(R.id.title_right_image);
		titleRight = (TextView) findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText(ticketName.toString().trim());
		titleRightImage.setVisibility(View.GONE);
		titleRight.setVisibility(View.GONE);
		
		contentLine = (LinearLayout) findViewById(R.id.comp_content_line);
		companyImage = (ImageView) findViewById(R.id.comp_pic_image);
		companyNameText = (TextView) findViewById(R.id.comp_name_text);
		companyTypeText = (TextView) findViewById(R.id.comp_type_text);
		companyIntroText = (TextView) findViewById(R.id.comp_intro_text);
		
		staffLine = (LinearLayout) findViewById(R.id.staff_line);
		staffCountText = (TextView) findViewById(R.id.staffcount_text);
		fansLine = (LinearLayout) findViewById(R.id.fans_line);
		fansCountText = (TextView) findViewById(R.id.fanscount_text);
		
		sayAnythingLine = (LinearLayout) findViewById(R.id.sayanything_line);
		sayAnythingText = (TextView) findViewById(R.id.anythingcount_text);
		
		staffDynamicRel = (RelativeLayout) findViewById(R.id.staffdynamicinfo_rel);
		staffDynamicCountText = (TextView) findViewById(R.id.staffcount_text);
		attentionBtn = (Button) findViewById(R.id.attention_btn);
		
		loadingLine = (LinearLayout) findViewById(R.id.loading_line);
		loadingImage = (ImageView) findViewById(R.id.loading_inner_image);
		noneText = (TextView) findViewById(R.id.none_text);
		loadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_3);
		
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnim.setInterpolator(lin);
		if (loadingAnim != null) {
			loadingImage.startAnimation(loadingAnim); // 开始动画
			loadingAnim.startNow(); // 立刻开始运行动画
		}
		
		// Only the loading block is visible until the web callback calls setUIVal, which hides it
		// again.
		contentLine.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);
		
		// The request is asynchronous, so the click listeners below are attached before any data
		// arrives.
		loadCompanyInformation();
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		staffLine.setOnClickListener(staffOnClickLis);
		fansLine.setOnClickListener(fansOnClickLis);
		sayAnythingLine.setOnClickListener(sayAnythingOnClickLis);
		staffDynamicRel.setOnClickListener(staffDynamicOnClickLis);
		attentionBtn.setOnClickListener(attentionClickLis);
	}
	
	private Animation loadingAnim;
	private OnClickListener titleLeftRelClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			finish();
		}
		
	};
	/**
	 * The staff and fans rows open the same RelationCommon screen for this company and differ only
	 * in the userfilter value, 10 here and 11 for fans.
	 */
	private OnClickListener staffOnClickLis = new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(getApplicationContext(),RelationCommon.class);  
			Bundle bundle = new Bundle();  
			bundle.putInt("userfilter", 10);
			bundle.putInt("userId", companyId);
			intent.putExtras(bundle); 
			startActivity(intent);
		}
		
	};
	private OnClickListener fansOnClickLis = new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(getApplicationContext(),RelationCommon.class);  
			Bundle bundle = new Bundle();  
			bundle.putInt("userfilter", 11);
			bundle.putInt("userId", companyId);
			intent.putExtras(bundle); 
			startActivity(intent);
		}
		
	};
	/**
	 * Both dynamic-list rows pass the company id; they differ only in the type value, 3 here and 2
	 * for the staff dynamic row.
	 */
	private OnClickListener sayAnythingOnClickLis = new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(getApplicationContext(),DynamicListActiviy.class);  
			Bundle bundle = new Bundle();  
			bundle.putInt("userId", companyId);
			bundle.putInt("type", 3);
			intent.putExtras(bundle); 
			startActivity(intent);
		}
		
	};
	private OnClickListener staffDynamicOnClickLis = new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(getApplicationContext(),DynamicListActiviy.class);  
			Bundle bundle = new Bundle();  
			bundle.putInt("userId", companyId);
			bundle.putInt("type", 2);
			intent.putExtras(bundle); 
			startActivity(intent);
		}
		
	};
	private OnClickListener attentionClickLis = new OnClickListener(){

		@Override
		public void onClick(View arg0) {
			// Nothing happens unless the auth helper returns true.
			boolean isAuthed = UserAuthedShowUtils.showDialog(CompanyInformation.this);
			if (isAuthed){
				// Asks for the opposite of the stored flag: a stored 1 requests 0, and any other
				// value requests 1. The button shows the requested state at once, while the stored
				// flag waits for the server.
				int isAttentioned = 1;
				if (companyInfo.getIsAttentioned() == 1)
					isAttentioned = 0;
				setAttentionBtnStatus(isAttentioned);
				updateAttention(isAttentioned);
			}
		}
		
	};
	
	/**
	 * A status of 1 draws the followed look (grey text, attention_button background). Every other
	 * value, including 0, draws the white-text follow look on nt_button.
	 */
	private void setAttentionBtnStatus(int Status){
		if (Status == 1){
			attentionBtn.setText("取消关注");
			attentionBtn.setTextColor(Color.parseColor("#7b7b7b"));
			attentionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.attention_button));
		}else {
			attentionBtn.setText("关注");
			attentionBtn.setTextColor(Color.parseColor("#FFFFFF"));
			attentionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.nt_button));
		}
	}
	
	/**
	 * Sends the company id as "cid". The callback parses first and then refreshes the UI, so
	 * setUIVal reads the companyInfo just built from this reply.
	 */
	private void loadCompanyInformation(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();   
		params.add(new BasicNameValuePair("cid", String.valueOf(companyId)));  
		CWebService.reqSessionHandler(this, ServerFinals.WS_GETCOMPANYINFO,params,
			new CWebService.WebHandlerCallBack() {

		        //网络完毕后的所要做的动作   
		        public void callBack(String result) {  
		        	setDynamicDataSource(result);
		        	setUIVal();
		        }  
		        
		});
	}

	/**
	 * companyInfo is replaced only when resultcode is above 0, a result object exists and its
	 * companyid is above 0. Otherwise the old value stays, which is null on the first load. All
	 * keys are read before the object is built, so a JSONException from a missing key leaves
	 * companyInfo unchanged.
	 */
	private void setDynamicDataSource(String jsonResult){
		try {
			if (((jsonResult != null)&&(jsonResult != ""))){
				JSONObject jo = new JSONObject(jsonResult);
				if ((Integer.valueOf(jo.getString("resultcode")) > 0)){
					JSONObject resJo = jo.getJSONObject("result");
					if (resJo != null){
						// Each text field goes through Tool.decode before it is stored.
						String companyName = Tool.decode(resJo.getString("company"));
						String logo = Tool.decode(resJo.getString("logo"));
						String intro = Tool.decode(resJo.getString("intro"));
						String industry = Tool.decode(resJo.getString("industry"));
						String parIndustry = Tool.decode(resJo.getString("parIndustry"));
						// This local hides the field of the same name, so the server's id goes
						// into companyInfo while the Intent id in the field stays as it was.
						int companyId = resJo.getInt("companyid");
						int fansCount = resJo.getInt("fanscount");
						int employeeCount = resJo.getInt("employeecount");
						int chatCount = resJo.getInt("chatcount");
						int isAttentioned = resJo.getInt("isattention");
						
						if (companyId > 0){
							companyInfo = new CompanyInfo();
							companyInfo.setChatCount(chatCount);
							companyInfo.setCompanyId(companyId);
							companyInfo.setCompanyName(companyName);
							companyInfo.setEmployeeCount(employeeCount);
							companyInfo.setFansCount(fansCount);
							companyInfo.setIndustry(industry);
							companyInfo.setIntro(intro);
							companyInfo.setIsAttentioned(isAttentioned);
							companyInfo.setLogo(logo);
							companyInfo.setParIndustry(parIndustry);
						}
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The spinner is stopped in both branches. An empty reply or a failed parse reaches the else
	 * branch and shows noneText.
	 */
	private void setUIVal(){
		if (loadingAnim != null )
			loadingImage.clearAnimation();
		if ((companyInfo != null)&&(companyInfo.getCompanyId() > 0)){
			loadingLine.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			contentLine.setVisibility(View.VISIBLE);
			Tool.imageLoader(getApplication(), companyImage, companyInfo.getLogo(), null);
			companyNameText.setText(companyInfo.getCompanyName());
			companyTypeText.setText(companyInfo.getIndustry());
			companyIntroText.setText(companyInfo.getIntro());
			staffCountText.setText(String.valueOf(companyInfo.getEmployeeCount()));
			fansCountText.setText(String.valueOf(companyInfo.getFansCount()));
			sayAnythingText.setText(String.valueOf(companyInfo.getChatCount()));
			setAttentionBtnStatus(companyInfo.getIsAttentioned());
		}else{
			contentLine.setVisibility(View.GONE);
			loadingLine.setVisibility(View.GONE);
			noneText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The action is "at" for a requested status of 1 and "dis" otherwise. The object id comes from
	 * the server data, not from the Intent.
	 */
	private void updateAttention(int attenStatus) {  
		String s = "at";
		if (attenStatus == 1)
			s = "at";
		else
			s = "dis";
		List<NameValuePair> params = new ArrayList<NameValuePair>();   
		params.add(new BasicNameValuePair("action", s));  
		params.add(new BasicNameValuePair("obj", String.valueOf(companyInfo.getCompanyId())));  
		params.add(new BasicNameValuePair("typ", "1"));  
		CWebService.reqSessionHandler(getApplicationContext(), ServerFinals.WS_UPDATE_ATTENTION,params,
		  	new CWebService.WebHandlerCallBack() {

		        //网络完毕后的所要做的动作   
		        public void callBack(String result) {  
		            // There are three outcomes: an empty reply, unparsable JSON, and a parsed
		            // reply whose resultcode decides success. Every path ends by redrawing the
		            // button from the stored flag, which rolls back the redraw made on click.
		            if ((result != null)&&(result != "")){
		            	JSONObject jo = null;
		            	try {
							jo = new JSONObject(result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
		            	// JSON that cannot be parsed counts as a failure. The early return skips
		            	// the final redraw, so the button is restored here instead.
		            	if (jo == null){
		            		showError();
		            		// restore the button to the unchanged state
		            		setAttentionBtnStatus(companyInfo.getIsAttentioned());
		            		return;
		            	}
		            	try {
							// The stored flag still holds the state from before the click, so
							// flipping it makes it match the request. For example, stored 0,
							// click: the button shows 1 and "at" is sent; on success the flag
							// becomes 1 and the final redraw keeps 1. On a resultcode of 0 or less
							// the flag stays 0 and the button goes back to 0.
							if (Integer.valueOf(jo.getString("resultcode")) > 0) {
								companyInfo.setIsAttentioned(companyInfo.getIsAttentioned() == 1?0:1);
								
							}else
								showError();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else
						setAttentionBtnStatus(companyInfo.getIsAttentioned());
		            // This runs for success, server failure, caught exceptions and the empty-reply
		            // branch alike, so after every reply the button matches the stored flag.
		            setAttentionBtnStatus(companyInfo.getIsAttentioned());
		        }  
        });  		
	}
	
	/**
	 * The message is chosen from the stored flag, which still holds the pre-click state. A flag of
	 * 1 means an unfollow failed, so the unfollow-failed text is shown; otherwise the
	 * follow-failed text is shown.
	 */
	private void showError(){
		if (companyInfo.getIsAttentioned()==1)
			T.showLong(getApplicationContext(),"取消关注失败");
		else
			T.showLong(getApplicationContext(),"关注失败");
	}
}
