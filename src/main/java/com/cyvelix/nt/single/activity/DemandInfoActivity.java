/*
 * Edits a partner-requirement record (Demand) and submits it to the server. onCreate takes the
 * record from the launching Intent or builds an all-zero default, then fills each row's label.
 * Tapping a row opens either a selector popup or a text-editing screen. Popups report back through
 * the shared handler with a message code, and editors reply in onActivityResult. Both paths write
 * into the single demand object and refresh its label. Submitting sends every field; on success it
 * stores the server's id in AppManager and returns the demand to the caller before finishing.
 */
package com.cyvelix.nt.single.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.R;
import com.cyvelix.nt.WEditText;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.single.bean.Demand;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * Row taps and title bar items both lead to the same submit method, so the two entry points share
 * one duplicate-submit guard.
 */
public class DemandInfoActivity extends BaseActivity implements View.OnClickListener, ITitleBarCallback {
    private CommonTitleBar titleBar;

    protected LinearLayout genderLine;
    protected LinearLayout ageLine;
    protected LinearLayout heightLine;
    protected LinearLayout degreeLine;
    protected LinearLayout sallaryLine;
    protected LinearLayout homeLine;
    protected LinearLayout placeLine;
    protected LinearLayout othersLine;

    protected TextView genderText;
    protected TextView ageText;
    protected TextView heightText;
    protected TextView degreeText;
    protected TextView sallaryText;
    protected TextView homeText;
    protected TextView placeText;
    protected TextView othersText;
    
