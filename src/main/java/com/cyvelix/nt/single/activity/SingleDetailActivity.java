/*
 * Shows one single person's profile, using the id passed in the "fullsingleid" intent extra.
 * onCreate binds the views and the title bar. initUI then starts a loading spinner, and
 * setDateSource requests the record through the shared AlritoApi. On success the callback hides
 * the loader, fills the profile and requirement tag lists in setTags, wires click handlers in
 * setUI and passes the record to the filter popup. On error it shows the tappable none text, which
 * runs initUI again. The loaded record stays in blindPeopleInfo and blindInfo, which the click
 * handlers and the title-bar popup read later, so those paths expect a completed load.
 */
package com.cyvelix.nt.single.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvelix.nt.ImageViewActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.protocol.NtBlindPeopleInfo;
import com.cyvelix.nt.protocol.NtBlindPeopleInfo.BlindPeopleInfo;
import com.cyvelix.nt.protocol.NtBlindPeopleInfo.BlindPeopleInfo.ImageInfo;
import com.cyvelix.nt.single.core.IConstants;
import com.cyvelix.nt.single.utils.DateUtil;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.SingleDetailFilterPopup;
import com.norvitia.lib.tagview.widget.Tag;
import com.norvitia.lib.tagview.widget.TagListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * Implements ITitleBarCallback so that title-bar button presses arrive in onItemClicked.
 */
public class SingleDetailActivity extends BaseActivity implements ITitleBarCallback {
	
