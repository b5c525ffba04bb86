/*
 * Shows a feed of posts under a header holding the user's cover image and profile, and reloads it
 * by tab, filter or publish result. A load starts in initUI. It reads the cached post ids and
 * update times from the content provider, sends them to the server, and writes any returned
 * deletes, new items or updates through dynamicItemToDb, which is handed the handler. Otherwise it
 * falls back to reading the cache. getDynamicFromDb then merges up to pageSize cached rows into
 * the shared dynamicList, according to loadType, and updates the views. Listeners and handler
 * messages set typ, tid, loadType and pageIndex before each reload, and those fields decide the
 * server request and the cache filter.
 */
package com.cyvelix.nt;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.DynamicListAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.clicklis.ChangeCoverClickLis;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.DynamicDBHelper;
import com.cyvelix.nt.db.DynamicProvider;
import com.cyvelix.nt.entity.ItemData;
import com.cyvelix.nt.entity.NtReplysReturn;
import com.cyvelix.nt.entity.UserInfo;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtDynamicAnonymity;
import com.cyvelix.nt.protocol.NtDys;
import com.cyvelix.nt.protocol.NtUserReply;
import com.cyvelix.nt.protocol.NtUserReplyDetails;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.single.utils.ImageUtil;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.FileUtils;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.FreshNewsFilterPopup;
import com.cyvelix.nt.widget.Processing2Dialog;
import com.cyvelix.nt.widget.SwipeBackLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.nt.neitaotestyanxi.DensityUtil;
import com.nt.neitaotestyanxi.LoadingMoreLayout;
import com.nt.neitaotestyanxi.PullListView;
import com.nt.neitaotestyanxi.RotateLayout;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FreshNewsActivity extends BaseActivity implements ITitleBarCallback {
	
		/**
		 * Values of loadType. INIT replaces the list and builds a new adapter, REFRESH replaces
		 * the contents and notifies the existing adapter, and MORE appends a page. The
		 * onPostExecute of getDynamicFromDb branches on them.
		 */
		private final static int LOADTYPE_INIT = 0;
		private final static int LOADTYPE_REFRESH = 1;
		private final static int LOADTYPE_MORE = 2;
		/**
		 * The ADAPTER_ values serve both as handler message codes and as loadType values.
		 * getDynamicFromDb clears the list for ADAPTER_LOADTYPE_INIT just as it does for
		 * LOADTYPE_INIT.
		 */
		private final static int ADAPTER_LOADTYPE_INIT = 3;
		private final static int ADAPTER_LOADTYPE_REFRESH = 4;
		private final static int ADAPTER_LOADTYPE_MORE = 5;
		/**
		 * Message code handled by rereading the cache through getDynamicFromDb. The handler that
		 * receives it is passed to dynamicItemToDb after a server response.
		 */
		private final static int DYNAMIC_TO_DB_UPDATE = 9;
		/**
		 * Request code checked in onActivityResult to merge replies returned from a detail screen.
		 */
		private final static int REQUEST_DYNAMIC_DETAIL = 11;
		
		/**
		 * Message code whose obj is a Bundle holding the new tid and typ. The filter popup is
		 * given this activity's handler in initShow.
		 */
		private final static int FRESH_FILTER = 101;
		/**
		 * Request codes for the cover photo. In the camera case the image is decoded from path, so
		 * setPath has to run before that result arrives.
		 */
		private static final int PHOTO_REQUEST_TAKEPHOTO = 201;
		private static final int PHOTO_REQUEST_GALLERY = 202;
		private FreshNewsFilterPopup freshNewsPopup;
		private Processing2Dialog pDialog;
		private RelativeLayout back;
		private RelativeLayout headerRootRel;
		private RelativeLayout push;
		private TextView noneText;
		private LinearLayout loadingLine;
		private ImageView loadingImage;
		
		private RelativeLayout rootRel;
		private LinearLayout markLineA;
		private LinearLayout markLineB;
		private LinearLayout switchBarLine;
		private LinearLayout topSwitch;
		private TextView leftChildText;
		private TextView rightChildText;
		private TextView topText;
		private TextView titleText;
		private ImageView userImage;
		private TextView username;
		private ImageView authedImage;
		private TextView userPosition;
		private TextView userVipNum;
		private ImageView pushImage;
		
		private DynamicListAdapter adapter;
		private PullListView dynamicPtrlv;
		private ViewPager viewPager;
		private DynamicDBHelper dynamicDBHelper;
		/**
		 * List that backs the adapter. getDynamicFromDb clears it or appends to it,
		 * refreshListView edits its items in place, and the adapter is built on this same
		 * instance, so notifyDataSetChanged sees those changes.
		 */
		private List<NtDynamic.NtDynamicItem<NtUserReply>> dynamicList;
		private List<NtDynamicAnonymity.NtDynamicItem> dynamicAnonymityList;
		private Animation loadingAnim;
		private SparseArray<ItemData> themeSource;
		
		Bitmap bitmap;
		private RotateLayout rotateLayout;
		private LoadingMoreLayout loadingMoreLayout;
		private View mHeaderView;
		
		/**
		 * Only a positive value sent with message 0 replaces it and starts initUI.
		 */
		private int themeId = 1;
		/**
		 * Decides how getDynamicFromDb merges its next result. Every path sets it before calling
		 * queryAllDynamicID.
		 */
		private int loadType;
		/**
		 * Set to 8 by loadDynamicList on init or refresh. It is also the LIMIT of the cache query,
		 * so one page holds at most 8 rows.
		 */
		private int pageSize;
		private int pageIndex;
		private Gson gson = new Gson();
		private int sourceFrom;
		/**
		 * JSON of the cached ids and times sent to the server. It stays empty when the cache has
		 * no rows for this user.
		 */
		private String dys;
		private int width = 0;
		
		private UserInfo userInfo;
		protected SwipeBackLayout layout;
		private int currentPage = 0;
		private int beforePosition = 0;
		
		private int contentType = 0;
		/**
		 * Pull header height in pixels, derived from 240dp and passed to the list.
		 */
		private int listdefH = 0;
		/**
		 * Id sent to the server and read by the cache filter: the user's area id by default, 0 for
		 * the type-5 entry, or the value chosen in the filter popup.
		 */
		int tid = 0;
		/**
		 * Feed type: 15 and 16 for the two tabs, 17 after an anonymous post, and 14 for the type-5
		 * entry. setTitle and the cache filter both branch on it.
		 */
		int typ = 15;
		int mSourFrom = 2;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			// The custom title feature has to be requested before setContentView, and its layout
			// is set just after.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.act_freshnews);
	        
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_for_freshnews);
	        
	        rotateLayout = (RotateLayout) findViewById(R.id.rotateLayout);
	        loadingMoreLayout = (LoadingMoreLayout) findViewById(R.id.loadingmore_layout);
	        titleText = (TextView)findViewById(R.id.titlebar_text);
	        topText = (TextView)findViewById(R.id.toptip_text);
	        push = (RelativeLayout)findViewById(R.id.titlebar_right_two);
	        pushImage = (ImageView)findViewById(R.id.titlebar_right_image_two);
	        dynamicDBHelper = new DynamicDBHelper(this);
	        
	        // The default push action opens the publish screen with request code 10, and
	        // onActivityResult reacts to result 20 for that code. The type-5 branch below replaces
	        // this listener with the filter popup.
	        push.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(FreshNewsActivity.this, SpeekFreelyPublish.class);
					intent.putExtra("frompage", 1);
					startActivityForResult(intent, 10);
				}
			});
	        
	        typ = getIntent().getIntExtra("type", 15);
	        // Intent type 5 becomes typ 14 with tid 0, which the cache filter reads as relation
	        // types 1 to 5. The push button then shows the filter icon instead of publishing.
	        if(typ == 5){
	        	typ = 14;
	        	tid = 0;
	        	pushImage.setImageResource(R.drawable.shaixuan_popup);
	        	pushImage.setVisibility(View.VISIBLE);
	        	push.setOnClickListener(titleRightRelClickLis);
	        	freshNewsPopup = new FreshNewsFilterPopup();
	        	topText.setVisibility(View.GONE);
	        }
	        else{
	        	// Other types scope the feed to the user's area id.
	        	tid = NtContext.getInstance().getUserInfo().getAreaId();
	        }
	        
	        // Runs after typ is final, because the title depends on it.
	        setTitle();
	      
	        
	        
	        back = (RelativeLayout)findViewById(R.id.title_left);
	        back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
	        
	        rootRel = (RelativeLayout)findViewById(R.id.root_rel_freshnews);
	        dynamicPtrlv = (PullListView)findViewById(R.id.refreshlistview);
	        topSwitch = (LinearLayout)findViewById(R.id.switchbarroot_line);
	        topSwitch.setVisibility(View.GONE);
	        noneText = (TextView) findViewById(R.id.none_text);
	        loadingLine = (LinearLayout) findViewById(R.id.loading_line);
	        loadingImage = (ImageView) findViewById(R.id.loading_inner_image);
	        
	        dynamicPtrlv.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Needs dynamicPtrlv, so it runs only after the list view has been found.
			loadUserCover();
			listdefH = DensityUtil.dip2px(this, 240);
			dynamicPtrlv.setmHeaderHeight(listdefH);
	        mHeaderView = getLayoutInflater().inflate(R.layout.user_header, null);
	        headerRootRel = (RelativeLayout)mHeaderView.findViewById(R.id.freshnews_header_rel);
			setHearViewInfo(mHeaderView);
			dynamicPtrlv.getHeaderContainer().addView(mHeaderView);
			dynamicPtrlv.setHeaderView();
			dynamicPtrlv.setRotateLayout(rotateLayout);
			dynamicPtrlv.setLoadingMoreLayout(loadingMoreLayout);
	        dynamicPtrlv.setOnItemClickListener(itemClickLis);
	       
	        // Posts message 0 with the default theme id 1. The handler runs it after onCreate
	        // returns, so the first load goes through initUI once all views below are bound.
	        handle.obtainMessage(0, themeId).sendToTarget();
	        // Tapping the empty-state text retries a full load.
	        noneText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					initUI();
				}
			});
	        
	        markLineA = (LinearLayout) findViewById(R.id.mark_linea);
	        markLineB = (LinearLayout) findViewById(R.id.mark_lineb);
	        switchBarLine = (LinearLayout) findViewById(R.id.switchbar_line);
	        
	        leftChildText = (TextView) findViewById(R.id.leftchild_text);
	        rightChildText = (TextView) findViewById(R.id.rightchild_text);
	        leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
	        rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
	        // Each tab sets typ to 15 or 16, moves the marker, and reloads through message 0,
	        // whose handler clears the list before initUI.
	        leftChildText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
					rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
					typ = 15;
					markLineA.setVisibility(View.VISIBLE);
					markLineB.setVisibility(View.INVISIBLE);
					handle.obtainMessage(0, themeId).sendToTarget();
				}
			});
	        
	        rightChildText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
					leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
					typ = 16;
					markLineA.setVisibility(View.INVISIBLE);
					markLineB.setVisibility(View.VISIBLE);
					handle.obtainMessage(0, themeId).sendToTarget();
				}
			});
	        
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			
			switch(requestCode){
			case PHOTO_REQUEST_TAKEPHOTO:
				 // Decodes the camera file at path, compresses it, uploads it as Base64, then
				 // shows it in the list header. Any exception on the way is caught and printed.
				 try {
					bitmap = BitmapFactory.decodeFile(path);
					bitmap = ImageUtil.comp(bitmap);
					String imageStr = ImageUtil.getBitmapStrBase64(bitmap);
					uploadUserBackground(imageStr);
					if(dynamicPtrlv != null){
						if(bitmap != null)dynamicPtrlv.getHeaderView().setImageBitmap(bitmap);
					}else{
						// Returning here skips super.onActivityResult.
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case PHOTO_REQUEST_GALLERY:
				// Reads the picked image through the content resolver. A null intent or an
				// unreadable stream ends in the catch, and nothing is uploaded.
				try {
					Uri uri = data.getData();
					ContentResolver cr = this.getContentResolver();
					InputStream is = cr.openInputStream(uri);
					bitmap = BitmapFactory.decodeStream(is);
					bitmap = ImageUtil.comp(bitmap);
					String imageStr = ImageUtil.getBitmapStrBase64(bitmap);
					uploadUserBackground(imageStr);
					if(dynamicPtrlv != null){
						if(bitmap != null) dynamicPtrlv.getHeaderView().setImageBitmap(bitmap);
						is.close();
					}else{
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			case REQUEST_DYNAMIC_DETAIL:
				// Replies added on the detail screen are merged into the matching feed item
				// through refreshListView. A null or empty list changes nothing.
				Bundle bundle = data.getExtras();
				int dynamicId = bundle.getInt("dynamicId");
				ArrayList<NtUserReplyDetails> replyList =  bundle.getParcelableArrayList("replyList");
				if(replyList != null && replyList.size() > 0){
					NtReplysReturn replys = new NtReplysReturn();
					replys.setId(dynamicId);
					replys.setReplyList(replyList);
					refreshListView(replys);
				}
				break;
				
			case 10:
				// Result 20 from the publish screen switches the feed. A normal post selects typ
				// 15, hides the tab bar and shows rootRel. An anonymous post selects typ 17, shows
				// the tab bar and hides rootRel. Both reset the left tab, set the title and
				// reload.
				if(resultCode == 20){
					
					// Only the exact string "yes" counts as anonymous.
					boolean tmpIsAnoymity = data.getExtras().getString("isAnom").equals("yes");

					if (!tmpIsAnoymity) {
						typ = 15;
						topSwitch.setVisibility(View.GONE);
						leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
						rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
						markLineA.setVisibility(View.VISIBLE);
						markLineB.setVisibility(View.INVISIBLE);
						rootRel.setVisibility(View.VISIBLE);
					} else {
						typ = 17;
						topSwitch.setVisibility(View.VISIBLE);
						leftChildText.setTextColor(getResources().getColor(R.color.bot_tabar_select_txt));
						rightChildText.setTextColor(getResources().getColor(R.color.bot_tabar_normal_txt));
						markLineA.setVisibility(View.VISIBLE);
						markLineB.setVisibility(View.INVISIBLE);
						rootRel.setVisibility(View.GONE);
					}
					setTitle();
					initUI();
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		/**
		 * Sends the Base64 cover to the server, and errors are ignored. On completion a result
		 * code of 1 shows a toast. The bitmap field is saved under the user id whatever the code
		 * was.
		 */
		public void uploadUserBackground(String imageStr){ 
			NtContext.getInstance().getAlritoApi().uploadUserCover(imageStr, new AlritoApi.IApiCallback() {
				
				@Override
				public void onError(int errorCode) {}
				@Override
				public void onComplete(Object object) {
					String result = (String)object;
					if(Tool.getResultCode(result) == 1){
						T.showShort(FreshNewsActivity.this, "上传成功");
					}
					int userID = NtContext.getInstance().getUserInfo().getUserId();
					CWebService.savaBitmapHandler(FreshNewsActivity.this, bitmap, String.valueOf(userID),new CWebService.WebHandlerCallBack() {
						
						@Override
						public void callBack(String filePath) {
							
						}
					});
				}
			});
		}
		
		/**
		 * Picks the header cover in this order: a bitmap stored on disk under the user id, the
		 * default drawable when the profile has no background URL, or that URL loaded into the
		 * header. In the URL case a separate download saves the image to disk, so the next call
		 * takes the first branch.
		 */
		public void loadUserCover(){
			int userId = NtContext.getInstance().getUserInfo().getUserId();
			final Bitmap coverBitmap = FileUtils.getUserCover(this, String.valueOf(userId));
			if(coverBitmap!=null){
				dynamicPtrlv.getHeaderView().setImageBitmap(coverBitmap);
			}else{
				String cover = NtContext.getInstance().getUserInfo().getAppBackground();
				if(TextUtils.isEmpty(cover)){
					dynamicPtrlv.getHeaderView().setImageResource(R.drawable.cover);
				}else{
					Tool.imageLoader(FreshNewsActivity.this, dynamicPtrlv.getHeaderView(), cover,null);
					NtContext.getInstance().getAlritoApi().getURLBitmap(cover, new AlritoApi.IApiCallback() {						
						@Override
						public void onError(int errorCode) {}
						
						@Override
						public void onComplete(Object object) {
							if(object!=null){
								Bitmap bitmap = (Bitmap)object;
								FileUtils.savaBitmap(FreshNewsActivity.this, bitmap, String.valueOf(userId));
							}
						}
					});
				}
			}
	
		}
		
		/**
		 * Fills the header from the current user info and keeps it in userInfo, which
		 * userImageClickLis reads later. An authed value of 1 picks the authed icon, and any other
		 * value picks the plain one.
		 */
		public void setHearViewInfo(View view){
			userInfo = NtContext.getInstance().getUserInfo();
			userImage = (ImageView)view.findViewById(R.id.freshnews_user_image);
			username = (TextView)view.findViewById(R.id.freshnews_user_name);
			authedImage = (ImageView)view.findViewById(R.id.freshnews_user_authed);
			userPosition = (TextView)view.findViewById(R.id.freshnews_user_position);
			userVipNum = (TextView)view.findViewById(R.id.freshnews_user_vip_num);
			
			Tool.imageLoader(FreshNewsActivity.this, userImage, userInfo.getPortrait(), null);
			userImage.setOnClickListener(userImageClickLis);
			username.setText(userInfo.getNickName());
			
			if(userInfo.getAuthed() == 1){
				authedImage.setImageResource(R.drawable.authed);
			}else{
				authedImage.setImageResource(R.drawable.auth);
			}
			
			// Company name and position are joined with no separator.
			userPosition.setText(userInfo.getCompanyName()+userInfo.getPosition());
			userVipNum.setText("第"+userInfo.getMembershipNumber()+"号会员");
			
			
		}
		
		/**
		 * typ 14 gets a fixed title. Other types use the area name with a suffix, or a fixed title
		 * when the area name is empty.
		 */
		private void setTitle() {
			if (typ == 14) {
				titleText.setText("人脉圈");
			} else {

				if (!TextUtils.isEmpty(NtContext.getInstance().getUserInfo()
						.getAreaName())) {
					titleText.setText(NtContext.getInstance().getUserInfo()
							.getAreaName() + "内网");
				} else {
					titleText.setText("我的园区内网");
				}
			}
		}
		
		/**
		 * Shows the spinner, hides the list and the empty text, and starts a full load with
		 * loadType INIT.
		 */
		private void initUI(){
			// The animation is built and attached once. Later calls only restart it.
			if(loadingAnim == null){
				loadingAnim = AnimationUtils.loadAnimation(FreshNewsActivity.this, R.anim.loading_3);
				LinearInterpolator lin = new LinearInterpolator();
				loadingAnim.setInterpolator(lin);
				if(loadingAnim != null){
					loadingImage.startAnimation(loadingAnim);
					loadingAnim.startNow();
				}
			}else{
				loadingAnim.startNow();
			}
			dynamicPtrlv.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			loadingLine.setVisibility(View.VISIBLE);
			loadType = LOADTYPE_INIT;
			queryAllDynamicID();
		} 
		
		// Collects cached dynamic ids and update times, then requests the list from the server
		private void queryAllDynamicID(){
			// Reset first, so an earlier request's list is not resent when the cache is now empty.
			dys = "";
			
			new AsyncTask(){
				@Override
				protected Object doInBackground(Object... params) {
					Cursor cursor = null;
					String[] projection;
					String selection="";
					// Rows are limited to the current user through MyId.
					selection="myId = "+MyId;
					projection = new String[]{"dynamicId","lastUpdateTime"};
					try {
						cursor = getContentResolver().query(DynamicProvider.CONTENT_URI, projection, selection, null, null);
						// An exception returns null, which onPostExecute treats like an empty
						// cache.
						return parseDynamicIdToList(cursor);
					} catch (Exception ex) {
						ex.printStackTrace();
					}finally {
						if (cursor != null) {
							cursor.close();
						}
					}
					return null;
				}

				@Override
				protected void onPostExecute(Object result) {
					List<NtDys> dysList = new ArrayList<NtDys>();
					if(result != null){
						dysList = (List<NtDys>) result;
						if(dysList != null && dysList.size() > 0){
							// Wraps the list under a "dys" key. An empty list leaves dys empty
							// instead of sending an empty array.
							dys = "{\"dys\":" + gson.toJson(dysList) + "}";
						}
					}
					
					// Runs on the main thread. The server receives the JSON string, while dysList
					// itself goes on to dynamicItemToDb.
					loadDynamicList(dysList);
				}
			}.execute();
		}
		
		@SuppressWarnings({ "rawtypes", "unchecked" })
		private void loadDynamicList(final List<NtDys> dysList){
			// Init and refresh restart at page 1 with 8 items. Load-more keeps the pageIndex that
			// loadMoreLis has incremented.
			if(loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH){
				pageIndex = 1;
				pageSize = 8;
			}
			// When the response holds any deletes, new items or updates, they are written through
			// dynamicItemToDb together with the handler. An error, a null result or a response
			// with nothing in those three lists reads the cache directly instead.
			NtContext.getInstance().getAlritoApi().getDynamicList(tid, typ,pageIndex,pageSize,
					dys, new AlritoApi.IApiCallback() {
				
				@Override
				public void onError(int errorCode) {
					getDynamicFromDb();
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void onComplete(Object object) {
					if(object == null){
						getDynamicFromDb();
					}else{
						NtDynamic<NtUserReply> resObj = (NtDynamic<NtUserReply>)object;
						if(resObj != null && ((resObj.getDelete() != null && resObj.getDelete().size() > 0) || 
								(resObj.getDynamics() != null && resObj.getDynamics().size() > 0) ||
								(resObj.getUpdate() != null && resObj.getUpdate().size() > 0))){
							NtContext.getInstance().getAlritoApi().dynamicItemToDb(resObj, handle, dysList);
						}else{
							getDynamicFromDb();
						}
					}
				}
			});
		}
		
		/**
		 * Reads up to pageSize cached items in the background, newest id first, then merges them
		 * into dynamicList according to loadType and sets which of the list, spinner and empty
		 * text is visible.
		 */
		public void getDynamicFromDb(){
			new AsyncTask(){
				@Override
				protected Object doInBackground(Object... params) {
					Cursor cursor = null;
					String[] projection;
					String selection="";
					String lastDynamicString = "";
					// Builds the WHERE clause from non-anonymous rows plus one filter chosen by
					// typ and tid. Example: typ 14 with tid 3 gives "(isAnonymous = 0 and
					// relationType = 1) and ". typ 15 with area 7 gives "(isAnonymous = 0 and
					// areaId = 7) and ".
					String typeString = "(isAnonymous = 0";
					if(typ == 14 && tid == 0)
						typeString = typeString + " and relationType between 1 and 5) and ";
					else if(typ == 4)
						typeString = typeString + " and companyId = "+MyCompanyId+" ) and ";
					else if(typ == 14 && tid == 3)
						typeString = typeString + " and relationType = 1) and ";
					else if(typ == 14 && tid == 4)
						typeString = typeString + " and relationType = 3) and ";
					else if(typ == 14 && tid == 5)
						typeString = typeString + " and relationType = 5) and ";
					else
						typeString = typeString + " and areaId = " + tid + ") and ";
					// Load-more pages by id, not offset. If the last shown item has id 120, the
					// clause adds "dynamicId < 120 and ", so only older rows are read.
					if(loadType == LOADTYPE_MORE && (dynamicList != null && dynamicList.size() > 0)){
						lastDynamicString = "dynamicId < "+dynamicList.get(dynamicList.size()-1).getDynamicId()+" and ";
					}
					// Keeps only rows whose state is 0 and that belong to this user.
					selection= typeString + lastDynamicString + "state"+" = "+0+" and " +
							"myId" +" = "+MyId;

					projection = new String[]{"extra","dynamicId","state"};
					try {
						// The LIMIT rides on the sort text. With pageSize 8 the order reads
						// "dynamicId desc limit 0,8".
						cursor = getContentResolver().query(DynamicProvider.CONTENT_URI, projection, selection, null, " dynamicId desc limit 0,"+pageSize);
						return parseDynamicToList(cursor);
					} catch (Exception ex) {
						ex.printStackTrace();
					}finally {
						if (cursor != null) {
							cursor.close();
						}
					}
					return null;
				}
				
				@SuppressWarnings("unchecked")
				@Override
				protected void onPostExecute(Object result) {
					// Nothing read and nothing already shown: show the empty state and release the
					// pull header.
					if(result == null && (dynamicList == null || dynamicList.size() <= 0)){
						noneText.setVisibility(View.VISIBLE);
						loadingLine.setVisibility(View.GONE);
						dynamicPtrlv.setVisibility(View.GONE);
						dynamicPtrlv.onCompleteRefresh();
					}else{
						List<NtDynamic.NtDynamicItem<NtUserReply>> dynamics = (List<NtDynamic.NtDynamicItem<NtUserReply>>) result;
						
						if((dynamics != null && dynamics.size() > 0) || (dynamicList != null && dynamicList.size() > 0)){//有数据
							// No new rows, but items are already shown, as when load-more reaches
							// the end. The list is kept and only the refresh or load-more
							// indicator ends.
							if((dynamics == null || dynamics.size() <= 0) && dynamicList != null && dynamicList.size() > 0){
								dynamicPtrlv.setVisibility(View.VISIBLE);
								noneText.setVisibility(View.GONE);
								loadingLine.setVisibility(View.GONE);
								if(loadType == LOADTYPE_MORE){
									dynamicPtrlv.onCompleteForMore();
								}else{
									dynamicPtrlv.onCompleteRefresh();
								}
								if(loadingAnim != null){
									loadingImage.clearAnimation();
								}
							}else{
								// Init, refresh and adapter-init replace the list contents.
								// Load-more appends to it.
								if(loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH || loadType == ADAPTER_LOADTYPE_INIT){
									if(dynamicList == null){
										dynamicList = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();
									}else{
										dynamicList.clear();
									}
								}
								dynamicList.addAll(dynamics);
								if(dynamicList != null && dynamicList.size() > 0){
									// Init builds a new adapter around the current list and wires
									// the listeners. Refresh and load-more only notify the
									// existing adapter.
									if(loadType == LOADTYPE_INIT || loadType == ADAPTER_LOADTYPE_INIT){
										adapter = new DynamicListAdapter(FreshNewsActivity.this, dynamicPtrlv, dynamicList, null);
										dynamicPtrlv.setAdapter(adapter);
										dynamicPtrlv.setOnRefreshListener(refreshLis);
										dynamicPtrlv.setOnLoadMoreListener(loadMoreLis);
										dynamicPtrlv.setOnItemClickListener(itemClickLis);
										dynamicPtrlv.onCompleteRefresh();
									}else if(loadType == LOADTYPE_REFRESH){
										adapter.notifyDataSetChanged();
										dynamicPtrlv.onCompleteRefresh();
									}else if(loadType == LOADTYPE_MORE){
										adapter.notifyDataSetChanged();
										dynamicPtrlv.onCompleteForMore();
									}
									if(loadingAnim != null){
										loadingImage.clearAnimation();
									}
									dynamicPtrlv.setVisibility(View.VISIBLE);
									loadingLine.setVisibility(View.GONE);
									noneText.setVisibility(View.GONE);
								}else{
									dynamicPtrlv.setVisibility(View.GONE);
									dynamicPtrlv.onCompleteRefresh();
									loadingLine.setVisibility(View.GONE);
									noneText.setVisibility(View.VISIBLE);
								}
							}
						}else{
							noneText.setVisibility(View.VISIBLE);
							loadingLine.setVisibility(View.GONE);
							dynamicPtrlv.setVisibility(View.GONE);
							dynamicPtrlv.onCompleteRefresh();
						}
					}
				}
			}.execute();
		}
		
		/**
		 * Turns each cursor row into an NtDys holding the id and last update time. An empty cursor
		 * gives an empty list, and the caller closes the cursor.
		 */
		private List<NtDys> parseDynamicIdToList(Cursor cursor){
			List<NtDys> dysList = new ArrayList<NtDys>();
			cursor.moveToFirst();
	    		while(!cursor.isAfterLast()){
	    			NtDys dysItem = new NtDys();
	    			int dyid = cursor.getInt(cursor.getColumnIndex("dynamicId"));
	    			int lasttime = cursor.getInt(cursor.getColumnIndex("lastUpdateTime"));
	    			dysItem.setId(dyid);
	    			dysItem.setTime(lasttime);
	    			dysList.add(dysItem);
	    			
	    			cursor.moveToNext();
	    		}
		        return dysList;
		}
		
	    /**
	     * Each row's extra column holds one feed item as JSON, and rows are added in cursor order,
	     * so the list keeps the query's descending id order.
	     */
	    private List<NtDynamic.NtDynamicItem<NtUserReply>> parseDynamicToList(Cursor cursor){
	    	List<NtDynamic.NtDynamicItem<NtUserReply>> dynamics = new ArrayList<NtDynamic.NtDynamicItem<NtUserReply>>();
	    	NtDynamic.NtDynamicItem<NtUserReply> bean = null;
	        cursor.moveToFirst();
	        while(!cursor.isAfterLast()){
	        	String extra = cursor.getString(cursor.getColumnIndex("extra"));
	        	try {
	        		// The anonymous TypeToken subclass keeps the generic type
	        		// NtDynamicItem<NtUserReply>, which a plain class literal would lose.
	        		Type extraType = new TypeToken<NtDynamic.NtDynamicItem<NtUserReply>>(){}.getType();
	        		GsonParser<NtDynamic.NtDynamicItem<NtUserReply>> parser = new GsonParser<NtDynamic.NtDynamicItem<NtUserReply>>(extraType);
	        		bean = parser.parse(new JsonReader(new StringReader(extra)));
				} catch (ParseException e) {
					e.printStackTrace(); 										//解析异常
				} catch (InternalException e) {									//数据异常
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	            dynamics.add(bean);
	            cursor.moveToNext();
	        }
	        return dynamics;
	    }
		
		
		/**
		 * Filter button: closes any open popup, then shows it again, passing the activity, the
		 * handler and the push view.
		 */
		private View.OnClickListener titleRightRelClickLis = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (freshNewsPopup != null) {
					freshNewsPopup.dismiss();
				}
				freshNewsPopup.initShow(FreshNewsActivity.this, handle, push);
			}
		};
		
		/**
		 * Opens the profile screen for the user stored by setHearViewInfo.
		 */
		private View.OnClickListener userImageClickLis = new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent it = new Intent(FreshNewsActivity.this, UserInformation.class);
				it.putExtra("userId", userInfo.getUserId());
				startActivity(it);
			}
		};
		
		/**
		 * Advances the page before querying. The server receives pageIndex, while the cache read
		 * pages by the last shown dynamicId.
		 */
		private PullListView.OnLoadMoreListener<ListView> loadMoreLis = new PullListView.OnLoadMoreListener<ListView>() {

			@Override
			public void onLoadMore(PullListView refreshView) {
				pageIndex ++;
				loadType = LOADTYPE_MORE;
				queryAllDynamicID();
			}
		};
		
		/**
		 * A pull refresh goes back to page 1 and replaces the list contents.
		 */
		private PullListView.OnRefreshListener<ListView> refreshLis = new PullListView.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullListView refreshView) {
				pageIndex = 1;
				loadType = LOADTYPE_REFRESH;
				queryAllDynamicID();
			}

		};
		
	    /**
	     * Only position 0 reacts, starting the cover change flow.
	     */
	    private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(position == 0){
					ChangeCoverClickLis changeCover = new ChangeCoverClickLis(FreshNewsActivity.this);
					changeCover.click();
				}
			}
			
		};
		
		private AdapterView.OnItemClickListener listItemClickLis = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				 
			}
		};
		
	    /**
	     * Camera output file, set through setPath and read in the PHOTO_REQUEST_TAKEPHOTO case.
	     */
	    String path;
	    
	    @SuppressWarnings("rawtypes")
		public Handler handle = new Handler(){
	    	
			@SuppressWarnings({ "unchecked", "unused" })
			@Override
	    	public void handleMessage(Message msg) {
	    		if(FreshNewsActivity.this != null){
		    		switch(msg.what){
		    		case 0:
		    			// Ids of zero or below are ignored.
		    			if((Integer)msg.obj > 0){
		    				themeId = (Integer)msg.obj;
		    				if(dynamicList != null)
		    					dynamicList.clear();
		    				initUI();
		    			}
		    			break;
		    		
		    		case FRESH_FILTER:
		    			Bundle bundle = (Bundle) msg.obj;
		    			// The new filter replaces tid and typ. The list is emptied and the adapter
		    			// notified before the reload, so old items are not shown meanwhile.
		    			tid = bundle.getInt("tid");
		    			typ = bundle.getInt("typ");
		    			dynamicPtrlv.refreshingNewInteface();
		    			loadType = LOADTYPE_INIT;
		    			if(dynamicList != null)
		    				dynamicList.clear();
		    			if(adapter != null)
		    				adapter.notifyDataSetChanged();
		    			
		    			queryAllDynamicID();
		    			break;
		    			
		    		case ADAPTER_LOADTYPE_INIT:
		    			// Unlike the adapter built in getDynamicFromDb, this one also holds the
		    			// handler and mSourFrom. It dismisses pDialog when one exists.
		    			if(loadingAnim != null){
		    				loadingImage.clearAnimation();
		    			}
		    			if((dynamicList == null || dynamicList.size() == 0)){
		    				dynamicPtrlv.setVisibility(View.GONE);
		    				loadingLine.setVisibility(View.GONE);
		    				noneText.setVisibility(View.VISIBLE);
		    			}else{
		    				loadingLine.setVisibility(View.GONE);
		    				noneText.setVisibility(View.GONE);
		    				dynamicPtrlv.setVisibility(View.VISIBLE);
		    				adapter = new DynamicListAdapter(FreshNewsActivity.this, dynamicPtrlv, dynamicList, handle,mSourFrom);
		    				dynamicPtrlv.setAdapter(adapter);
		    				if(pDialog != null) pDialog.dismiss();
		    				dynamicPtrlv.setOnRefreshListener(refreshLis);
		    				dynamicPtrlv.setOnLoadMoreListener(loadMoreLis);
		    				dynamicPtrlv.setOnItemClickListener(itemClickLis);
		    			}
		    			break;
		    			
		    		case ADAPTER_LOADTYPE_REFRESH:
		    			// These two cases notify the current adapter, so one has to exist already.
		    			adapter.notifyDataSetChanged();
		    			dynamicPtrlv.onCompleteRefresh();
		    			break;
		    		case ADAPTER_LOADTYPE_MORE:
		    			adapter.notifyDataSetChanged();
		    			dynamicPtrlv.onCompleteForMore();
		    			break;
		    		case DYNAMIC_TO_DB_UPDATE:
		    			getDynamicFromDb();
		    			break;
		    		}
	    		}
	    	}
		};
		
	
		

		/**
		 * Finds the feed item with the given dynamicId by linear search. If none matches, i ends
		 * equal to the size and nothing changes. On a match each reply detail is copied field by
		 * field into a new NtUserReply and appended to that item's replies. Then the adapter is
		 * notified and the item is written back to the cache.
		 */
		public void refreshListView(Object params){
			
			NtReplysReturn replysReturn = (NtReplysReturn) params;
			int dynamicId = replysReturn.getId();
			ArrayList<NtUserReplyDetails> replysList = replysReturn.getReplyList();
			if (replysList != null){
				int i;
				for(i=0 ; i<dynamicList.size() ; i++){
					if( dynamicList.get(i).getDynamicId().intValue()==dynamicId)
						break;
				}
				
				if(i!=dynamicList.size()  ){	
					for (NtUserReplyDetails reply : replysList){
						NtUserReply r = new NtUserReply();
						r.setContent(reply.getContent());
						r.setId(reply.getId());
						r.setNickName(reply.getNickName());
					    r.setReplyId(reply.getReplyId());
						r.setReplyNickName(reply.getReplyNickName());
					    r.setReplyUserId(reply.getReplyUserId());
					    r.setUserId(reply.getUserId());
					    dynamicList.get(i).getJSONReply().add(r);
					}
					adapter.notifyDataSetChanged();
					dynamicDBHelper.updateDbDynamicItem(dynamicList.get(i), 0);
				}
			}
		}
		
		public void setPath(String path) {
			this.path = path;
		}

		@Override
		public void onItemClicked(int nItemId) {
			
			
		}
		
		

		/**
		 * Lets other code choose how the next getDynamicFromDb result is merged.
		 */
		public void setLoadType(int loadType) {
			this.loadType = loadType;
		}
		
		
	}