    /**
     * Read from the launching Intent; after a successful submit it is overwritten with the
     * server's fullsingleobjectid.
     */
    private int fullSingleId;
    private Demand demand;
    /**
     * Set while a submit request is in flight so a second tap is refused; cleared as soon as the
     * server reply arrives, whatever the outcome.
     */
    private boolean isSubmit;
    /**
     * Receives choices from the popup selectors: msg.what picks the field and msg.obj carries
     * either the chosen index or a "min-max" string. Codes 10, 13, 14 and 15 are the ones passed
     * to the text selectors in onClick.
     */
    public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				// The index is stored as-is and used directly as an array index, so it must lie
				// inside IConstants.demandGenders.
				demand.setGender((Integer)msg.obj);
				genderText.setText(IConstants.demandGenders[demand.getGender()]);
				break;
			case 11:
				// A missing or unparsable side becomes 0, which means no bound. "-30" splits to
				// ["", "30"]; the empty part fails to parse, giving min 0, max 30 and the label
				// "30岁以下". "20-" splits to just ["20"]; ages[1] throws, so max falls to 0 and the
				// label reads "20岁以上".
				String[] ages = String.valueOf(msg.obj).split("-");
				try {
					demand.setMinage(Integer.valueOf(ages[0]));
				} catch (Exception e) {
					demand.setMinage(0);
				}
				try {
					demand.setMaxage(Integer.valueOf(ages[1]));
				} catch (Exception e) {
					demand.setMaxage(0);
				}
				// Exactly one branch matches: one bound shows an under/over label, no bounds shows
				// the no-preference text, and both bounds show the range.
				if (demand.getMinage() == 0 && demand.getMaxage() != 0) {
					ageText.setText(demand.getMaxage() + "岁以下");
				} else if (demand.getMaxage() == 0 && demand.getMinage() != 0) {
					ageText.setText(demand.getMinage() + "岁以上");
				} else if (demand.getMaxage() == 0 && demand.getMinage() == 0) {
					ageText.setText("随缘");
				} else {
					ageText.setText(demand.getMinage() + "-" + demand.getMaxage() + "岁");
				}
				break;
			case 12:
				// Unlike the age case there is no fallback here, so both sides must parse as
				// integers.
				String[] heights = String.valueOf(msg.obj).split("-");
				demand.setMinheight(Integer.valueOf(heights[0]));
				demand.setMaxheight(Integer.valueOf(heights[1]));
				// selector indexes are offset from 149cm
				if (demand.getMinheight() == 0 && demand.getMaxheight() != 0) {
					// Only non-zero sides get the offset, because 0 stands for no bound. For
					// example, "0-21" stores max 170 and shows "170cm以下".
					demand.setMaxheight(demand.getMaxheight() + 149);
					heightText.setText(demand.getMaxheight() + "cm以下");
				} else if (demand.getMaxheight() == 0 && demand.getMinheight() != 0) {
					demand.setMinheight(demand.getMinheight() + 149);
					heightText.setText(demand.getMinheight() + "cm以上");
				} else if (demand.getMaxheight() == 0 && demand.getMinheight() == 0) {
					heightText.setText("随缘");
				} else {
					// With "6-21" the demand stores 155 and 170. From here on the stored heights
					// are real centimetres.
					demand.setMinheight(demand.getMinheight() + 149);
					demand.setMaxheight(demand.getMaxheight() + 149);
					heightText.setText(demand.getMinheight() + "-" + demand.getMaxheight() + "cm");
				}
				break;
			case 13:
				demand.setEducationid((Integer)msg.obj);
				degreeText.setText(IConstants.demandDegrees[demand.getEducationid()]);
				break;
			case 14:
				demand.setNativeaddrid((Integer)msg.obj);
				homeText.setText(IConstants.demandHome[demand.getNativeaddrid()]);
				break;
			case 15:
				demand.setLiveaddrid((Integer)msg.obj);
				placeText.setText(IConstants.demandPlace[demand.getLiveaddrid()]);
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand);

		// Defaults to 0 when the extra is absent; only a positive value overrides the demand's own
		// fullsingleid below.
		fullSingleId = getIntent().getIntExtra("fullsingleid", 0);
		demand = (Demand)getIntent().getParcelableExtra("demandinfo");
		// Without a passed-in demand every id starts at 0. The label arrays are then read at their
		// first entry, and the age and height rows show the no-preference text.
		if (null == demand) {
			demand = new Demand();
			demand.setId(0);
			demand.setFullsingleid(0);
			demand.setFullsingleobjectid(0);
			demand.setGender(0);
			demand.setMinage(0);
			demand.setMaxage(0);
			demand.setMinheight(0);
			demand.setMaxheight(0);
			demand.setEducationid(0);
			demand.setIncome("");
			demand.setNativeaddrid(0);
			demand.setLiveaddrid(0);
			demand.setDesc("");
		}
		
		if (fullSingleId > 0) {
			demand.setFullsingleid(fullSingleId);
		}
		
		titleBar = new CommonTitleBar();
		// The title bar reports its button presses to onItemClicked through this callback.
		titleBar.init(DemandInfoActivity.this, "对TA的要求", this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);
		titleBar.setRigthButtonImage(R.drawable.right);
		titleBar.setLeftButtonImage(R.drawable.back);
		
		genderLine = (LinearLayout)findViewById(R.id.gender_line);
		ageLine = (LinearLayout)findViewById(R.id.age_line);
		heightLine = (LinearLayout)findViewById(R.id.height_line);
		degreeLine = (LinearLayout)findViewById(R.id.degree_line);
		sallaryLine = (LinearLayout)findViewById(R.id.sallary_line);
		homeLine = (LinearLayout)findViewById(R.id.demand_home_line);
		placeLine = (LinearLayout)findViewById(R.id.demand_place_line);
		othersLine = (LinearLayout)findViewById(R.id.others_line);
		
		genderText = (TextView)findViewById(R.id.gender);
		ageText = (TextView)findViewById(R.id.age);
		heightText = (TextView)findViewById(R.id.height);
		degreeText = (TextView)findViewById(R.id.degree);
		sallaryText = (TextView)findViewById(R.id.sallary);
		homeText = (TextView)findViewById(R.id.home);
		placeText = (TextView)findViewById(R.id.place);
		othersText = (TextView)findViewById(R.id.others);
		
		genderText.setText(IConstants.demandGenders[demand.getGender()]);
		if (demand.getMinage() == 0 && demand.getMaxage() != 0) {
			ageText.setText(demand.getMaxage() + "岁以下");
		} else if (demand.getMaxage() == 0 && demand.getMinage() != 0) {
			ageText.setText(demand.getMinage() + "岁以上");
		} else if (demand.getMaxage() == 0 && demand.getMinage() == 0) {
			ageText.setText("随缘");
		} else {
			ageText.setText(demand.getMinage() + "-" + demand.getMaxage() + "岁");
		}
		// Heights stored in the demand are already in centimetres, so the selector offset is not
		// added again here.
		if (demand.getMinheight() == 0 && demand.getMaxheight() != 0) {
			heightText.setText(demand.getMaxheight() + "cm以下");
		} else if (demand.getMaxheight() == 0 && demand.getMinheight() != 0) {
			heightText.setText(demand.getMinheight() + "cm以上");
		} else if (demand.getMaxheight() == 0 && demand.getMinheight() == 0) {
			heightText.setText("随缘");
		} else {
			heightText.setText(demand.getMinheight() + "-" + demand.getMaxheight() + "cm");
		}
		degreeText.setText(IConstants.demandDegrees[demand.getEducationid()]);
		// An empty income or description shows a placeholder only in the label; the demand itself
		// keeps the empty string.
		sallaryText.setText(TextUtils.isEmpty(demand.getIncome()) ? "随缘" : demand.getIncome());
		homeText.setText(IConstants.demandHome[demand.getNativeaddrid()]);
		placeText.setText(IConstants.demandPlace[demand.getLiveaddrid()]);
		othersText.setText(TextUtils.isEmpty(demand.getDesc()) ? "未填写" : demand.getDesc()); 
		
		isSubmit = false;

		genderLine.setOnClickListener(this);
		ageLine.setOnClickListener(this);
		heightLine.setOnClickListener(this);
		degreeLine.setOnClickListener(this);
		sallaryLine.setOnClickListener(this);
		homeLine.setOnClickListener(this);
		placeLine.setOnClickListener(this);
		othersLine.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		Tool.hideSoft(this);
		finish();
	}
	

	/**
	 * Posts every demand field to WS_ADDFULLSINGLEOBJECT as a session request. A reply whose
	 * result code is not 1, or whose JSON lacks result.fullsingleobjectid, shows a failure toast
	 * and leaves the screen open. On success the returned id is written to AppManager and to the
	 * demand, and the demand is returned under "demandinfo" with RESULT_OK.
	 */
	private void sendAddDemandRequest() {
		// Refuses a second submit while the first request is still pending.
		if (isSubmit) {
			T.showLong(this, "正在发布，请勿重复提交");
			return;
		}
		
		isSubmit = true;

		// 请求参数
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(demand.getId())));
		params.add(new BasicNameValuePair("fullsingleid", String.valueOf(demand.getFullsingleid())));
		params.add(new BasicNameValuePair("educationid", String.valueOf(demand.getEducationid())));
		params.add(new BasicNameValuePair("gender", String.valueOf(demand.getGender())));
		params.add(new BasicNameValuePair("minage", String.valueOf(demand.getMinage())));
		params.add(new BasicNameValuePair("maxage", String.valueOf(demand.getMaxage())));
		params.add(new BasicNameValuePair("minheight", String.valueOf(demand.getMinheight())));
		params.add(new BasicNameValuePair("maxheight", String.valueOf(demand.getMaxheight())));
		// Income and desc are sent as raw strings. All other fields are ints sent as text, with 0
		// for unset.
		params.add(new BasicNameValuePair("income", demand.getIncome()));
		params.add(new BasicNameValuePair("nativeaddrid", String.valueOf(demand.getNativeaddrid())));
		params.add(new BasicNameValuePair("liveaddrid", String.valueOf(demand.getLiveaddrid())));
		params.add(new BasicNameValuePair("desc", demand.getDesc()));

		String url = ServerFinals.WS_ADDFULLSINGLEOBJECT;
		CWebService.reqSessionHandler(this, url, params,
				new CWebService.WebHandlerCallBack() {
					@Override
					public void callBack(String data) {
						// Cleared before the result is checked, so a failed submit can be retried.
						isSubmit = false;
						if (Tool.getResultCode(data) != 1) {
							T.showShort(DemandInfoActivity.this, "提交失败");
							return;
						}
						try {
							JSONObject jo = new JSONObject(data);
							jo = jo.getJSONObject("result");
							
							// fullSingleId is reused here to hold the new object id returned by
							// the server.
							fullSingleId = jo.getInt("fullsingleobjectid");
							AppManager.getInstance().setFullsingleobjectid(fullSingleId);
							demand.setFullsingleobjectid(fullSingleId);
							// Saved to AppManager before finishing, because EditDetailActivity
							// reads the demand back from AppManager rather than from the result
							// Intent.
							AppManager.getInstance().setDemand(demand);
							
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putParcelable("demandinfo", demand);
							intent.putExtras(bundle);
							
							DemandInfoActivity.this.setResult(Activity.RESULT_OK, intent);
							DemandInfoActivity.this.finish();
						} catch (JSONException e) {
							T.showShort(DemandInfoActivity.this, "提交失败");
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Each holds the most recently opened selector for its row; every click builds a new one and
	 * replaces the previous reference.
	 */
	SelectTextArrayActivity genderPopup = null;
	SelectIntArrayActivity agePopup = null;
	SelectIntArrayActivity heightPopup = null;
	SelectTextArrayActivity homePopup = null;
	SelectTextArrayActivity placePopup = null;
	SelectTextArrayActivity degreePopup =null;

	@Override
	public void onClick(View v) {
		// The top action layout submits, just like title bar item 53.
		switch (v.getId()) {
		case R.id.top_action_go_layout:
			sendAddDemandRequest();
			break;
		case R.id.gender_line:
			// Text selectors get the handler, the label to update, their message code and the
			// current index as a string.
			genderPopup = new SelectTextArrayActivity(this, handler,
					genderText, 10, String.valueOf(demand.getGender()));
			break;
		case R.id.age_line:
			// Range selectors get a range name instead of a message code and current value.
			agePopup = new SelectIntArrayActivity(this, handler, ageText,
					"age");
			break;
		case R.id.height_line:
			heightPopup = new SelectIntArrayActivity(this, handler, heightText,
					"demand_height");
			break;
		case R.id.degree_line:
			degreePopup = new SelectTextArrayActivity(this, handler,
					degreeText, 13,
					String.valueOf(demand.getEducationid()));
			break;
		case R.id.sallary_line: {
			// An empty income, or one equal to the placeholder text, opens the editor in hint mode
			// (hinted = 1) with the tip string instead of a value. The reply returns under request
			// code 111.
			int hinted = 0;
			String content = "";
			if (TextUtils.isEmpty(demand.getIncome())
					|| demand.getIncome().equals("未填写")) {
				hinted = 1;
				content = getResources().getString(R.string.tip_sallary);
			} else {
				content = demand.getIncome();
			}

			Intent intent = new Intent(this, WEditText.class);
			Bundle b = new Bundle();
			b.putString("title", getResources().getString(R.string.salary));
			b.putString("content", content);
			b.putInt("hinted", hinted);
			intent.putExtras(b);
			startActivityForResult(intent, 111);
		}
			break;
		case R.id.demand_home_line:
			homePopup = new SelectTextArrayActivity(this, handler, homeText,
					14, String.valueOf(demand.getNativeaddrid()));
			break;
		case R.id.demand_place_line:
			placePopup = new SelectTextArrayActivity(this, handler,
					placeText, 15, String.valueOf(demand.getLiveaddrid()));
			break;
		case R.id.others_line:{
			int hinted = 0;
			String content = "";
			if (TextUtils.isEmpty(demand.getDesc())
					|| demand.getDesc().equals("未填写")) {
				hinted = 1;
				content = getResources().getString(R.string.tip_more);
			} else {
				content = demand.getDesc();
			}

			Intent intent = new Intent(this, WEditText.class);
			Bundle b = new Bundle();
			b.putString("title", getResources().getString(R.string.others));
			b.putString("content", content);
			b.putInt("hinted", hinted);
			// Only the description editor is given a length of 500; its reply returns under
			// request code 106.
			b.putInt("length", 500);
			intent.putExtras(b);
			startActivityForResult(intent, 106);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled editors, or replies without data, leave the demand unchanged.
		if (resultCode != Activity.RESULT_OK || null == data) {
			return;
		}

		switch (requestCode) {
		case 102: {
			demand.setGender(data.getIntExtra("intent_return_value", 0));
			genderText.setText(IConstants.demandGenders[demand.getGender()]);
			break;
		}
		case 103: {
			// Parsed the same way as handler case 12, including the offset on non-zero sides; an
			// empty reply leaves the height untouched.
			String heights = data.getStringExtra("intent_return_value");
			if (!TextUtils.isEmpty(heights)) {
				String[] hh = heights.split("-");
				demand.setMinheight(Integer.valueOf(hh[0]));
				demand.setMaxheight(Integer.valueOf(hh[1]));
				if (demand.getMinheight() == 0 && demand.getMaxheight() != 0) {
					demand.setMaxheight(demand.getMaxheight() + 149);
					heightText.setText(demand.getMaxheight() + "cm以下");
				} else if (demand.getMaxheight() == 0
						&& demand.getMinheight() != 0) {
					demand.setMinheight(demand.getMinheight() + 149);
					heightText.setText(demand.getMinheight() + "cm以上");
				} else if (demand.getMaxheight() == 0
						&& demand.getMinheight() == 0) {
					heightText.setText("随缘");
				} else {
					demand.setMinheight(demand.getMinheight() + 149);
					demand.setMaxheight(demand.getMaxheight() + 149);
					heightText.setText(demand.getMinheight() + "-"
							+ demand.getMaxheight() + "cm");
				}

			}
			break;
		}
		case 107: // degree
			demand.setEducationid(data.getIntExtra("intent_return_value", 0));
			degreeText.setText(IConstants.degrees[demand.getEducationid()]);
			break;
		case 115: // home
			demand.setNativeaddrid(data.getIntExtra("intent_return_value", 0));
			homeText.setText(IConstants.demandHome[demand.getNativeaddrid()]);
			break;
		case 116: // place
			demand.setLiveaddrid(data.getIntExtra("intent_return_value", 0));
			placeText.setText(IConstants.demandPlace[demand.getLiveaddrid()]);
			break;
		case 110: {
			// Uses the same label rules as the handler, but parsing is strict: both sides must be
			// integers or Integer.valueOf throws.
			String age = data.getStringExtra("intent_return_value");
			if (!TextUtils.isEmpty(age)) {
				String[] ages = age.split("-");
				demand.setMinage(Integer.valueOf(ages[0]));
				demand.setMaxage(Integer.valueOf(ages[1]));
				if (demand.getMinage() == 0 && demand.getMaxage() != 0) {
					ageText.setText(demand.getMaxage() + "岁以下");
				} else if (demand.getMaxage() == 0 && demand.getMinage() != 0) {
					ageText.setText(demand.getMinage() + "岁以上");
				} else if (demand.getMaxage() == 0 && demand.getMinage() == 0) {
					ageText.setText("随缘");
				} else {
					ageText.setText(demand.getMinage() + "-"
							+ demand.getMaxage() + "岁");
				}
			}
			break;
		}
		case 106: // others
			// Editors return their text under "content". It is stored and shown as-is, so an empty
			// reply displays empty rather than as the placeholder.
			demand.setDesc(data.getStringExtra("content"));
			othersText.setText(demand.getDesc());
			break;
		case 111:// sallary
			demand.setIncome(data.getStringExtra("content"));
			sallaryText.setText(demand.getIncome());
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClicked(int nItemId) {
		// Item 53 submits; item 54 goes through onBackPressed and finishes without a result.
		switch (nItemId) {
		case 53:
			sendAddDemandRequest();
			break;
		case 54:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