	private CommonTitleBar titleBar;
	/**
	 * Id read from the "fullsingleid" extra, defaulting to -1 when the extra is absent; it feeds
	 * the fetch and every screen opened from here.
	 */
	private int fullSingleId;
	private ImageView blindImage;
	private TextView headImageCountText;
	private TextView blindNameText;
	private ImageView blindSexImage;
	private TagListView blindInfoTlv;
	private LinearLayout requiredInfoLl;
	private TagListView requiredInfoTlv;
	private RelativeLayout impressionPhotosRel;
	private TextView impressionNumText;
	private RelativeLayout blessingRel;
	private TextView blessingNumText;
	private RelativeLayout contactRecommendRel;
	private TextView impressionPhotosText;
	private TextView blessingText;
	private TextView spreadText;
	private TextView contactUserText;
	private ScrollView detailScroller;
	private LinearLayout detailLine;
	private LinearLayout bottomLl;
	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private TextView noneText;
	private Animation loadingAnim;
	/**
	 * Null until onComplete stores the API result, and reassigned on each reload.
	 */
	private NtBlindPeopleInfo blindPeopleInfo;
	/**
	 * Inner record taken from blindPeopleInfo; handlers read it for the user id, images, share
	 * flag and dynamic id.
	 */
	private NtBlindPeopleInfo.BlindPeopleInfo blindInfo;
	/**
	 * Created once in onCreate; setBlindInfo and the setters in onItemClicked fill it before it is
	 * shown.
	 */
	private SingleDetailFilterPopup singleFilterPopup;
	/**
	 * Umeng share controller shared by showShareDialog and getSocialService.
	 */
	public final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_single_detail);
		
		fullSingleId = getIntent().getIntExtra("fullsingleid", -1);
		// Ids of zero or below are treated as missing and close the screen.
		if(fullSingleId <= 0){
			finish();
		}
		
		titleBar = new CommonTitleBar();
		// Builds the title bar with this activity as the callback and attaches it into the
		// title_line container.
		titleBar.init(this,"单身详情",this);
		titleBar.Show(getSupportFragmentManager(),R.id.title_line);
		titleBar.setRigthButtonImage(R.drawable.shaixuan_popup);
		titleBar.setLeftButtonImage(R.drawable.back);
		
		blindImage = (ImageView) findViewById(R.id.danshen_headimage);
		headImageCountText = (TextView) findViewById(R.id.danshen_headimage_sum);
		blindNameText = (TextView) findViewById(R.id.danshen_name_text);
		blindSexImage = (ImageView) findViewById(R.id.danshen_sex_image);
		blindInfoTlv = (TagListView) findViewById(R.id.danshen_userinfo_tlv);
		requiredInfoLl = (LinearLayout) findViewById(R.id.danshen_required_ll);
		requiredInfoTlv = (TagListView) findViewById(R.id.danshen_requiredinfo_tlv);
		
		impressionPhotosRel = (RelativeLayout) findViewById(R.id.impression_photos_rel);
		impressionNumText = (TextView) findViewById(R.id.impression_num_text);
		blessingRel = (RelativeLayout) findViewById(R.id.blessing_rel);
		blessingNumText = (TextView) findViewById(R.id.blessing_num_text);
		contactRecommendRel = (RelativeLayout) findViewById(R.id.contact_recommend_rel);
		
		impressionPhotosText = (TextView)findViewById(R.id.impression_photos_text);
		blessingText = (TextView)findViewById(R.id.blessing_text);
		spreadText = (TextView)findViewById(R.id.spread_text);
		contactUserText = (TextView)findViewById(R.id.referees_text);
		
		detailScroller = (ScrollView)findViewById(R.id.danshen_detail_scroll);
		detailLine = (LinearLayout)findViewById(R.id.danshen_detail_line);
		bottomLl = (LinearLayout)findViewById(R.id.danshen_bottom_ll);
		loadingLine = (LinearLayout)findViewById(R.id.loading_line);
		loadingImage = (ImageView)findViewById(R.id.loading_inner_image);
		noneText = (TextView) findViewById(R.id.none_text);
		
		singleFilterPopup = new SingleDetailFilterPopup();
		
		noneText.setClickable(true);
		// Tapping the none text, shown after a failed load, repeats the whole load sequence.
		noneText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initUI();
				
			}
		});
		
		initUI();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 初始化UI
	 */
	public void initUI(){
		
		// The animation is loaded and given a linear interpolator only on the first call; later
		// retries restart the same instance.
		if(loadingAnim == null){
			loadingAnim = AnimationUtils.loadAnimation(this,R.anim.loading_3);
			LinearInterpolator lin = new LinearInterpolator(); 
			loadingAnim.setInterpolator(lin);      
			if (loadingAnim != null) {
				loadingImage.startAnimation(loadingAnim); //开始动画
				loadingAnim.startNow();
			}
		} else {
			loadingImage.startAnimation(loadingAnim); //开始动画
			loadingAnim.startNow();;
		}
		// Content and bottom bar stay hidden until a response arrives, so stale or empty views are
		// not shown during a reload.
		detailLine.setVisibility(View.GONE);
		bottomLl.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);
		
		// Starts the asynchronous fetch; the UI is updated only in the callback.
		setDateSource();
	}
	
	/**
	 * 设置数据源
	 */
	public void setDateSource(){
		NtContext.getInstance().getAlritoApi().getBlindPeopleInfo(fullSingleId,new AlritoApi.IApiCallback(){

			@Override
			public void onError(int errorCode) {
				// Stops the spinner whichever way the request ends.
				if(loadingAnim != null){
					loadingImage.clearAnimation();
					
				}
				loadingLine.setVisibility(View.GONE);
				noneText.setVisibility(View.VISIBLE);
                // Only error code -1 produces a toast; any other code just shows the none text.
                if(errorCode == -1){
						T.showShort(SingleDetailActivity.this,"没有获取到数据");
				}
			}

			@Override
			public void onComplete(Object object) {
				if(loadingAnim != null){
					loadingImage.clearAnimation();
					
				}
				loadingLine.setVisibility(View.GONE);
				noneText.setVisibility(View.GONE);
				detailLine.setVisibility(View.VISIBLE);
				bottomLl.setVisibility(View.VISIBLE);
				// If the result is null, the content area stays visible but keeps its previous
				// contents, and no listeners are attached.
				blindPeopleInfo =(NtBlindPeopleInfo)object;
				if(blindPeopleInfo != null){
					blindInfo = blindPeopleInfo.getBlindInfo();
					setTags(blindInfo);
					setUI(blindInfo);
					singleFilterPopup.setBlindInfo(blindInfo);
				}
			}
			
		});
	}
	
	/**
	 * 设置标签
	 */
	private void setTags(BlindPeopleInfo blindInfo){
		// Photo count for the header label; the later null check on getImages does not guard this
		// line.
		int imgCount = blindInfo.getImages().size();
		String name = TextUtils.isEmpty(blindInfo.getSinglename()) ? "" : blindInfo.getSinglename(); 
		String age = Tool.getAge(blindInfo.getSinglebirth()); 
		String height = TextUtils.isEmpty(blindInfo.getSingleheight()) ? "" : blindInfo.getSingleheight() +"cm";
		// Constellation is derived from the birth date only when a birth date is present.
		String constellation = TextUtils.isEmpty(blindInfo.getSinglebirth()) ? "" : DateUtil.getConstellation(blindInfo.getSinglebirth());
		
		String degree = "";
		// The education id indexes IConstants.degrees; a negative id leaves degree empty, so no
		// tag is created for it.
		if(!(TextUtils.isEmpty(blindInfo.getSingleeducationid()))){
			if(Integer.parseInt(blindInfo.getSingleeducationid()) >= 0){
				degree =IConstants.degrees[Integer.parseInt(blindInfo.getSingleeducationid())];
			}
		}
		
		String home = TextUtils.isEmpty(blindInfo.getSinglenativeaddr()) ? "" : "老家"+ blindInfo.getSinglenativeaddr();
		String workPlace = TextUtils.isEmpty(blindInfo.getSingleliveaddr()) ? "" : "工作地"+blindInfo.getSingleliveaddr();
		String job = TextUtils.isEmpty(blindInfo.getSingleposition()) ? "" : blindInfo.getSingleposition();
		String desc = TextUtils.isEmpty(blindInfo.getSingledesc()) ? "" : blindInfo.getSingledesc();
		// The first image path becomes the header picture; with no images a default header
		// drawable is used.
		if(blindInfo.getImages() != null && blindInfo.getImages().size() > 0){
			Tool.imageLoader(this,blindImage,blindInfo.getImages().get(0).getPath(),null);
		} else {
			blindImage.setImageResource(R.drawable.defaultheader);
		}
		headImageCountText.setText(imgCount + "张照片");
		blindNameText.setText(name);
		// "1" shows the female icon and "0" the male icon; any other value leaves the image as it
		// is.
		if(blindInfo.getSinglegender().equals("1")){
			blindSexImage.setImageResource(R.drawable.female);
		} else if(blindInfo.getSinglegender().equals("0")){
			blindSexImage.setImageResource(R.drawable.male);
		}
		impressionNumText.setText(blindInfo.getImpressioncount()+"个印象");
		blessingNumText.setText(blindInfo.getBlessingcount()+"个祝福");
		// Joins the company, the position (or "员工 " when empty), a space and the nickname, then
		// appends "推荐". For example, company A, empty position and nickname B give "A员工  B推荐" with
		// two spaces.
		String contacts = blindInfo.getCompanyname() + 
				(TextUtils.isEmpty(blindInfo.getPosition()) ? "员工 " : blindInfo.getPosition())+" "+
				blindInfo.getNickname();
		contacts = contacts + "推荐";
		contactUserText.setText(contacts);
		
		List<Tag> mTags = new ArrayList<Tag>();
		// The index in this array becomes the tag id, so ids keep their slot even when empty
		// entries are skipped: with no height, the ids are 0, 2, 3 and so on.
		String [] bInfo = {age,height,constellation,degree,home,workPlace,job,desc};
		for(int i = 0; i < bInfo.length; i++){
			if(!TextUtils.isEmpty(bInfo[i])){
				Tag tag = new Tag();
				tag.setId(i);
				tag.setChecked(true);
				tag.setTitle(bInfo[i]);
				tag.setTextSize(Float.valueOf("14"));
				mTags.add(tag); 
			}
		}
		blindInfoTlv.setTags(mTags);
		
		// Zero means no bound was given; the label rules below depend on that.
		int minAge = 0,maxAge = 0,minHeight = 0,maxHeight = 0;
		// 收入
		String oIncome = TextUtils.isEmpty(blindInfo.getObjectincome()) ? "" : "收入"+ blindInfo.getObjectincome();
		// 学历
		String oDegree = "专科" ; 
		// If the id fails to parse or falls outside demandDegrees, the exception is swallowed and
		// oDegree keeps its "专科" default; ids of zero or below give "学历随缘".
		try{
			if(Integer.valueOf(blindInfo.getObjecteducationid()) <= 0){
				oDegree ="学历随缘";
			} else {
				oDegree = IConstants.demandDegrees[Integer.parseInt(blindInfo.getObjecteducationid())];
			}
		}catch(Exception e){
			
		}
		// 老家
		String oHome = "老家随缘";
		// An empty id, a negative id, a parse failure or an out-of-range index all leave "老家随缘";
		// otherwise the id indexes IConstants.demandHome.
		try{
			if(!TextUtils.isEmpty(blindInfo.getObjectnativeaddrid())){
				if(Integer.valueOf(blindInfo.getObjectnativeaddrid()) < 0){
					oHome = "老家随缘";
				} else{
					oHome = IConstants.demandHome[(Integer.valueOf(blindInfo.getObjectnativeaddrid()))];
				}
			} else {
				oHome = "老家随缘";
			}
		}catch(Exception e){
			
		}
		// 工作地
		String oWorkPlace = "工作地随缘";
		// Same rule as the home lookup, but against IConstants.demandPlace, with "工作地随缘" as the
		// fallback.
		try{
			if(!TextUtils.isEmpty(blindInfo.getObjectliveaddrId())){
				if(Integer.valueOf(blindInfo.getObjectliveaddrId()) < 0){
					oWorkPlace = "工作地随缘";
				} else {
					oWorkPlace = IConstants.demandPlace[(Integer.valueOf(blindInfo.getObjectliveaddrId()))];
				}
			} else {
				oWorkPlace = "工作地随缘";
			}
		}catch(Exception e){
			
		}
		// 描述
		String oDesc = TextUtils.isEmpty(blindInfo.getObjectdesc()) ? "没有其他要求" : blindInfo.getObjectdesc();
		
		// 性别
		String oGender = "性别随缘";
		// Wanted gender uses "1" for 男 and "2" for 女, a different mapping from the person's own
		// gender above; anything else reads "性别随缘".
		if(blindInfo.getObjectgender().equals("1")){
			oGender = "男";
		} else if(blindInfo.getObjectgender().equals("2")){
			oGender = "女";
		} else {
			oGender = "性别随缘";
		}
		
		if(!TextUtils.isEmpty(blindInfo.getObjectminage())){
			minAge = Integer.valueOf(blindInfo.getObjectminage());
		}
		if(!TextUtils.isEmpty(blindInfo.getObjectmaxage())){
			maxAge = Integer.valueOf(blindInfo.getObjectmaxage());
		}
		String oAge = "";
		// Builds the age range label: 0/0 gives "年龄随缘", 0/30 gives "30岁以下", 25/0 gives "25岁以上" and
		// 25/30 gives "25-30岁".
		if(minAge ==0 && maxAge ==0) {
			oAge = "年龄随缘";
		} else if(minAge == 0 && maxAge != 0){
			oAge = maxAge + "岁以下";
		} else if(minAge != 0 && maxAge == 0){
			oAge = minAge + "岁以上";
		} else {
			oAge = minAge +"-"+ maxAge +"岁";
		}

		if(!TextUtils.isEmpty(blindInfo.getObjectminheight())){
			minHeight = Integer.valueOf(blindInfo.getObjectminheight());
		}
		if(!TextUtils.isEmpty(blindInfo.getObjectmaxheight())){
			maxHeight = Integer.valueOf(blindInfo.getObjectmaxheight());
		}
		
		String oHeight = "";
		// Same four cases as age, in centimetres: for example 160/0 gives "160cm以上" and 160/175
		// gives "160-175cm".
		if(minHeight ==0 && maxHeight ==0) {
			oHeight = "身高随缘";
		} else if(minHeight == 0 && maxHeight != 0){
			oHeight = maxHeight + "cm以下";
		} else if(minHeight != 0 && maxHeight == 0){
			oHeight = minHeight + "cm以上";
		} else {
			oHeight = minHeight +"-"+ maxHeight +"cm";
		}
		List<Tag> oTags = new ArrayList<Tag>();
		// Fixed slot order sets the tag order and ids; only entries with text become tags, which
		// in practice mostly affects an empty income.
		String [] oInfo = new String[8];
		oInfo[0] = oGender;
		oInfo[1] = oAge;
		oInfo[2] = oHeight;
		oInfo[3] = oIncome;
		oInfo[4] = oDegree;
		oInfo[5] = oHome;
		oInfo[6] = oWorkPlace;
		oInfo[7] = oDesc;
		
		for(int i = 0; i < oInfo.length; i++){
			if(!TextUtils.isEmpty(oInfo[i])){
				Tag tag = new Tag();
				tag.setId(i);
				tag.setChecked(true);
				tag.setTitle(oInfo[i]);
				tag.setTextSize(Float.valueOf("14"));
				oTags.add(tag); 
			}
		}
		requiredInfoTlv.setTags(oTags);
		
	}
	
	
	/**
	 * 设置UI
	 */
	private void setUI(BlindPeopleInfo blindInfo){
		// Listeners are attached only after a successful load, because each handler reads the
		// loaded record; the photo-count label shares the header's listener.
		blindImage.setOnClickListener(blindImageClickLis);
		headImageCountText.setOnClickListener(blindImageClickLis);
		impressionPhotosRel.setOnClickListener(impressionPhotosRelClickLis);
		blessingRel.setOnClickListener(blessingRelClickLis);
		contactRecommendRel.setOnClickListener(contactRecommendRelClickLis);
		impressionPhotosText.setOnClickListener(impressionPhotosTextClickLis);
		blessingText.setOnClickListener(blessingTextClickLis);
		spreadText.setOnClickListener(spreadTextClickLis);
	}
	
	/**
	 * 看头像
	 */
	private OnClickListener blindImageClickLis = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SingleDetailActivity.this,ImageViewActivity.class);
            List<String> mPhotos = new ArrayList<String>();
            // Collects every image path and opens the viewer at index 0 with a fade transition.
            for(ImageInfo image : blindInfo.getImages()){
            	mPhotos.add(image.getPath());
            }
       		// 参数传递并进入到大图浏览界面
       		Bundle bundle = new Bundle();
       		// The ArrayList is passed through the Serializable cast so it can go into the bundle.
       		bundle.putSerializable("ImageURLs", (Serializable)mPhotos);
       		bundle.putInt("SelectIndex",0);
       		intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
    };
    
    /**
     * 印象照片
     */
	private OnClickListener impressionPhotosRelClickLis = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Opens BlessActivity with sourcefrom 1; the blessing handler below opens the same
			// screen with sourcefrom 2.
			Intent intent = new Intent(SingleDetailActivity.this,BlessActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("fullsingleid", fullSingleId);
			bundle.putInt("sourcefrom", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		}
    };
    
    /**
     * 祝福
     */
    private OnClickListener blessingRelClickLis = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SingleDetailActivity.this,BlessActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("fullsingleid", fullSingleId);
			bundle.putInt("sourcefrom", 2);
			intent.putExtras(bundle);
			startActivity(intent);
		}
    };
    
    /**
     * 联系推荐人
     */
    private OnClickListener contactRecommendRelClickLis = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SingleDetailActivity.this,UserInformation.class);
			Bundle bundle = new Bundle();
			// The recommender's user id arrives as a string and is parsed into the int the
			// UserInformation screen reads.
			bundle.putInt("userId", Integer.valueOf(blindPeopleInfo.getBlindInfo().getUserId()));
			intent.putExtras(bundle);
			startActivity(intent);
		}
    };
    
    /**
     * 发布印象
     */
	private OnClickListener impressionPhotosTextClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// 判断是否登录
			boolean isAuthed = UserAuthedShowUtils.showDialog(SingleDetailActivity.this);
			if(isAuthed) {
				Intent intent = new Intent(SingleDetailActivity.this,SingleEvaluatePublish.class);
				Bundle bundle = new Bundle();
				bundle.putInt("fullsingleid", fullSingleId);
				// Opens the publish screen with evaluatetype 11; the blessing handler uses 12 for
				// the same screen.
				bundle.putInt("evaluatetype", 11);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
    	
    };
    
    /**
     * 发布祝福
     */
    private OnClickListener blessingTextClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// 判断是否登录
			boolean isAuthed = UserAuthedShowUtils.showDialog(SingleDetailActivity.this);
			if(isAuthed) {
				Intent intent = new Intent(SingleDetailActivity.this,SingleEvaluatePublish.class);
				Bundle bundle = new Bundle();
				bundle.putInt("fullsingleid", fullSingleId);
				bundle.putInt("evaluatetype", 12);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
    	
    };
    
    /**
     * 扩散
     */
    private OnClickListener spreadTextClickLis = new OnClickListener(){

		@Override
		public void onClick(View v) {
			
			// 判断是否登录
			boolean isAuthed = UserAuthedShowUtils.showDialog(SingleDetailActivity.this);
			if(isAuthed) {
				// Guards against a tap arriving before a record has loaded.
				if(blindPeopleInfo == null || blindInfo == null) return;
				// 判断是否自己分享自己
				if(MyId == Integer.valueOf(blindInfo.getUserId())){
					T.showLong(SingleDetailActivity.this,"没法扩散自己的啊，哥");
					return;
				}
				// 判断改用户是否已经分享过这条消息
				if(blindInfo.getIsshare() == 1){
					T.showLong(SingleDetailActivity.this,"你已经扩散过了");
					return;
				}
				// The flag is set and the success toast shown before the request is sent, so a
				// second tap on this screen hits the check above; the response callback does
				// nothing.
				blindInfo.setIsshare(1);
				T.showLong(SingleDetailActivity.this,"已扩散至我的人脉圈");
				// 创建扩散数据json
				String pJson = "{";
				pJson += "\"dynamic\":{";
				pJson += "\"type\":\"3\",";
				pJson += "\"content\":\"\",";
				pJson += "\"theme\":\"5\",";
				pJson += "\"repcontent\":\"\",";
				pJson += "\"repsource\":\"0\",";
				pJson += "\"dynid\":\""+blindInfo.getDynamicid()+"\"";
				pJson += "}";
				pJson += "}";
				String result = pJson;
				try {
					// The JSON is URL-encoded as UTF-8 and sent as form field "d"; if encoding
					// fails, nothing is sent.
					pJson = URLEncoder.encode(result, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					return;
				}
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("d", pJson));
				// Posts to the WS_ADDDYNAMIC endpoint through the session-aware request helper.
				CWebService.reqSessionHandler(SingleDetailActivity.this, ServerFinals.WS_ADDDYNAMIC, params,
						new CWebService.WebHandlerCallBack() {
					@Override
					public void callBack(String json) {
					}
				});
			}
		}
    	
    };
	
	@Override
	public void onBackPressed() {
		// Back simply closes this screen.
		finish();
	}

	@Override
	public void onItemClicked(int nItemId) {
		switch (nItemId) {
		// Item 53 closes any open popup, then, once a record has loaded, fills the popup with the
		// claim state, ids and dynamic id and anchors it to that title-bar item.
		case 53:
			if(singleFilterPopup != null){
				singleFilterPopup.dismiss();
			}
			if(blindPeopleInfo == null){
				break;
			}
			singleFilterPopup.setIsRenLing(blindPeopleInfo.getBlindInfo().getIsrenling());
			singleFilterPopup.setFullSingleId(fullSingleId);
			singleFilterPopup.setDynamicId(blindPeopleInfo.getBlindInfo().getDynamicid());
			singleFilterPopup.setSingleUserId(blindPeopleInfo.getBlindInfo().getSingleuserid());
			singleFilterPopup.initShow(this, titleBar.getItemView(53));
			break;
		// Item 54 closes the screen.
		case 54:
			this.finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 显示分享对话框
	 */
	public void showShareDialog(){
		// Puts the two WEIXIN targets first, removes TENCENT and SINA, then opens the Umeng share
		// panel.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
		mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA);
		mController.openShare(this, false);
	}
	
	/**
	 * Gives outside callers the same controller that showShareDialog configures.
	 */
	public UMSocialService getSocialService(){
		return mController;
	}
}
