/*
 * Lets the user pick a company name and returns it to the caller as a result, or forwards
 * registration details to SubmitCompanyInfo when no exact match is found. onCreate reads the
 * title, starting text, hint flag, length limit and registration extras from the intent, then runs
 * a search with an empty name to fill the autocomplete suggestions. Picking a suggestion fills the
 * field and records its id in companyId. The confirm button searches with the typed name; an exact
 * name match ends the screen with RESULT_OK, "content" and "cid", and every other outcome calls
 * goSubmitCompanyInfo. companyList and adapter are rebuilt by each search callback.
 */
package com.cyvelix.nt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.CompanyAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.entity.SearchCompany;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.CWebService.WebHandlerCallBack;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.ProcessingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

public class WCompanySearch extends BaseActivity implements OnItemClickListener
{
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	
	private String title;
	private String content;
	/**
	 * 1 means content is shown as a hint instead of as text; any other value, including the
	 * default 0, prefills the field.
	 */
	private int hinted;
	private int lengthFilter;
	
	private AutoCompleteTextView actv;
	private CompanyAdapter adapter;
	private List<SearchCompany> companyList;
	/**
	 * Starts from the "cid" extra (0 if absent) and is replaced when a suggestion is picked.
	 */
	private int companyId;
	
	/**
	 * Passed through untouched to SubmitCompanyInfo; null extras become "" and a missing regUserId
	 * becomes 0.
	 */
	private String regEmail;
	private String regPhone;
	private String regVCode;
	private int regUserId;
	
	/**
	 * -1 when the extra is absent; only forwarded, never tested here.
	 */
	private int fromLogin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_company_search);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		

		Intent intent=getIntent();
		
		content=intent.getStringExtra("content");
		title=intent.getStringExtra("title");
		hinted=intent.getIntExtra("hinted", 0);
		companyId=intent.getIntExtra("cid", 0);
		// Defaults to a 50-character limit when the caller gives none.
		lengthFilter=intent.getIntExtra("length", 50);
		
		// Nulls become "" so setText, setHint and content.length() below never see null.
		content=(content==null)?"":content;
		title=(title==null)?"":title;
		
		regEmail=intent.getStringExtra("regEmail");
		regPhone=intent.getStringExtra("regPhone");
		regVCode=intent.getStringExtra("regVCode");
		regUserId=intent.getIntExtra("regUserId", 0);
		
		fromLogin=intent.getIntExtra("fromLogin", -1);
		
		regEmail=regEmail==null?"":regEmail;
		regPhone=regPhone==null?"":regPhone;
		regVCode=regVCode==null?"":regVCode;

		
		titleLeftRel=(RelativeLayout) findViewById(R.id.title_left);
		titleLeftImage=(ImageView) findViewById(R.id.title_left_image);
		titleCenter=(TextView) findViewById(R.id.title_center);
		titleRightRel=(RelativeLayout) findViewById(R.id.title_right);
		titleRightImage=(ImageView) findViewById(R.id.title_right_image);
		titleRight=(TextView) findViewById(R.id.title_right_tv);
		
		titleLeftImage.setImageResource(R.drawable.back);
		titleCenter.setText(title);
		titleRightImage.setImageResource(R.drawable.right);
		titleRight.setVisibility(View.GONE);
		
		actv = (AutoCompleteTextView)findViewById(R.id.actv);
		
		if(hinted==1)
		{
			actv.setHint(content);
			actv.setSelection(0);
		}
		else
		{
			actv.setText(content);
			// Puts the cursor after the prefilled text, e.g. "Acme" leaves it at index 4.
			actv.setSelection(content.length());
		}
		
		actv.setFocusable(true);
		actv.requestFocus();
		// Installed after the prefill, so it caps later typing rather than the starting text.
		actv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthFilter)});
		actv.setOnItemClickListener(this);
		
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		titleRightRel.setOnClickListener(titleRightRelClickLis);
		
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Searches with an empty name so the suggestion list is whatever the server returns for
		// that query.
		NameValuePair param = new BasicNameValuePair("cn", "");      //CompanyName  
		params.add(param);
		
		
		CWebService.callWebHandler(ServerFinals.WS_SEARCHCOMPANY, params, new WebHandlerCallBack() 
		{			
			@Override
			public void callBack(String result) 
			{
				// With no result the adapter stays null, so onItemClick returns at once.
				if(result==null||result=="")
				{
					return ;
				}
				try {
					JSONObject jo = new  JSONObject(result);
					String resultcode = jo.getString("resultcode");
					// The code arrives as a string; a non-numeric value throws and lands in the
					// catch below.
					int resultCode = Integer.valueOf(resultcode);
					if(resultCode==1)
					{
						 JSONObject resj = jo.getJSONObject("result");
						 int count = resj.getInt("count");
						if(count>0)
						{
							JSONArray jsonArr = resj.getJSONArray("companys");
							companyList = new ArrayList<SearchCompany>();
							for(int j=0;j<jsonArr.length();j++)
							{
								JSONObject jsonObj=(JSONObject) jsonArr.opt(j);
								int cId = jsonObj.getInt("CompanyId");
								String cName=Tool.decode(jsonObj.getString("CompanyName"));
								
								// Drops entries with a non-positive id or a blank name, e.g.
								// CompanyId 0 or "  " is skipped.
								if(cId>0&&cName.trim().length()>0)
								{
									SearchCompany newBean = new SearchCompany();
									newBean.setCId(cId);
									newBean.setCName(cName);
									companyList.add(newBean);
								}
							}
							adapter = new CompanyAdapter(WCompanySearch.this, companyList);
							actv.setAdapter(adapter);
							// Suggestions start to drop down after the first typed character.
							actv.setThreshold(1);
						}
					}
				}
				catch(Exception e)
				{
					// A parse failure leaves any earlier suggestions in place.
					e.printStackTrace();
				}
			}
		});
	}
	
	private OnClickListener titleLeftRelClickLis=new OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// Hides the soft keyboard before closing so it does not stay on the previous screen.
			InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			
			finish();
		}
	};

	private ProcessingDialog pDialog;
	private OnClickListener titleRightRelClickLis=new OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			
			pDialog=new ProcessingDialog(WCompanySearch.this);
			pDialog.setMessage("正在提交。。。");
			
			
			
			content=actv.getText().toString();
			// Blank input stops here with no request and no navigation.
			if(TextUtils.isEmpty(content))
			{
				if(pDialog!=null)
					pDialog.dismiss();
				return ;
			}
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			NameValuePair param = new BasicNameValuePair("cn", content);      //CompanyName  
			params.add(param);
			
			// Every path that does not find an exact match (empty reply, resultcode not 1, missing
			// result, count 0, a parse error) ends in goSubmitCompanyInfo.
			CWebService.callWebHandler(ServerFinals.WS_SEARCHCOMPANY, params, new WebHandlerCallBack() 
			{
				
				@Override
				public void callBack(String result)
				{
					if(pDialog!=null)
						pDialog.dismiss();
					
					if(TextUtils.isEmpty(result))
					{
						goSubmitCompanyInfo();
						return ;
					}
					try {
						JSONObject jo = new  JSONObject(result);
						if(jo.getInt("resultcode")!=1)
						{
							goSubmitCompanyInfo();
							return ;
						}
						JSONObject resJo=jo.getJSONObject("result");
						if(resJo==null)
						{
							goSubmitCompanyInfo();
							return ;
						}
						int count=resJo.getInt("count");
						if(count>0)
						{
							JSONArray jsonArr = resJo.getJSONArray("companys");
							companyList = new ArrayList<SearchCompany>();
							for(int i=0;i<jsonArr.length();i++)
							{
								JSONObject jsonObj=(JSONObject) jsonArr.opt(i);
								int cId = jsonObj.getInt("CompanyId");
								String cName=Tool.decode( jsonObj.getString("CompanyName"));
								// Matching is exact string equality with the decoded name, so
								// "Acme" typed does not match "acme" returned.
								if(cId>0&&cName.equals(content))
								{
									Intent intent=new Intent();
									
									intent.putExtra("content", content);
									intent.putExtra("cid", cId);
									
									// The result is set before finish so the caller receives
									// RESULT_OK with the name and id.
									setResult(RESULT_OK, intent);
									
									finish();
									// Returning here skips the goSubmitCompanyInfo fallback at the
									// end.
									return ;
								}
							}
						}
					}
					catch(Exception e)
					{
						L.e(e.getMessage());
					}
					goSubmitCompanyInfo();
				}
			});
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		if(adapter==null)
			return ;
		
		// Indexes the adapter's own list by position; e.g. with 3 items a position of 3 fails the
		// size check and is ignored.
		List<SearchCompany> currentCompanyList = adapter.getCompanyList();
		if(currentCompanyList==null||currentCompanyList.size()<=position)
			return ;
		
		SearchCompany bean=currentCompanyList.get(position);
		
		actv.setText(bean.getCName());
		companyId=bean.getCId();
	}
	
	
	/**
	 * Opens SubmitCompanyInfo with the registration extras and "hiddlenEmail" set to 1; this
	 * screen is not finished, so Back returns to it.
	 */
	private void goSubmitCompanyInfo()
	{
		Bundle bundle=new Bundle();
		bundle.putString("regEmail", regEmail);
		bundle.putString("regPhone", regPhone);
		bundle.putString("regVCode", regVCode);
		bundle.putInt("regUserId", regUserId);
		bundle.putInt("fromLogin", fromLogin);
		bundle.putInt("hiddlenEmail", 1);
		
		Intent intent=new Intent(WCompanySearch.this,SubmitCompanyInfo.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
