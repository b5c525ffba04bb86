/*
 * Shows one feed item, called a dynamic here, with its replies and a reply bar that has an emoji
 * panel. The item is picked by the dynamicId extra. onCreate binds the title bar, a two-view list
 * header and the input bar, then calls loadDynamicMessageList with LOADTYPE_INIT. Its callback
 * stores the first returned item in dynamic and gathers its replies into messages. It then runs
 * initDetails, which parses the item's extra JSON and chooses a renderer by type and sType,
 * followed by initZanUsers, initShareUsers and initReply. Pull-to-refresh and load-more reuse the
 * same request with a new pageIndex. Replies sent here are shown at once, and those the server
 * accepts go into messagesToParent, which both exit paths return to the caller under result code
 * DYNAMIC_DETAIL_RESULT.
 */
package com.cyvelix.nt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.nt.adapter.BasicUserAdapter;
import com.cyvelix.nt.adapter.DynamicReplyAdapter;
import com.cyvelix.nt.adapter.FaceAdapter;
import com.cyvelix.nt.adapter.FacePagerAdeapter;
import com.cyvelix.nt.adapter.SpeekFreelyPhotoAdapter;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.app.BaseFragmentActivity;
import com.cyvelix.nt.clicklis.ContentActionLis;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.fragment.EmojiconGridFragment;
import com.cyvelix.nt.protocol.NtBaseUserInfo;
import com.cyvelix.nt.protocol.NtDynamic;
import com.cyvelix.nt.protocol.NtDynamicItem_Original;
import com.cyvelix.nt.protocol.NtDynamicItem_Queto;
import com.cyvelix.nt.protocol.NtDynamicItem_S_Original;
import com.cyvelix.nt.protocol.NtDynamicItem_S_Single;
import com.cyvelix.nt.protocol.NtDynamicItem_S_SingleEvaluate;
import com.cyvelix.nt.protocol.NtDynamicItem_S_SingleRL;
import com.cyvelix.nt.protocol.NtDynamicItem_Single;
import com.cyvelix.nt.protocol.NtDynamicItem_SingleEvaluate;
import com.cyvelix.nt.protocol.NtDynamicItem_SingleRL;
import com.cyvelix.nt.protocol.NtImages;
import com.cyvelix.nt.protocol.NtUserReplyDetails;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.service.IConnectionStatusCallback;
import com.cyvelix.nt.single.activity.SingleDetailActivity;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.JsonResultUtil;
import com.cyvelix.nt.util.L;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.cyvelix.nt.widget.AutoListView;
import com.cyvelix.nt.widget.CGridView;
import com.cyvelix.nt.widget.multiactiontextview.InputObject;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextView;
import com.cyvelix.nt.widget.multiactiontextview.MultiActionTextviewClickListener;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

/**
 * The IConnectionStatusCallback method has an empty body. Emoji picks from the embedded
 * EmojiconGridFragment arrive through onEmojiconClicked.
 */
public class DynamicDetails extends BaseFragmentActivity implements
		IConnectionStatusCallback, EmojiconGridFragment.OnEmojiconClickedListener {

	/**
	 * The load type travels from the request to initZanUsers, initShareUsers and initReply. INIT
	 * and REFRESH clear messages before adding the page, and MORE appends to it. Only INIT builds
	 * the adapter and installs the refresh and load-more handlers.
	 */
	private static final int LOADTYPE_INIT = 0;
	private static final int LOADTYPE_REFRESH = 1;
	private static final int LOADTYPE_MORE = 2;

	/**
	 * Result code used by both onBackPressed and the title-bar back button, so the caller sees the
	 * same extras from either exit.
	 */
	private static final int DYNAMIC_DETAIL_RESULT = 10;

	/**
	 * The pull-to-refresh frame stays GONE until the first successful load reaches the end of
	 * initReply.
	 */
	private PtrFrameLayout mPtrFrameLayout;
	private ListView mListView;
	private LoadMoreListViewContainer loadMoreListViewContainer;
	private RelativeLayout titleLeftRel;
	private ImageView titleLeftImage;
	private TextView titleCenter;
	private RelativeLayout titleRightRel;
	private ImageView titleRightImage;
	private TextView titleRight;
	private FrameLayout emojiconsFrameLayout;
	private EmojiconEditText mChatEditText;
	private LinearLayout loadingLine;
	private ImageView loadingImage;
	private TextView noneText;
	private LinearLayout chatToolBarLine;
	private Button sendMessageBtn;
	private ImageView mFaceSwitchBtn;
	private LinearLayout mFaceRoot;
	
	/**
	 * Header views live in dynamicdetails_headerview, which onCreate adds as the list's second
	 * header. Every renderer rewrites them on each load, so each renderer first sets the
	 * visibility of the lines it does not use.
	 */
	public ImageView headerImage;
	public TextView nickText;
	public TextView companyText;
	public TextView relationtypeText;
	public TextView typeDescText;
	public LinearLayout contentLine;
	public TextView contentText;

	/**
	 * originalLine wraps the photo grid and the detail row. A renderer makes it visible only when
	 * it has photos or a detail link to show.
	 */
	public LinearLayout originalLine;
	public LinearLayout photoLine;
	public CGridView photoGrid;
	
	/**
	 * Card for a single person's profile, filled by the single renderers. setSingleView and
	 * setSpreadSingleView also make it open SingleDetailActivity.
	 */
	public ImageView singleImage;
	public TextView singleNameText;
	public TextView singleAddrAgeText;
	public TextView singleImgCountText;

	/**
	 * The thanks row is rebound in setOperationView; ThankLis flips its state locally.
	 */
	public TextView thanksText;
	private LinearLayout partThanks;
	private ImageView ivThanks;
	public LinearLayout shareLine;
	public ImageView shareImage;
	public TextView shareText;
	public TextView replyText;
	public LinearLayout zanUsersLine;
	public LinearLayout shareUsersLine;
	public LinearLayout zanshareLine;
	/**
	 * The like and spread user grids get a new BasicUserAdapter on every call to initZanUsers or
	 * initShareUsers.
	 */
	private CGridView zanCGrid;
	private BasicUserAdapter zanAdapter;
	private CGridView shareCGrid;
	private BasicUserAdapter shareAdapter;

	/**
	 * Like controls. ZanLis updates them locally after a tap, and setOperationView redraws them
	 * from the item's counts.
	 */
	public LinearLayout zanLine;
	public ImageView zanImage;
	public TextView zanText;
	public TextView themeText;

	public LinearLayout detailLine;
	public Button detailBtn;

	/**
	 * Link-style card used by the quote and PC renderers. Every other renderer hides it.
	 */
	private LinearLayout pcLine;
	private ImageView pcImage;
	private TextView pcText;
	
	public LinearLayout singleLine;

	private final int NAME_CLICKED = 1;
	private final int MORE_CLICKED = 2;

	/**
	 * Both colours are read from resources in onCreate.
	 */
	private int mTextColor;
	private int mLinkColor;

	private List<String> mFaceMapKeys;
	private List<View> lv;
	private ViewPager mFaceViewPager;
	private FacePagerAdeapter adapterfacepage;
	/**
	 * True while mFaceRoot is on screen. The face button toggles it, and sendMessage, the back key
	 * in the edit box and a touch on the edit box clear it.
	 */
	private boolean mIsFaceShow = false;
	/**
	 * Emoji page index. getGridView adds it to the position as mCurrentPage * AppManager.NUM +
	 * position to get an absolute emoji index.
	 */
	private int mCurrentPage = 0;
	/**
	 * Target of the next reply. 0 and "" mean a reply to the dynamic itself. The values start from
	 * the intent extras, are changed by tapping a reply row, and are reset by touching the header
	 * or by ReplyLis.
	 */
	private int replyUserId = 0;
	private String replyUserNick = "";

	/**
	 * First item of the most recent non-empty response. It is null until such a response arrives,
	 * and every renderer and click listener reads it.
	 */
	private NtDynamic.NtDynamicItem<NtUserReplyDetails> dynamic;

	/**
	 * The same list instance is handed to DynamicReplyAdapter, so later loads clear and fill it in
	 * place rather than replacing it. sendMessage also appends local echoes to it.
	 */
	private List<NtUserReplyDetails> messages;
	private DynamicReplyAdapter adapter;

	/**
	 * Required extra. Any value of 0 or less makes onCreate finish the activity at once.
	 */
	private int dynamicId;
	/**
	 * Pages are numbered from 1. Refresh resets pageIndex to 1, and load-more increments it before
	 * the request is sent.
	 */
	private int pageIndex;
	private int pageSize;
	/**
	 * Replies the server accepted during this visit. It stays null if none were accepted, and the
	 * result bundle carries it under "replyList".
	 */
	private ArrayList<NtUserReplyDetails> messagesToParent;
	/**
	 * Spinner animation on loadingImage. initReply clears it on the first successful load.
	 */
	private Animation loadingAnim;
	/**
	 * Window attributes, fetched the first time the back key reaches the edit box and reused after
	 * that.
	 */
	private WindowManager.LayoutParams mWindowNanagerParams;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意：该行代码要在load主布局前使用
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.act_dynamicdetail);
		// The custom title bar is installed after the content view, so the title_* views below can
		// only be found from this point on.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// All three extras are optional. dynamicId and replyUserId default to 0, and replyNickName
		// may be null, which TextUtils.isEmpty treats as empty.
		Intent intent = getIntent();
		dynamicId = intent.getIntExtra("dynamicId", 0);
		replyUserId = intent.getIntExtra("replyUserId", 0);
		replyUserNick = intent.getStringExtra("replyNickName");
		// With no valid id nothing is bound and no request is sent. Every later step sits inside
		// the else block.
		if(dynamicId <= 0){
			finish();
		}else{
			titleLeftRel = (RelativeLayout) findViewById(R.id.title_left);
			titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
			titleCenter = (TextView) findViewById(R.id.title_center);
			titleRightRel = (RelativeLayout) findViewById(R.id.title_right);
			titleRightImage = (ImageView) findViewById(R.id.title_right_image);
			titleRight = (TextView) findViewById(R.id.title_right_tv);
	
			titleLeftImage.setImageResource(R.drawable.back);
			titleCenter.setText("详情");
			titleRightImage.setVisibility(View.GONE);
			titleRight.setVisibility(View.GONE);
		// ----------------- Load More container-----------------
		mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		// Keeps the refresh header visible for at least 1000 ms, even when the response comes back
		// sooner.
		mPtrFrameLayout.setLoadingMinTime(1000);
		// ----------------- list view -----------------
		mListView = (ListView) findViewById(R.id.load_more_small_image_list_view);
		
		// A 20dp spacer is added as the first header. The list therefore has two header views,
		// which is why the reply click handler maps a list position to messages.get(position - 2).
		View headerMarginView = new View(this);
		headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
	    mListView.addHeaderView(headerMarginView);
	    
		loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		
		// Installs the library's default indicator view for the load-more container.
		loadMoreListViewContainer.useDefaultHeader();
		
		// No PtrHandler is set yet, so this only puts the frame into its refreshing state. The
		// real first load is the direct call below, and initReply ends the state with
		// refreshComplete.
		mPtrFrameLayout.autoRefresh(false);
		// ----------------- end -----------------

		chatToolBarLine = (LinearLayout)findViewById(R.id.chattoolbar_line);
		// Input bar controls. The bar stays hidden until initReply's INIT path shows it.
		sendMessageBtn = (Button)findViewById(R.id.sendmessage_btn);
		mFaceSwitchBtn = (ImageView)findViewById(R.id.face_image);
		mChatEditText = (EmojiconEditText)findViewById(R.id.messagetext_edit);
		mFaceRoot = (LinearLayout)findViewById(R.id.face_ll);
		emojiconsFrameLayout = (FrameLayout)findViewById(R.id.emojicons);
		
		// Screen states: loadingLine while the first request runs, noneText after an error or an
		// empty first result, and the list frame and input bar after success.
		noneText = (TextView)findViewById(R.id.none_text);
		loadingLine = (LinearLayout)findViewById(R.id.loading_line);
		loadingImage = (ImageView)findViewById(R.id.loading_inner_image);
		
		// A LinearInterpolator gives the loading spinner a constant speed. initReply stops it with
		// clearAnimation once data arrives.
		loadingAnim = AnimationUtils.loadAnimation(DynamicDetails.this, R.anim.loading_3);
		LinearInterpolator lin = new LinearInterpolator(); 
		loadingAnim.setInterpolator(lin);
		if (loadingAnim != null)   
	    {   
			loadingImage.startAnimation(loadingAnim);  
			loadingAnim.startNow();   
	    }

		// Initial state: only the loading line is visible.
		mPtrFrameLayout.setVisibility(View.GONE);
		chatToolBarLine.setVisibility(View.GONE);
		noneText.setVisibility(View.GONE);
		loadingLine.setVisibility(View.VISIBLE);
		
		// The header's views are kept in fields so every renderer can rewrite the same instances
		// on each load.
		View header = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dynamicdetails_headerview, null);
		mListView.addHeaderView(header);
		headerImage = (ImageView)header.findViewById(R.id.header_image);
		nickText = (TextView)header.findViewById(R.id.nick_text);
		companyText = (TextView)header.findViewById(R.id.company_text);
		typeDescText = (TextView)header.findViewById(R.id.typedesc_text);
		contentLine = (LinearLayout)header.findViewById(R.id.content_line);
		contentText = (TextView)header.findViewById(R.id.content_text);
		originalLine = (LinearLayout)header.findViewById(R.id.original_line);
		photoLine = (LinearLayout)header.findViewById(R.id.photo_line);
		photoGrid = (CGridView)header.findViewById(R.id.photo_grid);
		detailLine = (LinearLayout)header.findViewById(R.id.goodsdetail_line);
		detailBtn = (Button)header.findViewById(R.id.goodsdetail_btn);

		thanksText = (TextView)header.findViewById(R.id.tv_thanks);
		partThanks = (LinearLayout)header.findViewById(R.id.part_thanks);
		ivThanks = (ImageView)header.findViewById(R.id.iv_thanks);
		singleLine = (LinearLayout)header.findViewById(R.id.single_line);
		singleImage = (ImageView)header.findViewById(R.id.single_image);
		singleNameText = (TextView)header.findViewById(R.id.single_name_text);
		singleAddrAgeText = (TextView)header.findViewById(R.id.single_addrage_text);
		singleImgCountText = (TextView)header.findViewById(R.id.single_imgcount_text);
		
		relationtypeText = (TextView)header.findViewById(R.id.relationtype_text);
		themeText = (TextView)header.findViewById(R.id.theme_text);

		zanLine = (LinearLayout)header.findViewById(R.id.zan_line);
		zanImage = (ImageView)header.findViewById(R.id.zan_image);
		zanText = (TextView)header.findViewById(R.id.zan_text);
		
		shareLine = (LinearLayout)header.findViewById(R.id.share_line);
		shareImage = (ImageView)header.findViewById(R.id.share_image);
		shareText = (TextView)header.findViewById(R.id.share_text);
		replyText = (TextView)header.findViewById(R.id.reply_text);

		zanUsersLine = (LinearLayout)header.findViewById(R.id.zanusers_line);
		shareUsersLine = (LinearLayout)header.findViewById(R.id.shareusers_line);
		zanshareLine = (LinearLayout)header.findViewById(R.id.zan_share_line);
		zanCGrid = (CGridView)header.findViewById(R.id.zanusers_grid);
		shareCGrid = (CGridView)header.findViewById(R.id.shareusers_grid);

		pcLine = (LinearLayout)header.findViewById(R.id.pc_line);
		pcImage = (ImageView) header.findViewById(R.id.pc_image);
		pcText = (TextView)header.findViewById(R.id.pc_text);

		// Puts the emoji grid fragment into the emojicons container. Its clicks come back through
		// onEmojiconClicked.
		setEmojiconFragment();
		
		// Colour values are read once here.
		mTextColor = getResources().getColor(R.color.item_midblack_txt);
		mLinkColor = getResources().getColor(R.color.item_blue_txt);
		
		// These rows stay hidden until initZanUsers or initShareUsers finds a non-empty user list.
		zanUsersLine.setVisibility(View.GONE);
		shareUsersLine.setVisibility(View.GONE);
		zanshareLine.setVisibility(View.GONE);
		
		// The hint names the reply target. It falls back to the plain reply hint when no nick name
		// was passed in.
		if(TextUtils.isEmpty(replyUserNick)){
			mChatEditText.setHint("回复");
		}else{
			mChatEditText.setHint("回复 " + replyUserNick+"：");
		}
		
		// Reply paging: 8 per page, starting at page 1. initReply compares messages.size() with
		// pageIndex * pageSize to decide whether more pages may exist.
		pageIndex=1;
		pageSize=8;
		loadDynamicMessageList(LOADTYPE_INIT);
		
		// The IME shows a send action. Both IME_NULL, which a hardware enter key produces, and
		// IME_ACTION_SEND call sendMessage. Unlike the send button, this path skips the
		// UserAuthedShowUtils.showDialog check.
		mChatEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
		mChatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {	
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returns true for every action id, so the IME never runs its default action for
				// this field.
				switch (actionId){
				case EditorInfo.IME_NULL:  
                	sendMessage();
                	break;
				case EditorInfo.IME_ACTION_SEND:
					sendMessage();	
					break;
				}
				return true;
			}
		});
		
		// Tapping anywhere on the header resets the reply target to the dynamic itself.
		header.setOnTouchListener(new  View.OnTouchListener()
        {    
            public boolean onTouch(View v,MotionEvent event)
            { 
            	// Only ACTION_DOWN resets. Any exception from Tool.hideSoft is swallowed so the
            	// touch still goes through.
            	if (event.getAction() == MotionEvent.ACTION_DOWN){
            		replyUserId = 0;
        			replyUserNick = "";
        			mChatEditText.setHint("回复");
            		try{
                		Tool.hideSoft(DynamicDetails.this);
                	}catch(Exception ex){}
            	}
               
                // Returning false leaves the touch unconsumed, so clickable children of the
                // header, such as the avatar and the like row, still get their clicks.
                return false;
            }     
        });     
		
		titleLeftRel.setOnClickListener(titleLeftRelClickLis);
		mFaceSwitchBtn.setOnClickListener(mFaceSwitchBtnClickLis);
		sendMessageBtn.setOnClickListener(sendMessageBtnClickLis);
		// Back key while the edit box has focus.
		mChatEditText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean needHide = false;
				// The key is consumed only when the face panel is showing or softInputMode equals
				// SOFT_INPUT_STATE_VISIBLE exactly. In that case both the panel and the keyboard
				// are closed. Otherwise false lets the back key reach onBackPressed.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if(mWindowNanagerParams == null)
						mWindowNanagerParams = DynamicDetails.this.getWindow().getAttributes();
					if(mWindowNanagerParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
					|| mIsFaceShow){
						mFaceRoot.setVisibility(View.GONE);
						needHide = true;
						mIsFaceShow = false;
						Tool.hideSoft(DynamicDetails.this);
					}
				}
				return needHide;
			}
		});
		// Touching the edit box closes the emoji panel and asks for the keyboard. Returning false
		// lets the EditText still place the cursor.
		mChatEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				if (mIsFaceShow) {
					mFaceRoot.setVisibility(View.GONE);
					mIsFaceShow = false;
				}
				// showSoftInput is called on every touch event, not only on ACTION_DOWN.
				showSoftInput(v);
				return false;
			}
		});

		}
	}

	/**
	 * Required by IConnectionStatusCallback; the body is empty.
	 */
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		
	}

	/**
	 * Runs on every successful load. The first branch handles type 1, 5 or 20–55 with the original
	 * renderer. Type 2 goes to quote, 4 to PC, 6 or 7 to speak-freely, where 7 is anonymous, 10 to
	 * single, 11 or 12 to single evaluation, 14 to single claim, and 3 to a spread view chosen by
	 * sType. Each branch parses extra into its own type first. A parse failure is printed and that
	 * renderer is skipped. Any other type hides the content, original and single lines.
	 */
	private void initDetails() {

		// Only one item is shown, so the position handed to renderers and photo adapters is always
		// 0.
		int position = 0;
		// The local variable shadows the field but holds the same reference, so renderers that
		// read the field still see this item.
		NtDynamic.NtDynamicItem<NtUserReplyDetails> dynamic = this.dynamic;
		String extra = dynamic.getExtra();

		// The 20–55 range is tested in the first branch, so those types never reach the later
		// checks. The types listed below all lie outside the range.
		if (dynamic.getType().intValue() == 1
				|| dynamic.getType().intValue() == 5 
				|| (dynamic.getType().intValue() >= 20 && dynamic.getType().intValue() <= 55)) {
			setHeaderView(dynamic, position, false);

			// An anonymous TypeToken subclass captures the generic type for GsonParser. The parser
			// then reads the extra string through a JsonReader.
			java.lang.reflect.Type type = new TypeToken<NtDynamicItem_Original>() {
			}.getType();
			GsonParser<NtDynamicItem_Original> parser = new GsonParser<NtDynamicItem_Original>(type);
			NtDynamicItem_Original orgItem;
			try {
				// The renderer runs only after a successful parse. setHeaderView has already run
				// above, so a failure still leaves the author row drawn.
				orgItem = parser.parse(new JsonReader(new StringReader(extra)));
				setOriginalView(dynamic, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} else if (dynamic.getType().intValue() == 2) {
			// Type 2 is a reposted link: a header and a quote card opening the link URL.
			setHeaderView(dynamic, position, false);

			java.lang.reflect.Type type = new TypeToken<NtDynamicItem_Queto>() {
			}.getType();
			GsonParser<NtDynamicItem_Queto> parser = new GsonParser<NtDynamicItem_Queto>(type);
			NtDynamicItem_Queto orgItem;
			try {
				orgItem = parser.parse(new JsonReader(new StringReader(extra)));
				setQuoteView(dynamic, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} else if (dynamic.getType().intValue() == 4) {
			// Type 4 reuses NtDynamicItem_Original but shows it as a link card through setPCView.
			setHeaderView(dynamic, position, false);

			java.lang.reflect.Type type = new TypeToken<NtDynamicItem_Original>() {
			}.getType();
			GsonParser<NtDynamicItem_Original> parser = new GsonParser<NtDynamicItem_Original>(type);
			NtDynamicItem_Original orgItem;
			try {
				orgItem = parser.parse(new JsonReader(new StringReader(extra)));
				setPCView(dynamic, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} else if (dynamic.getType().intValue() == 6 || dynamic.getType().intValue() == 7) {
			// Types 6 and 7 share one renderer. Only type 7 makes the header anonymous.
			setHeaderView(dynamic, position, dynamic.getType().intValue() == 7);

			java.lang.reflect.Type type = new TypeToken<NtDynamicItem_Original>() {
			}.getType();
			GsonParser<NtDynamicItem_Original> parser = new GsonParser<NtDynamicItem_Original>(type);
			NtDynamicItem_Original orgItem;
			try {
				orgItem = parser.parse(new JsonReader(new StringReader(extra)));
				setSpeekfreelyView(dynamic, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} else if (dynamic.getType().intValue() == 10) {
			// Type 10: setSingleView later replaces the type description that setHeaderView sets
			// here.
			setHeaderView(dynamic, position, false);

			java.lang.reflect.Type type = new TypeToken<NtDynamicItem_Single>() {
			}.getType();
			GsonParser<NtDynamicItem_Single> parser = new GsonParser<NtDynamicItem_Single>(type);
			NtDynamicItem_Single orgItem;
			try {
				orgItem = parser.parse(new JsonReader(new StringReader(extra)));
				setSingleView(dynamic, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} else if (dynamic.getType().intValue() == 11 || dynamic.getType().intValue() == 12) {
			// The header is drawn only after parsing, because anonymity depends on evaluateType ==
			// 2. If parsing fails, the header is not drawn at all.
			java.lang.reflect.Type type = new TypeToken<NtDynamicItem_SingleEvaluate>() {
			}.getType();
			GsonParser<NtDynamicItem_SingleEvaluate> parser = new GsonParser<NtDynamicItem_SingleEvaluate>(type);
			NtDynamicItem_SingleEvaluate orgItem;
			try {
				orgItem = parser.parse(new JsonReader(new StringReader(extra)));
				setHeaderView(dynamic, position, orgItem.getEvaluateType() == 2);
				setSingleEvView(dynamic, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} else if (dynamic.getType().intValue() == 14) {
			// Type 14 shows only the single card; the content line is hidden.
			setHeaderView(dynamic, position, false);

			java.lang.reflect.Type type = new TypeToken<NtDynamicItem_SingleRL>() {
			}.getType();
			GsonParser<NtDynamicItem_SingleRL> parser = new GsonParser<NtDynamicItem_SingleRL>(type);
			NtDynamicItem_SingleRL orgItem;
			try {
				orgItem = parser.parse(new JsonReader(new StringReader(extra)));
				setSingleRLView(dynamic, position, orgItem);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (InternalException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		} else if (dynamic.getType().intValue() == 3) {
			// Type 3 is a spread of another item, and sType is the type of the original. An sType
			// matching none of the branches draws nothing here, so the header keeps whatever an
			// earlier load left in it.
			if (dynamic.getSType().intValue() == 1) {
				setHeaderView(dynamic, position, false);

				java.lang.reflect.Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(
						type);
				NtDynamicItem_S_Original sOrgItem;
				try {
					sOrgItem = parser.parse(new JsonReader(new StringReader(extra)));
					setSpreadOriginalView(dynamic, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			} else if (dynamic.getSType().intValue() == 2) {
				// sType 2 reuses the quote renderer that serves type 2, with extra parsed as
				// NtDynamicItem_Queto.
				setHeaderView(dynamic, position, false);

				java.lang.reflect.Type type = new TypeToken<NtDynamicItem_Queto>() {
				}.getType();
				GsonParser<NtDynamicItem_Queto> parser = new GsonParser<NtDynamicItem_Queto>(type);
				NtDynamicItem_Queto orgItem;
				try {
					orgItem = parser.parse(new JsonReader(new StringReader(extra)));
					setQuoteView(dynamic, position, orgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			} else if (dynamic.getSType().intValue() == 4) {
				// A spread link card. Title and object id come from the original item, and the
				// theme id comes from the spreading item.
				setHeaderView(dynamic, position, false);

				java.lang.reflect.Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(type);
				NtDynamicItem_S_Original sOrgItem;
				try {
					sOrgItem = parser.parse(new JsonReader(new StringReader(extra)));
					setSpreadPCView(dynamic, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			} else if (dynamic.getSType().intValue() == 5) {
				// A spread goods evaluation. Its renderer gives BuyLis the sType and sObjectId, so
				// the goods page opens with the original's id.
				setHeaderView(dynamic, position, false);

				java.lang.reflect.Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(type);
				NtDynamicItem_S_Original sOrgItem;
				try {
					sOrgItem = parser.parse(new JsonReader(new StringReader(extra)));
					setSpreadGoodsEvaluationView(dynamic, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			} else if (dynamic.getSType().intValue() == 10 || dynamic.getSType().intValue() == 13) {
				// sType 10 and 13 both use the spread single renderer.
				setHeaderView(dynamic, position, false);

					java.lang.reflect.Type type = new TypeToken<NtDynamicItem_S_Single>() {
					}.getType();
					GsonParser<NtDynamicItem_S_Single> parser = new GsonParser<NtDynamicItem_S_Single>(type);
					NtDynamicItem_S_Single sOrgItem;
					try {
						sOrgItem = parser.parse(new JsonReader(new StringReader(extra)));
						setSpreadSingleView(dynamic, position, sOrgItem);
					} catch (ParseException e1) {
						e1.printStackTrace();
					} catch (InternalException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}

			} else if (dynamic.getSType().intValue() == 11 || dynamic.getSType().intValue() == 12) {
				// As with types 11 and 12, the header waits for the parse because anonymity comes
				// from the original's evaluateType.
				java.lang.reflect.Type type = new TypeToken<NtDynamicItem_S_SingleEvaluate>() {
				}.getType();
				GsonParser<NtDynamicItem_S_SingleEvaluate> parser = new GsonParser<NtDynamicItem_S_SingleEvaluate>(
						type);
				NtDynamicItem_S_SingleEvaluate sOrgItem;
				try {
					sOrgItem = parser.parse(new JsonReader(new StringReader(extra)));
					setHeaderView(dynamic, position, sOrgItem.getEvaluateType() == 2);
					setSpreadSingleEvView(dynamic, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			} else if (dynamic.getSType().intValue() == 14) {
				// A spread claim of single info shows only the single card.
				setHeaderView(dynamic, position, false);

				java.lang.reflect.Type type = new TypeToken<NtDynamicItem_S_SingleRL>() {
				}.getType();
				GsonParser<NtDynamicItem_S_SingleRL> parser = new GsonParser<NtDynamicItem_S_SingleRL>(type);
				NtDynamicItem_S_SingleRL sOrgItem;
				try {
					sOrgItem = parser.parse(new JsonReader(new StringReader(extra)));
					setSpreadSingleRLView(dynamic, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			} else if (dynamic.getSType().intValue() >= 20 && dynamic.getSType().intValue() <= 55) {
				// The spread range 20–55 matches the original range in the first branch but always
				// hides the detail row.
				setHeaderView(dynamic, position, false);

				java.lang.reflect.Type type = new TypeToken<NtDynamicItem_S_Original>() {
				}.getType();
				GsonParser<NtDynamicItem_S_Original> parser = new GsonParser<NtDynamicItem_S_Original>(type);
				NtDynamicItem_S_Original sOrgItem;
				try {
					sOrgItem = parser.parse(new JsonReader(new StringReader(extra)));
					setSpreadSectionView(dynamic, position, sOrgItem);
				} catch (ParseException e1) {
					e1.printStackTrace();
				} catch (InternalException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}else{
			// Unknown types get an empty body. The header and operation row keep their last values
			// or their layout defaults.
			contentLine.setVisibility(View.GONE);
			originalLine.setVisibility(View.GONE);
			singleLine.setVisibility(View.GONE);
		}
		// Runs for every type after the renderer, so the time and relation text it writes into
		// relationtypeText replaces what setHeaderView put there. setBottomView has an empty body.
		setOperationView(dynamic, position);
		setBottomView(dynamic, position);
	}
	
	/**
	 * Callers set pageIndex before calling: 1 for init and refresh, incremented for load-more. The
	 * callback methods assume they run where views may be touched, since they update views
	 * directly.
	 */
	private void loadDynamicMessageList(final int loadType){
		NtContext.getInstance().getAlritoApi().getDynamicDetails(dynamicId, pageIndex, pageSize, new AlritoApi.IApiCallback() {
			
			@Override
			public void onError(int errorCode) {
				// Any failure ends the refresh animation and shows noneText. Error code -100 gets
				// the network message, and every other code gets the no-data message.
				mPtrFrameLayout.refreshComplete();
				loadingLine.setVisibility(View.GONE);
				noneText.setVisibility(View.VISIBLE);
				if (errorCode == -100) {
					T.showShort(DynamicDetails.this, "网络错误");
				} else {
					T.showShort(DynamicDetails.this, "没有获取到数据");
				}
			}
			
			@Override
			public void onComplete(Object object) {
				// The API hands back an untyped object, which is cast to the reply-typed
				// NtDynamic.
				NtDynamic<NtUserReplyDetails> resObj = (NtDynamic<NtUserReplyDetails>) object;

				List<NtDynamic.NtDynamicItem<NtUserReplyDetails>> dynamics = resObj.getDynamics();

				// An empty result leaves both dynamic and messages untouched. After an earlier
				// success the views are simply redrawn from the old data.
				if (dynamics.size() > 0) {
					// The list is cleared in place rather than replaced, because
					// DynamicReplyAdapter keeps the instance it was built with. A new list is
					// created only before the first adapter exists.
					if(loadType == LOADTYPE_INIT || loadType == LOADTYPE_REFRESH){
						if(messages == null){
							messages = new ArrayList<NtUserReplyDetails>();
						}else{
							messages.clear();
						}
					}
					// Only the first item is used. Its reply page is added after any existing
					// entries, which for MORE gives the combined list.
					dynamic = dynamics.get(0);
					messages.addAll(dynamics.get(0).getJSONReply());
				} 
				int tmpCount = messages == null?0:messages.size();				
				// This is reached with dynamic null only when no response so far had items. The
				// loading line is swapped for noneText and nothing is rendered.
				if (dynamic == null) {
					loadingLine.setVisibility(View.GONE);
					noneText.setVisibility(View.VISIBLE);
					return;
				}
				// initDetails must run before initReply, because the adapter built there reads
				// dynamic.getType().
				initDetails();
				initZanUsers(loadType);
				initShareUsers(loadType);
				initReply(loadType);
			}
		});
	}
	
	/**
	 * Rebuilds the like grid from getJSONZan on every call, including after a local like. Type 7
	 * hides the row, and zanshareLine is shared with the spread row.
	 */
	private void initZanUsers(int loadType){
		if(dynamic != null && dynamic.getType().intValue() != 7){
			zanAdapter = new BasicUserAdapter(DynamicDetails.this, zanCGrid, dynamic.getJSONZan());
			zanCGrid.setAdapter(zanAdapter);
			
			// An empty or null list leaves the rows' visibility as it was. They start GONE in
			// onCreate, so they appear only once a list has entries.
			if(dynamic != null && dynamic.getJSONZan() != null && dynamic.getJSONZan().size() > 0){
				zanUsersLine.setVisibility(View.VISIBLE);
				zanshareLine.setVisibility(View.VISIBLE);
			}
		}else{
			zanUsersLine.setVisibility(View.GONE);
			zanshareLine.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Same rules as initZanUsers, but for the spread list from getJSONSpread. Both methods write
	 * zanshareLine, so whichever runs last decides its visibility.
	 */
	private void initShareUsers(int loadType){
		if(dynamic != null && dynamic.getType().intValue() != 7){
			shareAdapter = new BasicUserAdapter(DynamicDetails.this, shareCGrid, dynamic.getJSONSpread());
			shareCGrid.setAdapter(shareAdapter);
			
			if(dynamic != null && dynamic.getJSONSpread() != null && dynamic.getJSONSpread().size() > 0){
				shareUsersLine.setVisibility(View.VISIBLE);
				zanshareLine.setVisibility(View.VISIBLE);
			}
		}else{
			shareUsersLine.setVisibility(View.GONE);
			zanshareLine.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * INIT does the one-time setup: stop the spinner, show the list and input bar, build the
	 * adapter, and install the refresh, load-more and item-click handlers. REFRESH and MORE only
	 * end the refresh, notify the adapter and update the load-more state.
	 */
	private void initReply(int loadType){
		if(loadType == LOADTYPE_INIT){
			if (loadingAnim != null) {

				loadingImage.clearAnimation();

			}
			loadingLine.setVisibility(View.GONE);
			noneText.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			chatToolBarLine.setVisibility(View.VISIBLE);

			// The adapter keeps the messages reference. That is why the load callback and
			// sendMessage change this list instead of replacing it.
			adapter = new DynamicReplyAdapter(DynamicDetails.this, messages, 0, dynamic.getType());
			mListView.setAdapter(adapter);
			
			// The pull handler exists only after the first successful load, because the frame
			// stays hidden until then.
			mPtrFrameLayout.setPtrHandler(new PtrHandler() {
				@Override
				public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
					// A pull starts only when mListView is scrolled to its top.
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
				}

				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// A pull reloads page 1. The REFRESH path then clears messages before adding
					// the response.
					pageIndex = 1;
					loadDynamicMessageList(LOADTYPE_REFRESH);
				}
			});
			// Ends the refreshing state started by autoRefresh in onCreate.
			mPtrFrameLayout.refreshComplete();
			// Scrolling to the end loads the next page of replies while the pages so far are full.
			loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
				@Override
				public void onLoadMore(LoadMoreContainer loadMoreContainer) {
					// The page number moves forward before the request, so the callback's hasMore
					// check already uses the new page.
					pageIndex++;
					loadDynamicMessageList(LOADTYPE_MORE);
				}
			});
			// More pages are assumed while the list holds at least pageIndex * pageSize replies.
			// Page 1 with 8 replies gives 8 >= 8, so more may load. Page 1 with 5 gives 5 >= 8
			// false, so loading stops.
			loadMoreListViewContainer.loadMoreFinish(false, messages.size() >= pageIndex * pageSize);
			// Item点击
			mListView.setOnItemClickListener(itemClickLis);
		}else if(loadType == LOADTYPE_REFRESH){
			mPtrFrameLayout.refreshComplete();
			adapter.notifyDataSetChanged();
			loadMoreListViewContainer.loadMoreFinish(false, messages.size() >= pageIndex * pageSize);
		}else{
			mPtrFrameLayout.refreshComplete();
			adapter.notifyDataSetChanged();
			loadMoreListViewContainer.loadMoreFinish(false, messages.size() >= pageIndex * pageSize);
		}
		// The list frame becomes visible at the end of every successful load path.
		mPtrFrameLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 表情页界面
	 * 
	 * @param pager
	 *            表情页
	 */
	private GridView getGridView(final int pager) {
		// Builds one emoji page: a 7-column grid fed by FaceAdapter for page pager, with
		// transparent selector and background.
		GridView gv = new GridView(this);
		gv.setNumColumns(7);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置GRIDVIEW的点击效果透明色
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setCacheColorHint(Color.TRANSPARENT);
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		gv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		gv.setGravity(Gravity.CENTER);
		// FaceAdapter gets the page index. Position AppManager.NUM on each page is treated as the
		// delete key.
		gv.setAdapter(new FaceAdapter(this, pager));

		// 禁止表情页滑动
		gv.setOnTouchListener(forbidenScroll());

		// Item clicks either delete at the cursor or insert the emoji for the absolute index.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
					// Delete key. Nothing happens when the cursor is at position 0.
					if (position == AppManager.NUM) {// 删除键的位置
						// 如果最后一个是删除键，那我就定义为删除表情按键
						int slectStart = mChatEditText.getSelectionStart();// 获取编辑框中光标所在位置
						String text = mChatEditText.getText().toString();
						
						if (slectStart > 0) {
							
							// substring(slectStart - 1) runs to the end of the text, so it equals
							// "]" only when the cursor is at the end and the last character is
							// ']'. With "hi[smile]" and the cursor at 9, it is "]", and delete(2,
							// 9) removes "[smile]" using the last '['. With the cursor anywhere
							// else, only the single character before it is deleted.
							String text2 = text.substring(slectStart - 1);
							
							if ("]".equals(text2)) {
								int start = text.lastIndexOf("[");
								int end = slectStart;
								mChatEditText.getText().delete(start, end);
							} else {
								mChatEditText.getText().delete(slectStart - 1,
										slectStart);
							}
						}
					} else {// 点击其他的表情图标时
						// Absolute emoji index: page 2, position 3 gives 2 * AppManager.NUM + 3.
						// The same index is used both into the face map's values and into
						// mFaceMapKeys, so both must keep the same order.
						int count = mCurrentPage * AppManager.NUM + position;
						// The resource id is the value at position count in the face map's
						// iteration order.
						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(),
								(Integer) AppManager.getInstance()
										.getFaceMap()
										.values()
										.toArray()[count]);
						// When the bitmap decodes, the emoji is inserted as an image span over its
						// key text. Otherwise the plain key text is inserted.
						if (bitmap != null) {
							int rawHeigh = bitmap.getHeight();
							int rawWidth = bitmap.getWidth();
							// Emoji are forced to 40 x 40 pixels without keeping their aspect
							// ratio. An 80 x 60 source gives widthScale 0.5 and heightScale 0.667,
							// and both sides come out as 40.
							int newHeight = 40;
							int newWidth = 40;
							// 计算缩放因子
							float heightScale = ((float) newHeight) / rawHeigh;
							float widthScale = ((float) newWidth) / rawWidth;
							// 新建立矩阵
							Matrix matrix = new Matrix();
							matrix.postScale(widthScale, heightScale);
							// 设置图片大小
							Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0,
									0, rawWidth, rawHeigh, matrix, true);
							// The span holds the scaled bitmap; the text underneath stays the key,
							// so the field's plain text still contains the key.
							ImageSpan imageSpan = new ImageSpan(
									DynamicDetails.this, newbitmap);
							String emojiStr = mFaceMapKeys.get(count);
							SpannableString spannableString = new SpannableString(
									emojiStr);
							// The span runs from the key's first '[' to just past its first ']'.
							// For "[abc]" that is 0 to 5, the whole key.
							spannableString.setSpan(imageSpan,
									emojiStr.indexOf('['),
									emojiStr.indexOf(']') + 1,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							// The key is inserted at the cursor, leaving the existing text and its
							// spans untouched.
							mChatEditText.getText().insert(
									mChatEditText.getSelectionStart(),
									spannableString);
						} else {
							// Without a bitmap, the whole text is rebuilt as a plain String with
							// the key at the cursor. setText with a String drops any image spans
							// already in the field.
							String ori = mChatEditText.getText().toString();
							int index = mChatEditText.getSelectionStart();
							StringBuilder stringBuilder = new StringBuilder(ori);
							stringBuilder.insert(index, mFaceMapKeys.get(count));// 这句是重点
							// The cursor is moved to just after the inserted key. With index 4 and
							// a 5-character key it lands at 9.
							mChatEditText.setText(stringBuilder.toString());
							mChatEditText
									.setSelection(index
											+ mFaceMapKeys
													.get(count)
													.length());
						}
					}
				
			}
		});
		return gv;
	}

	/**
	 * Sends the text in the edit box as a reply to the dynamic. The reply is shown locally at
	 * once; the server result only decides whether it also goes back to the caller.
	 */
	private void sendMessage(){
		
		String message = mChatEditText.getText().toString();
		// A message made only of whitespace is not sent.
		if(message.trim().length() == 0){
			T.showShort(DynamicDetails.this, "请填写内容");
		}else{
			// The text is URL-encoded as UTF-8 before it becomes the "c" parameter. The unencoded
			// text goes into the local reply.
			String encodeMessage = "";
			try {
				encodeMessage = URLEncoder.encode(message, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				T.showShort(DynamicDetails.this, "请填写内容");
            	e.printStackTrace();
            	return;
			}
			
			// Closes the face panel when open. mIsFaceShow itself is not changed here.
			if(mIsFaceShow){
				mFaceRoot.setVisibility(View.GONE);
			}
			
			Tool.hideSoft(DynamicDetails.this);

			try{
				// Local id for the echo: the current reply count, or 1 when the list is null or
				// empty. Five replies give id 5.
				int tmpRid=1;
				if(messages==null || messages.size()==0){
					tmpRid=1;
				}else{
					tmpRid=messages.size();
				}
			// MyPortrait, MyNickName, MyCompany and MyId are fields of BaseFragmentActivity.
			// Position, company id and authed come from NtContext's user info.
			replyBean = new NtUserReplyDetails();
			replyBean.setPortrait(MyPortrait);	// 自己的头像
			replyBean.setNickName(MyNickName);
			replyBean.setReplyNickName(replyUserNick);
			replyBean.setPosition(NtContext.getInstance().getUserInfo().getPosition());	// 职位
			replyBean.setCompanyName(MyCompany);					// 公司
			replyBean.setContent(message);

			replyBean.setIsThank(0);						// 是否“感谢”
			replyBean.setThankCount(0);						// 感谢数
			// The local id stands in until the next load replaces the list with server data.
			replyBean.setId(tmpRid);
			
			replyBean.setUserId(MyId);
			replyBean.setReplyId(0);
			// The reply is addressed to replyUserId, which is 0 when replying to the dynamic
			// itself. The target is not reset after sending.
			replyBean.setReplyUserId(replyUserId);
			replyBean.setCompanyId(NtContext.getInstance().getUserInfo().getCompanyId());
			replyBean.setAuthed(NtContext.getInstance().getUserInfo().getAuthed());

			// The box is cleared after the text has been copied into the bean and encoded.
			mChatEditText.setText("");
			Tool.hideSoft(DynamicDetails.this);
			}catch(Exception ex){
				T.showShort(DynamicDetails.this, "回复失败，请重新操作");
				ex.printStackTrace();
			}
		    // The echo is added before the request finishes, so it stays in the list even if the
		    // server rejects it.
		    messages.add(replyBean);
			adapter.notifyDataSetChanged();
			
			// 提交服务器
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Request fields: id is the dynamic, rid is always 0, ruserid is the reply target and
			// c is the encoded text.
			params.add(new BasicNameValuePair("id", String.valueOf(dynamicId))); // 动态编号
			params.add(new BasicNameValuePair("rid", String.valueOf(0)));	// 回复评论编号
			params.add(new BasicNameValuePair("ruserid", String.valueOf(replyUserId))); // 回复人编号
			params.add(new BasicNameValuePair("c", encodeMessage)); // 留言内容
			// The request goes to WS_ADDDYNAMICMESSAGE. The callback receives the raw result
			// string.
			CWebService.reqSessionHandler(DynamicDetails.this, ServerFinals.WS_ADDDYNAMICMESSAGE, params
					, new CWebService.WebHandlerCallBack() {
				@Override
				public void callBack(String result) {
					// On a correct result the reply is recorded for the caller. Other results
					// change nothing here.
					boolean reqCorrect = JsonResultUtil.reqIsCorrect(result);
					if(reqCorrect){
						if(messagesToParent == null){
							messagesToParent = new ArrayList<NtUserReplyDetails>();
						}
						// replyBean is a field, so this adds whatever it holds when the callback
						// runs, not necessarily the bean built for this request.
						messagesToParent.add(replyBean);
					}
				}
			});		
		}
	}
	
	/**
	 * Last reply built by sendMessage. The server callback reads it from here.
	 */
	NtUserReplyDetails replyBean = null;
	
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		// Hands the chosen emoji to EmojiconGridFragment.input, which writes it into the reply
		// box.
		EmojiconGridFragment.input(mChatEditText, emojicon);
	}
	
	/**
	 * Returns the dynamic id and the accepted replies so the caller can update its own copy.
	 * replyList may be null when nothing was accepted.
	 */
	@Override
	public void onBackPressed() {
		// Same result as titleLeftRelClickLis. Both then finish.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("dynamicId", dynamicId);
		// putParcelableArrayList requires NtUserReplyDetails to be Parcelable.
		bundle.putParcelableArrayList("replyList", messagesToParent);
		intent.putExtras(bundle);
		// Result code 10 is DYNAMIC_DETAIL_RESULT, which the caller checks.
		setResult(DYNAMIC_DETAIL_RESULT, intent);
		finish();
	}
	
	/**
	 * The title bar back button returns the same extras and result code as onBackPressed.
	 */
	private View.OnClickListener titleLeftRelClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			L.d("dynamicDetail titleLeft");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("dynamicId", dynamicId);
			bundle.putParcelableArrayList("replyList", messagesToParent);
			intent.putExtras(bundle);
			setResult(DYNAMIC_DETAIL_RESULT, intent);
			finish();
		}
	};

	/**
	 * Toggles the emoji panel, but only when UserAuthedShowUtils.showDialog returns true.
	 */
	private View.OnClickListener mFaceSwitchBtnClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			 // Every action in this screen that can change data goes through this same showDialog
			 // gate first.
			 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
	        	if(isAuthed){
	        		// Opening: Tool.hideSoft is called, the calling thread sleeps 80 ms, and then
	        		// the panel is shown.
	        		if (!mIsFaceShow) {
	        			
						if(DynamicDetails.this == null){
							System.out.println("DynamicDetails is null");
						}
	        			Tool.hideSoft(DynamicDetails.this);
						try {
							Thread.sleep(80);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mFaceRoot.setVisibility(View.VISIBLE);
						mIsFaceShow = true;
					} else {
						// Closing only hides the panel and does not reopen the keyboard.
						mFaceRoot.setVisibility(View.GONE);
						mIsFaceShow = false;
					}
	        	}
			
		}
	};

	/**
	 * The send button checks showDialog before sending. The IME send action calls sendMessage
	 * directly.
	 */
	private View.OnClickListener sendMessageBtnClickLis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			  boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
	        	if(isAuthed)
				sendMessage();
			
		}
	};
	
		/**
		 * Tapping a reply makes its author the reply target and opens the keyboard.
		 */
		private AdapterView.OnItemClickListener itemClickLis = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					
					 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
			        	if(isAuthed){
						try{
						// With no replies nothing happens, and the keyboard is not toggled either.
						if(messages == null || messages.size() == 0){
							return;
						}
						
						// Two header views sit before the replies, so list position 2 is
						// messages.get(0). A tap on a header gives a negative index, which lands
						// in the catch and resets the target.
						NtUserReplyDetails item = messages.get(position-2);
						// Type 7 dynamics and replies without a positive userId always target the
						// dynamic itself.
						if(item != null && item.getUserId() > 0 && (dynamic.getType().intValue() != 7)){
							replyUserId = item.getUserId();
							replyUserNick = item.getNickName();
							
							mChatEditText.setHint("回复 "+item.getNickName()+"：");
							mChatEditText.setFocusable(true);
							mChatEditText.setFocusableInTouchMode(true);
					        mChatEditText.requestFocus();
						}else{
							// Plain reply to the dynamic, with the focus moved to the edit box.
							replyUserId = 0;
							replyUserNick = "";
							mChatEditText.setHint("回复");
							mChatEditText.setFocusable(true);
							mChatEditText.setFocusableInTouchMode(true);
					        mChatEditText.requestFocus();
						}
						}catch(Exception ex){
							// Reached for a header tap or a bad index. It resets the target
							// without requesting focus.
							replyUserId = 0;
							replyUserNick = "";
							mChatEditText.setHint("回复");
						}
						mChatEditText.setFocusable(true);
						// toggleSoftInput shows the keyboard if it is hidden and hides it if it is
						// showing.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
			        }
			}
			
		};
	
	/**
	 * 下拉刷新监听器
	 */
	private AutoListView.OnRefreshListener refreshLis = new AutoListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Waits 3000 ms on a Handler bound to the current thread's looper, then reloads page 1
			// as a refresh.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageIndex = 1;
					loadDynamicMessageList(LOADTYPE_REFRESH);
				}
			}, 3000);
		}
	};
	
	/**
	 * 加载更多监听器
	 */
	private AutoListView.OnLoadListener moreLis = new AutoListView.OnLoadListener() {
		// The body is empty.
		@Override
		public void onLoad() {
		}
	};
			
	/**
	 * 过滤滑动事件
	 */
	private View.OnTouchListener forbidenScroll() {
		// Consumes only ACTION_MOVE, so the emoji page cannot scroll while taps still reach its
		// item click listener.
		return new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Asks the input method to show the keyboard for v, with no flags.
	 */
	private void showSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, 0);
	}

	/**
	 * replace swaps out any fragment already in the container, so repeated calls keep a single
	 * grid. The commit is applied asynchronously.
	 */
	private void setEmojiconFragment()
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.emojicons, new EmojiconGridFragment()).commit();
    }
	
	/**
	 * Draws the author row, shared by most renderers. position is unused here. Identity fields
	 * come from item, while company, position and portrait are read from the field dynamic, which
	 * is the same object for every call in initDetails.
	 */
	private void setHeaderView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, boolean isAnonymous){
		
		// Type 7 or an anonymous evaluation shows the anonymous placeholder. Its avatar and name
		// are not clickable.
		if(item.getType().intValue() != 7 && !isAnonymous){
			if(item.getAuthed().intValue() == 1){
				Drawable draw = getResources().getDrawable(R.drawable.vip);
			    // setCompoundDrawables draws nothing unless bounds are set, so the VIP badge is
			    // given its intrinsic minimum size here.
			    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			    nickText.setCompoundDrawablePadding(3);
				nickText.setCompoundDrawables(null, null, draw, null);
			}else{
				nickText.setCompoundDrawables(null, null, null, null);
			}
			
			nickText.setText(item.getNickName());
			// With no job title, the fixed suffix after the company name is used. Otherwise
			// company and title are joined directly.
			if(TextUtils.isEmpty(dynamic.getPosition())) {
				companyText.setText(dynamic.getCompanyName()+"员工");
			}else {
				companyText.setText(dynamic.getCompanyName()+dynamic.getPosition());
			}
			companyText.setVisibility(View.VISIBLE);
			Tool.imageLoader(DynamicDetails.this, headerImage, dynamic.getPortrait(), null);
			
			// relationtypeText gets the relation here and is hidden when empty. setOperationView
			// later replaces the text but never changes visibility, so a GONE set here stays.
			String relation = Tool.getRelationType(item.getRelationType(), item.getUserId());
			if(TextUtils.isEmpty(relation)){
				relationtypeText.setVisibility(View.GONE);
			}else{
				relationtypeText.setText(relation);
				relationtypeText.setVisibility(View.VISIBLE);
			}
			// Avatar and name open the author's profile through NickLis.
			headerImage.setClickable(true);
			nickText.setClickable(true);
			headerImage.setOnClickListener(new NickLis());
			nickText.setOnClickListener(new NickLis());
		}else{
			nickText.setText("匿名用户");
			nickText.setCompoundDrawables(null, null, null, null);
			headerImage.setImageResource(R.drawable.default_nosee);
			companyText.setVisibility(View.GONE);
			headerImage.setClickable(false);
			nickText.setClickable(false);
		}
		
		// Short text shown after the nick name for each type. Types 1, 6, 7 and any unlisted type
		// get an empty string, and setSingleView replaces the text for type 10.
		if(item.getType().intValue() == 1){
			typeDescText.setText("");
		}else if(item.getType().intValue() == 2){
			typeDescText.setText("转载了一个链接");
		}else if(item.getType().intValue() == 3){
			typeDescText.setText("扩散了");
		}else if(item.getType().intValue() == 5){
			typeDescText.setText("评价了商品");	
		}else if(item.getType().intValue() == 6){
			typeDescText.setText("");
		}else if(item.getType().intValue() == 7){
			typeDescText.setText("");
		}else if(item.getType().intValue() == 11){
			typeDescText.setText("写了一个印象");	
		}else if(item.getType().intValue() == 12){
			typeDescText.setText("写了一个祝福");
		}else if(item.getType().intValue() == 14){
			typeDescText.setText("认领了单身信息");	
		}else{
			typeDescText.setText("");
		}

		// Default long-click action with the dynamic's content. Renderers that build their own
		// content text replace it.
		contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, dynamic.getContent()));
	}
	
	/**
	 * Fills the relation and time text and the like, thanks, reply and spread controls from the
	 * item's counts and flags. ThankLis calls it again to redraw after a local change.
	 */
	private void setOperationView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position){
		String timeIntro = "";		
		// Tool.getTime converts the creation time. A result of 0 or less leaves the time text
		// empty.
		long times = Tool.getTime(dynamic.getCreateTime());
		if(times > 0){
			timeIntro = Tool.getChatTime(DynamicDetails.this, times);
		}

		// For another user's post with both parts present the text is "relation • time". For your
		// own post, or when either part is empty, it is just the time text.
		String relation_timer = Tool.getRelationType(dynamic.getRelationType(), MyId);
		if(MyId != dynamic.getUserId().intValue() && !TextUtils.isEmpty(relation_timer) && !TextUtils.isEmpty(timeIntro)){
			relation_timer = relation_timer + " • " + timeIntro;
		}else{
			relation_timer = "" + timeIntro;
		}
		
		// This replaces the relation text that setHeaderView wrote. themeText is always hidden.
		relationtypeText.setText(relation_timer);
		themeText.setVisibility(View.GONE);

		// A positive count shows the number; otherwise the label is shown. The reply and spread
		// counts below follow the same rule.
		if(item.getZanCount() > 0){
			zanText.setText(String.valueOf(item.getZanCount()));
		}else{
			zanText.setText("喜欢");
		}
		if(item.getIsZan() == 1){
			zanImage.setImageResource(R.drawable.zaned_lsmall);
		}else{
			zanImage.setImageResource(R.drawable.zan_lsmall);
		}
		// New listener objects are created on every redraw; each reads the field dynamic when
		// clicked.
		zanLine.setOnClickListener(new ZanLis());
		
		// The thanks state comes from the item. ThankLis sets it to 1 locally before calling this
		// again.
		if(item.getIsThank() == 1){
			ivThanks.setImageResource(R.drawable.ic_thanks_sel);
			thanksText.setText("已感谢");
		}else{
			ivThanks.setImageResource(R.drawable.ic_thanks);
			thanksText.setText("感谢");
		}
		// ThankLis keeps the item it was given, which setOperationView receives from initDetails
		// and ThankLis.
		partThanks.setOnClickListener(new ThankLis(item));

		if(item.getMessageCount() > 0){
			replyText.setText(String.valueOf(item.getMessageCount()));
		}else{
			replyText.setText("回复");
		}
		replyText.setOnClickListener(new ReplyLis());
		
		// Types 6 and 7 cannot be spread, so their share row is hidden.
		if(item.getType().intValue() == 6 || item.getType().intValue() == 7){
			shareLine.setVisibility(View.GONE);
		}else{
			if(item.getShareCount() > 0){
				shareText.setText(String.valueOf(item.getShareCount()));
			}else{
				shareText.setText("扩散");
			}
			
			if(item.getIsShare() == 1){
				shareImage.setImageResource(R.drawable.forwarded);
			}else{
				shareImage.setImageResource(R.drawable.forward);
			}
			shareLine.setOnClickListener(new SpreadLis());
			shareLine.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The body is empty.
	 */
	private void setBottomView(NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position){

	}
	
	/**
	 * Renderer for types 1, 5 and 20–55. It shows optional text, a photo grid and a goods detail
	 * button.
	 */
	private void setOriginalView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_Original orgItem){
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);

		// An empty text hides the content line. Otherwise it shows the text and long-clicks act on
		// that text.
		if(TextUtils.isEmpty(item.getContent())){
			contentLine.setVisibility(View.GONE);
		}else{
			contentLine.setVisibility(View.VISIBLE);
			contentText.setText(item.getContent());
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
		}	

		// Photo paths are copied into a plain list for SpeekFreelyPhotoAdapter. A null or empty
		// image list hides the photo line.
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
		}else{
			photoLine.setVisibility(View.GONE);
		}
		
		// A positive objectId adds the goods button. BuyLis gets sType 0 and sObjectId 0, so only
		// its type-based branches can match.
		if(item.getObjectId().intValue() > 0){
			detailBtn.setText("商品详情 - 去购买");
			
			originalLine.setVisibility(View.VISIBLE);
			detailLine.setVisibility(View.VISIBLE);
			detailLine.setClickable(true);
			// The listener goes on detailBtn here. The spread renderers put theirs on detailLine.
			detailBtn.setOnClickListener(new BuyLis(item.getType(), 0, item.getObjectId(), 0, item.getThemeTitle()));
		}else{
			detailLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Opens LifeCircleChildPager with a goodsId chosen by type. Branches are tried in order and
	 * the first match wins. mName is stored but not read.
	 */
	private class BuyLis implements View.OnClickListener {
		private int mType;
		private int mSType;
		private int mObjectId;
		private int mSObjectId;
		private String mName;
		
		/**
		 * Ids arrive as values unboxed from the item's Integer getters.
		 */
		BuyLis(int type, int sType, int objectId, int sObjectId, String name){
			mType = type;
			mSType = sType;
			mObjectId = objectId;
			mSObjectId = sObjectId;
			mName = name;
		}

		@Override
		public void onClick(View v) {
			// A spread of an original or of a goods evaluation opens the original's goods. Type 3,
			// sType 1, sObjectId 42 opens goodsId 42.
			if(mType == 3 && (mSType == 1 || mSType == 5) && mSObjectId > 0){
				Intent intent = new Intent(DynamicDetails.this, LifeCircleChildPager.class);
				Bundle data = new Bundle();
				data.putInt("goodsId", mSObjectId);
				intent.putExtras(data);
				startActivity(intent); 
			}else if(mType == 1 && mObjectId > 0){
				// An original item with goods: type 1, objectId 7 opens goodsId 7.
				Intent intent = new Intent(DynamicDetails.this, LifeCircleChildPager.class);
				Bundle data = new Bundle();
				data.putInt("goodsId", mObjectId);
				intent.putExtras(data);
				startActivity(intent);
			} else if(dynamic.getType().intValue() == 1 && dynamic.getObjectId() > 0){
				// This branch reads the activity's dynamic rather than the values captured in the
				// constructor.
				Intent intent = new Intent(DynamicDetails.this, LifeCircleChildPager.class);
				Bundle data = new Bundle();
				data.putInt("goodsId", dynamic.getObjectId());
				intent.putExtras(data);
				startActivity(intent); 
			}else if(mType == 5 && mObjectId > 0){
				// Type 5 opens its own objectId. Any type matching no branch, such as a type in
				// 20–55, does nothing on click.
				Intent intent = new Intent(DynamicDetails.this, LifeCircleChildPager.class);
				Bundle data = new Bundle();
				data.putInt("goodsId", mObjectId);
				intent.putExtras(data);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Renderer for types 6 and 7: optional text and photos, with no detail row and no link card.
	 */
	private void setSpeekfreelyView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_Original orgItem){
		originalLine.setVisibility(View.GONE);
		detailLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);
		
		if(TextUtils.isEmpty(item.getContent())){
			contentLine.setVisibility(View.GONE);
		}else{
			contentLine.setVisibility(View.VISIBLE);
			contentText.setText(item.getContent());
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
		}		

		// Both branches return, so nothing runs after the photo handling.
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
			return;
		}else{
			photoLine.setVisibility(View.GONE);
			return;
		}
	}
	
	/**
	 * 感谢功能监听类
	 * 
	 */
	private class ThankLis implements View.OnClickListener {
		/**
		 * The item is captured when setOperationView builds the listener. For this screen it is
		 * the same object as dynamic.
		 */
		private NtDynamic.NtDynamicItem<NtUserReplyDetails> mItem;
		
		ThankLis(NtDynamic.NtDynamicItem<NtUserReplyDetails> item){
			mItem = item;
		}

		@Override
		public void onClick(View view) {
			 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
    	if(isAuthed){
			// A second thank is refused locally with a message, and no request is sent.
			if(mItem.getIsThank() == 1){
				T.showLong(DynamicDetails.this, "你已经点过了");
			}else{
				// Thanking your own item is refused as well.
				if(mItem.getUserId() == MyId){
					T.showLong(DynamicDetails.this, "不能感谢自己哦亲～");
				}else{
					// The flag is set before the request and the result is ignored, so the row
					// shows thanked even if the server call fails.
					mItem.setIsThank(1);
					T.showLong(DynamicDetails.this, "感谢 +1");
					// Redraws the operation row so the icon and label switch to the thanked state.
					setOperationView(dynamic, 0);
					
					// Request type 40 with the dynamic id as oid, sent to WS_UPDATETHANK.
					int type = 40;
					int oId = mItem.getDynamicId();
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("typ", String.valueOf(type))); 	// 类型40，感谢
					params.add(new BasicNameValuePair("oid", String.valueOf(oId)));		// 动态编号
					CWebService.reqSessionHandler(DynamicDetails.this, ServerFinals.WS_UPDATETHANK, params
							, new CWebService.WebHandlerCallBack() {
						@Override
						public void callBack(String result) { 
						}
					});
				}
			}
    	}
		}
	}
	
	/**
	 * Renderer for type 2 and spread sType 2: a link card with a fixed icon that opens WebAlrito.
	 */
	private void setQuoteView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_Queto orgItem){
		pcLine.setVisibility(View.VISIBLE);
		contentLine.setVisibility(View.GONE);
		detailLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		
		// The card shows the quoted content, which also becomes the WebAlrito title.
		pcText.setText(orgItem.getRepContent());
		// WebAlrito gets sourcefrom 6, and the quoted URL is passed under the "objectId" key.
		pcLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(DynamicDetails.this, WebAlrito.class);
				intent.putExtra("sourcefrom", 6);
				intent.putExtra("title", orgItem.getRepContent());
				intent.putExtra("objectId", orgItem.getRepURL());
				startActivity(intent);
			}
		});
		
		pcImage.setImageResource(R.drawable.zhuce);
	}

	/**
	 * Type 4: a card opening WebAlrito with sourcefrom 3, the object id as a string and the theme
	 * id. It shows the first image, or a default when there are none.
	 */
	private void setPCView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_Original orgItem){
		pcLine.setVisibility(View.VISIBLE);
		originalLine.setVisibility(View.GONE);
		contentLine.setVisibility(View.GONE);
		detailLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		
		// For type 4 the item's own content appears on the card, and the content line stays
		// hidden.
		pcText.setText(item.getContent());
		pcLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(DynamicDetails.this, WebAlrito.class);
				intent.putExtra("sourcefrom", 3);
				intent.putExtra("title", item.getContent());
				// objectId is passed as a String here, not as an int.
				intent.putExtra("objectId", item.getObjectId().toString());
				intent.putExtra("themeid", item.getThemeId());
				startActivity(intent);
			}
		});
		
		// Only the first image is loaded into the card icon.
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			Tool.imageLoader(DynamicDetails.this, pcImage, orgItem.getImages().get(0).getPath(), null);
		}else{
			pcImage.setImageResource(R.drawable.defaultheader);
		}
	}
	
	/**
	 * Renderer for spread sType 1. The text is "nick：content" from the original, with the nick
	 * name made clickable.
	 */
	private void setSpreadOriginalView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_S_Original orgItem){
		contentLine.setVisibility(View.VISIBLE);
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);

		// Long-click acts on the spreader's own text when present, otherwise on the original's
		// content.
		if(TextUtils.isEmpty(item.getContent())){
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, orgItem.getSContent()));
		}else{
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
		}

		// Builds the spannable content text. The span range is recorded before the content is
		// appended, so only the nick name is clickable.
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = 0;
		int endSpan = 0;
		// For nick "Ann" and content "hi", the text is "Ann：hi", startSpan 0 and endSpan 3.
		startSpan = sBuilder.length();
		sBuilder.append(orgItem.getSNickName());
		endSpan = sBuilder.length();
		sBuilder.append("：" + orgItem.getSContent());
		
		// Operation type 1 tells MultiActionClickListener to open the profile of the original
		// author, whose id is set next.
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(orgItem.getSUserId());
		// The click action is registered before setSpannableText puts the builder into
		// contentText.
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(contentText, sBuilder);
		
		// Photos come from the original item. A null or empty list hides the photo line.
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
		}else{
			photoLine.setVisibility(View.GONE);
		}
		
		// A positive sObjectId adds the detail row. BuyLis gets the real sType and sObjectId, so
		// its spread branch opens the original's goods.
		if(orgItem.getSObjectId().intValue() > 0){
			originalLine.setVisibility(View.VISIBLE);
			detailLine.setVisibility(View.VISIBLE);
			detailLine.setClickable(true);
			// The listener goes on the row here, not on detailBtn as in setOriginalView.
			detailLine.setOnClickListener(new BuyLis(item.getType(), item.getSType(), item.getObjectId(), orgItem.getSObjectId(), item.getThemeTitle()));
		}else{
			detailLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * sType 5. Same layout as setSpreadOriginalView; BuyLis gets sType and sObjectId, so
	 * its spread goods branch can match.
	 */
	private void setSpreadGoodsEvaluationView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_S_Original orgItem){
		// Same layout steps as setSpreadOriginalView, for sType 5.
		contentLine.setVisibility(View.VISIBLE);
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);

		if(TextUtils.isEmpty(item.getContent())){
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, orgItem.getSContent()));
		}else{
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
		}

		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = 0;
		int endSpan = 0;
		startSpan = sBuilder.length();
		sBuilder.append(orgItem.getSNickName());
		endSpan = sBuilder.length();
		sBuilder.append("：" + orgItem.getSContent());
		
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(orgItem.getSUserId());
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(contentText, sBuilder);
		
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
		}else{
			photoLine.setVisibility(View.GONE);
		}
		
		if(orgItem.getSObjectId().intValue() > 0){
			originalLine.setVisibility(View.VISIBLE);
			detailLine.setVisibility(View.VISIBLE);
			detailLine.setClickable(true);
			// With type 3, sType 5 and a positive sObjectId, BuyLis's first branch opens the
			// original's goods.
			detailLine.setOnClickListener(new BuyLis(item.getType(), item.getSType(), item.getObjectId(), orgItem.getSObjectId(), item.getThemeTitle()));
		}else{
			detailLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Spread version of setPCView. Title, object id and images come from the original, and the
	 * theme id comes from the spreading item.
	 */
	private void setSpreadPCView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_S_Original sOrgItem){
		pcLine.setVisibility(View.VISIBLE);
		originalLine.setVisibility(View.GONE);
		contentLine.setVisibility(View.GONE);
		detailLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		
		// The original's content fills the card and is also the WebAlrito title.
		pcText.setText(sOrgItem.getSContent());
		pcLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(DynamicDetails.this, WebAlrito.class);
				intent.putExtra("sourcefrom", 3);
				intent.putExtra("title", sOrgItem.getSContent());
				// sourcefrom 3 matches setPCView, so WebAlrito is opened the same way for a spread
				// link card.
				intent.putExtra("objectId", sOrgItem.getSObjectId().toString());
				intent.putExtra("themeid", item.getThemeId());
				startActivity(intent);
			}
		});
		
		if(sOrgItem.getImages() != null && sOrgItem.getImages().size() > 0){
			Tool.imageLoader(DynamicDetails.this, pcImage, sOrgItem.getImages().get(0).getPath(), null);
		}else{
			pcImage.setImageResource(R.drawable.defaultheader);
		}
	}
	
	/**
	 * Opens SingleDetailActivity under the "fullsingleid" key. Ids of 0 or less do nothing.
	 */
	private class GoSingleDetailLis implements View.OnClickListener {

		private int mFullSingleId;
		
		GoSingleDetailLis(int fullSingleId){
			mFullSingleId = fullSingleId;
		}

		@Override
		public void onClick(View view) {
			// This check lets callers pass ids without testing them, as setSpreadSingleEvView
			// does.
			if(mFullSingleId > 0){
				Intent intent = new Intent(DynamicDetails.this, SingleDetailActivity.class);
				Bundle data = new Bundle();
				data.putInt("fullsingleid", mFullSingleId);
				intent.putExtras(data);
				startActivity(intent); 
			}
		}
	}
	
	/**
	 * Renderer for type 10: the dynamic's text, optional photos and the single person card, which
	 * opens its detail page.
	 */
	private void setSingleView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_Single orgItem){
		contentLine.setVisibility(View.VISIBLE);
		// Only the button is hidden here; detailLine keeps the visibility an earlier load gave it.
		detailBtn.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.VISIBLE);
		
		// Replaces setHeaderView's type text: singleType 1–4 get the same description, and any
		// other value clears it.
		if(orgItem.getSingleType().intValue() == 1){
			typeDescText.setText("推荐了一个单身汪");
		}else if(orgItem.getSingleType().intValue() == 2){
			typeDescText.setText("推荐了一个单身汪");
		}else if(orgItem.getSingleType().intValue() == 3){
			typeDescText.setText("推荐了一个单身汪");	
		}else if(orgItem.getSingleType().intValue() == 4){
			typeDescText.setText("推荐了一个单身汪");
		}else{
			typeDescText.setText("");
		}
	
		// Content is set even when empty; the content line stays visible.
		contentText.setText(item.getContent());
		contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
		
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
		}else{
			photoLine.setVisibility(View.GONE);
		}
		
		// Card portrait loaded through Tool.imageLoader.
		Tool.imageLoader(DynamicDetails.this, singleImage, orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		// Gender 0 gets the male icon and 1 the female icon. Any other value leaves draw null,
		// which clears the icon at setCompoundDrawables.
		if(orgItem.getSingleGender().intValue() == 0){
			draw = getResources().getDrawable(R.drawable.male);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}else if(orgItem.getSingleGender().intValue() == 1){
			draw = getResources().getDrawable(R.drawable.female);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}
		
		// Passing null also removes an icon left by an earlier load.
		singleNameText.setCompoundDrawables(null, null, draw, null);
		singleNameText.setText(orgItem.getSingleName());
		// Address and the age from Tool.getAge, separated by two spaces.
		singleAddrAgeText.setText(orgItem.getSingleLiveAddr()+"  "+Tool.getAge(orgItem.getSingleBirth())+"");
		// Photo count and impression count, each followed by its unit text.
		singleImgCountText.setText(orgItem.getImagesCount()+"张照片  "+orgItem.getImpressionCount()+"个印象");
		
		// The whole card opens the single's detail page.
		singleLine.setClickable(true);
		singleLine.setOnClickListener(new GoSingleDetailLis(orgItem.getFullSingleId()));
	}
	
	/**
	 * Renderer for types 11 and 12. setHeaderView has already drawn the author row, and this
	 * method redraws it with the same anonymity rule for evaluateType 2.
	 */
	private void setSingleEvView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_SingleEvaluate orgItem){
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);

		// Anonymous evaluations show the placeholder, with no company line and no clicks.
		if(orgItem.getEvaluateType() == 2){
			nickText.setText("匿名用户");
			nickText.setCompoundDrawables(null, null, null, null);
			headerImage.setImageResource(R.drawable.default_nosee);
			companyText.setVisibility(View.GONE);
			headerImage.setClickable(false);
			nickText.setClickable(false);
		}else{
			// Non-anonymous: the same steps as setHeaderView, including the VIP badge bounds and
			// the relation text that setOperationView later replaces.
			if(item.getAuthed().intValue() == 1){
				Drawable draw = getResources().getDrawable(R.drawable.vip);
			    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			    nickText.setCompoundDrawablePadding(3);
				nickText.setCompoundDrawables(null, null, draw, null);
			}else{
				nickText.setCompoundDrawables(null, null, null, null);
			}
			
			nickText.setText(item.getNickName());
			if(TextUtils.isEmpty(dynamic.getPosition())) {
				companyText.setText(dynamic.getCompanyName()+"员工");
			}else {
				companyText.setText(dynamic.getCompanyName()+dynamic.getPosition());
			}
			companyText.setVisibility(View.VISIBLE);
			Tool.imageLoader(DynamicDetails.this, headerImage, dynamic.getPortrait(), null);
			
			String relation = Tool.getRelationType(item.getRelationType(), item.getUserId());
			if(TextUtils.isEmpty(relation)){
				relationtypeText.setVisibility(View.GONE);
			}else{
				relationtypeText.setText(relation);
				relationtypeText.setVisibility(View.VISIBLE);
			}
			headerImage.setClickable(true);
			nickText.setClickable(true);
			headerImage.setOnClickListener(new NickLis());
			nickText.setOnClickListener(new NickLis());
		}

		// The content line shows only when the evaluation has text.
		if(TextUtils.isEmpty(item.getContent())){
			contentLine.setVisibility(View.GONE);
		}else{
			contentLine.setVisibility(View.VISIBLE);
			contentText.setText(item.getContent());
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
		}
		
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
		}else{
			photoLine.setVisibility(View.GONE);
		}
		
		// The detail row needs both a name and a positive fullSingleId.
		if(!TextUtils.isEmpty(orgItem.getSingleName()) && orgItem.getFullSingleId().intValue() > 0){
			detailBtn.setText(orgItem.getSingleName()+" 的单身信息");
			
			originalLine.setVisibility(View.VISIBLE);
			detailLine.setVisibility(View.VISIBLE);
			detailLine.setClickable(true);
			detailLine.setOnClickListener(new GoSingleDetailLis(orgItem.getFullSingleId()));
		}else{
			detailLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Renderer for type 14: only the single card. No click listener is set on the card here.
	 */
	private void setSingleRLView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_SingleRL orgItem){
		pcLine.setVisibility(View.GONE);
		contentLine.setVisibility(View.GONE);
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.VISIBLE);
		
		// Card fields follow the same gender and text rules as setSingleView.
		Tool.imageLoader(DynamicDetails.this, singleImage, orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		if(orgItem.getSingleGender().intValue() == 0){
			draw = getResources().getDrawable(R.drawable.male);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}else if(orgItem.getSingleGender().intValue() == 1){
			draw = getResources().getDrawable(R.drawable.female);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}
		
		singleNameText.setCompoundDrawables(null, null, draw, null);
		singleNameText.setText(orgItem.getSingleName());
		singleAddrAgeText.setText(orgItem.getSingleLiveAddr()+"  "+Tool.getAge(orgItem.getSingleBirth())+"");
		singleImgCountText.setText(orgItem.getImagesCount()+"张照片  "+orgItem.getImpressionCount()+"个印象");
	}
	
	/**
	 * Renderer for spread sType 10 and 13: the original's text and photos above the single card.
	 */
	private void setSpreadSingleView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_S_Single orgItem){
		contentLine.setVisibility(View.VISIBLE);
		detailBtn.setVisibility(View.GONE);
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.VISIBLE);
		pcLine.setVisibility(View.GONE);

		// The content line is hidden only when the original's content is empty and its image list
		// exists but is empty. Empty content with a null image list still shows the line.
		if(TextUtils.isEmpty(orgItem.getSContent()) && orgItem.getImages() != null && orgItem.getImages().size() == 0){
			contentLine.setVisibility(View.GONE);
		}else{
			// Long-click acts on the spreader's text when present, otherwise on the original's.
			if(TextUtils.isEmpty(item.getContent())){
				contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, orgItem.getSContent()));
			}else{
				contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
			}

			if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
				List<String> images = new ArrayList<String>();
				for(int i = 0;i < orgItem.getImages().size();i ++){
					images.add(orgItem.getImages().get(i).getPath());
				}
				SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
				photoGrid.setAdapter(sfpAdapter);
				
				originalLine.setVisibility(View.VISIBLE);
				photoLine.setVisibility(View.VISIBLE);
			}else{
				photoLine.setVisibility(View.GONE);
			}
			
			// Same "nick：content" spannable as setSpreadOriginalView, with the nick name opening
			// the original author's profile.
			MultiActionClickListener mClickLis = new MultiActionClickListener();
			SpannableStringBuilder sBuilder = new SpannableStringBuilder();
			int startSpan = 0;
			int endSpan = 0;
			startSpan = sBuilder.length();
			sBuilder.append(orgItem.getSNickName());
			endSpan = sBuilder.length();
			sBuilder.append("：" + orgItem.getSContent());
			
			InputObject inClick = new InputObject();
			inClick.setStartSpan(startSpan);
			inClick.setEndSpan(endSpan);
			inClick.setStringBuilder(sBuilder);
			inClick.setMultiActionTextviewClickListener(mClickLis);
			inClick.setOperationType(1);
			inClick.setUserId(orgItem.getSUserId());
			MultiActionTextView.addActionWithoutLinkByName(inClick);
			MultiActionTextView.setSpannableText(contentText, sBuilder);
		}
		
		// The card always shows, whether or not the content line was hidden.
		Tool.imageLoader(DynamicDetails.this, singleImage, orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		if(orgItem.getSingleGender().intValue() == 0){
			draw = getResources().getDrawable(R.drawable.male);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}else if(orgItem.getSingleGender().intValue() == 1){
			draw = getResources().getDrawable(R.drawable.female);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}
		
		singleNameText.setCompoundDrawables(null, null, draw, null);
		singleNameText.setText(orgItem.getSingleName());
		singleAddrAgeText.setText(orgItem.getSingleLiveAddr()+"  "+Tool.getAge(orgItem.getSingleBirth())+"");
		singleImgCountText.setText(orgItem.getImagesCount()+"张照片  "+orgItem.getImpressionCount()+"个印象");
		
		singleLine.setClickable(true);
		singleLine.setOnClickListener(new GoSingleDetailLis(orgItem.getFullSingleId()));
	}
	
	/**
	 * Renderer for spread sType 11 and 12. Like setSingleEvView, it redraws the author row for
	 * anonymity.
	 */
	private void setSpreadSingleEvView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_S_SingleEvaluate orgItem){
		contentLine.setVisibility(View.VISIBLE);
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);

		// evaluateType 2 of the original makes the spreader's row anonymous too, matching the
		// header rule used in initDetails.
		if(orgItem.getEvaluateType() == 2){
			nickText.setText("匿名用户");
			nickText.setCompoundDrawables(null, null, null, null);
			headerImage.setImageResource(R.drawable.default_nosee);
			companyText.setVisibility(View.GONE);
			headerImage.setClickable(false);
			nickText.setClickable(false);
		}else{
			if(item.getAuthed().intValue() == 1){
				Drawable draw = getResources().getDrawable(R.drawable.vip);
			    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			    nickText.setCompoundDrawablePadding(3);
				nickText.setCompoundDrawables(null, null, draw, null);
			}else{
				nickText.setCompoundDrawables(null, null, null, null);
			}
			
			nickText.setText(item.getNickName());
			if(TextUtils.isEmpty(dynamic.getPosition())) {
				companyText.setText(dynamic.getCompanyName()+"员工");
			}else {
				companyText.setText(dynamic.getCompanyName()+dynamic.getPosition());
			}
			companyText.setVisibility(View.VISIBLE);
			Tool.imageLoader(DynamicDetails.this, headerImage, dynamic.getPortrait(), null);
			
			String relation = Tool.getRelationType(item.getRelationType(), item.getUserId());
			if(TextUtils.isEmpty(relation)){
				relationtypeText.setVisibility(View.GONE);
			}else{
				relationtypeText.setText(relation);
				relationtypeText.setVisibility(View.VISIBLE);
			}
			headerImage.setClickable(true);
			nickText.setClickable(true);
			headerImage.setOnClickListener(new NickLis());
			nickText.setOnClickListener(new NickLis());
		}

		// The content line is always visible here. Long-click uses the spreader's text, or the
		// original's when empty.
		if(TextUtils.isEmpty(item.getContent())){
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, orgItem.getSContent()));
		}else{
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, item.getContent()));
		}

		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = 0;
		int endSpan = 0;
		startSpan = sBuilder.length();
		sBuilder.append(orgItem.getSNickName());
		endSpan = sBuilder.length();
		sBuilder.append("：" + orgItem.getSContent());
		
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(orgItem.getSUserId());
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(contentText, sBuilder);
		
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
		}else{
			photoLine.setVisibility(View.GONE);
		}
		
		// Only the name is checked. GoSingleDetailLis ignores an id of 0 or less, so the row can
		// show without opening anything.
		if(!TextUtils.isEmpty(orgItem.getSingleName())){
			detailBtn.setText(orgItem.getSingleName()+" 的单身信息");
			
			originalLine.setVisibility(View.VISIBLE);
			detailLine.setVisibility(View.VISIBLE);
			detailLine.setClickable(true);
			detailLine.setOnClickListener(new GoSingleDetailLis(orgItem.getFullSingleId()));
		}else{
			detailLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Renderer for spread sType 14: only the single card, with no click listener set.
	 */
	private void setSpreadSingleRLView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> item, int position, final NtDynamicItem_S_SingleRL orgItem){
		contentLine.setVisibility(View.GONE);
		originalLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.VISIBLE);
		pcLine.setVisibility(View.GONE);
		
		Tool.imageLoader(DynamicDetails.this, singleImage, orgItem.getSinglePortrait(), null);
		Drawable draw = null;
		if(orgItem.getSingleGender().intValue() == 0){
			draw = getResources().getDrawable(R.drawable.male);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}else if(orgItem.getSingleGender().intValue() == 1){
			draw = getResources().getDrawable(R.drawable.female);
		    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    singleNameText.setCompoundDrawablePadding(3);
		}
		
		singleNameText.setCompoundDrawables(null, null, draw, null);
		singleNameText.setText(orgItem.getSingleName());
		singleAddrAgeText.setText(orgItem.getSingleLiveAddr()+"  "+Tool.getAge(orgItem.getSingleBirth())+"");
		singleImgCountText.setText(orgItem.getImagesCount()+"张照片  "+orgItem.getImpressionCount()+"个印象");
	}
	
	/**
	 * Renderer for spread sType 20–55. The parameter named dynamic shadows the field, but
	 * initDetails passes the same object.
	 */
	private void setSpreadSectionView(final NtDynamic.NtDynamicItem<NtUserReplyDetails> dynamic, int position, final NtDynamicItem_S_Original orgItem){
		contentLine.setVisibility(View.VISIBLE);
		originalLine.setVisibility(View.GONE);
		pcLine.setVisibility(View.GONE);
		singleLine.setVisibility(View.GONE);
		// Long-click uses the spreader's text, or the original's content when it is empty.
		if(TextUtils.isEmpty(dynamic.getContent())){
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, orgItem.getSContent()));
		}else{
			contentText.setOnLongClickListener(new ContentActionLis(DynamicDetails.this, dynamic.getContent()));
		}

		// Same clickable "nick：content" text as the other spread renderers.
		MultiActionClickListener mClickLis = new MultiActionClickListener();
		SpannableStringBuilder sBuilder = new SpannableStringBuilder();
		int startSpan = 0;
		int endSpan = 0;
		startSpan = sBuilder.length();
		sBuilder.append(orgItem.getSNickName());
		endSpan = sBuilder.length();
		sBuilder.append("：" + orgItem.getSContent());
		
		InputObject inClick = new InputObject();
		inClick.setStartSpan(startSpan);
		inClick.setEndSpan(endSpan);
		inClick.setStringBuilder(sBuilder);
		inClick.setMultiActionTextviewClickListener(mClickLis);
		inClick.setOperationType(1);
		inClick.setUserId(orgItem.getSUserId());
		MultiActionTextView.addActionWithoutLinkByName(inClick);
		MultiActionTextView.setSpannableText(contentText, sBuilder);
		
		if(orgItem.getImages() != null && orgItem.getImages().size() > 0){
			List<String> images = new ArrayList<String>();
			for(int i = 0;i < orgItem.getImages().size();i ++){
				images.add(orgItem.getImages().get(i).getPath());
			}
			SpeekFreelyPhotoAdapter sfpAdapter = new SpeekFreelyPhotoAdapter(DynamicDetails.this, photoGrid, images, position);
			photoGrid.setAdapter(sfpAdapter);
			
			originalLine.setVisibility(View.VISIBLE);
			photoLine.setVisibility(View.VISIBLE);
		}else{
			photoLine.setVisibility(View.GONE);
		}
		
		// The detail row is always hidden for this range, whatever ids the original carries.
		detailLine.setVisibility(View.GONE);
	}
	
	/**
	 * 评论点击监听器
	 * 
	 */
	private class ReplyLis implements View.OnClickListener {

		/**
		 * Acts only when the dynamic has a positive objectId. It then resets the reply target and
		 * toggles the keyboard.
		 */
		@Override
		public void onClick(View view) {
			 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
	        	if(isAuthed){
			// For a dynamic with objectId 0 or less, a tap after the auth check does nothing.
			if(dynamic != null && dynamic.getObjectId() > 0){
				replyUserId = 0;
				replyUserNick = "";
				mChatEditText.setHint("回复");
				mChatEditText.setFocusable(true);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
			}
	        	}
		}
	}
	
	/**
	 * Opens the author's profile. It always uses dynamic.getUserId(), whichever view was tapped.
	 */
	private class NickLis implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
			if(isAuthed) {
				// Items with no positive userId open nothing.
				if (dynamic != null && dynamic.getUserId() > 0) {
					Intent intent = new Intent(DynamicDetails.this, UserInformation.class);
					Bundle data = new Bundle();
					// UserInformation receives the id under the "userId" key.
					data.putInt("userId", dynamic.getUserId());
					intent.putExtras(data);
					startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * 扩散点击监听器
	 * 
	 */
	private class SpreadLis implements View.OnClickListener {

		/**
		 * Spreads the dynamic to the current user's circle. The count, the spread list and the
		 * icon change locally first, then the request is sent.
		 */
		@Override
		public void onClick(View view) {
			 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
	        	if(isAuthed){
			if(dynamic != null){
				// Your own dynamic cannot be spread.
				if(MyId == dynamic.getUserId()){
					T.showLong(DynamicDetails.this, "没法扩散自己的啊，哥");
				}else if(dynamic.getIsShare() == 1){
					dynamic.setIsShare(1);
					adapter.notifyDataSetChanged();
					T.showLong(DynamicDetails.this, "你已经扩散过了");
				}else{
					// The flag and count are updated before the request, and the response is
					// ignored, so they stay changed even if the call fails.
					dynamic.setIsShare(1);
					dynamic.setShareCount(dynamic.getShareCount().intValue()+1);
					NtBaseUserInfo spreadBean = new NtBaseUserInfo();
					spreadBean.setUserId(MyId);
					spreadBean.setNickName(MyNickName);
					spreadBean.setPortrait(MyPortrait);
					List<NtBaseUserInfo> shares = new ArrayList<NtBaseUserInfo>();
					// A null or empty list is replaced by a new one holding only the current user.
					// Otherwise the user is appended to the existing list.
					if(dynamic.getJSONSpread() == null || dynamic.getJSONSpread().size() == 0){
						shares.add(spreadBean);
						dynamic.setJSONSpread(shares);
					}else{
						dynamic.getJSONSpread().add(spreadBean);
					}
					shareImage.setImageResource(R.drawable.forwarded);
					// The text shows the size of the spread list, not getShareCount, so the two
					// can differ when the server's list is shorter than its count.
					shareText.setText(String.valueOf(dynamic.getJSONSpread().size()));
					// Rebuilds the spread grid so the new user appears right away.
					initShareUsers(LOADTYPE_MORE);
					T.showLong(DynamicDetails.this, "已扩散至我的人脉圈");
					
					adapter.notifyDataSetChanged();
					
					// 将数据发送到服务器
					 String pJson = "{";
					 // Hand-built JSON. For dynid 15 the full string is
					 // {"dynamic":{"type":"3","content":"","theme":"0","repcontent":"","repsource":"0","dynid":"15"}}.
					 pJson += "\"dynamic\":{";
					 pJson += "\"type\":\"3\",";
					 pJson += "\"content\":\"\",";
					 pJson += "\"theme\":\"0\",";
					 pJson += "\"repcontent\":\"\",";
					 pJson += "\"repsource\":\"0\",";
					 pJson += "\"dynid\":\""+dynamic.getDynamicId()+"\"";
					 pJson += "}";
					// The closing brace of the outer object is added here. The whole string is
					// then URL-encoded into pJson.
					String s =pJson+ "}";
					try {
						pJson = URLEncoder.encode(s, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return;
					}
					 
					 List<NameValuePair> params = new ArrayList<NameValuePair>();
					    // The encoded JSON goes in the single parameter d.
					    params.add(new BasicNameValuePair("d", pJson));
					 // Sent to WS_ADDDYNAMIC; the callback ignores the result.
					 CWebService.reqSessionHandler(DynamicDetails.this, ServerFinals.WS_ADDDYNAMIC, params, new CWebService.WebHandlerCallBack() {
							@Override
							public void callBack(String result) { 
							
							}
					 });
			    
				}
			}
	        	}
		}
	}
	
	/**
	 * 喜欢点击监听器
	 * 
	 */
	private class ZanLis implements View.OnClickListener {

		/**
		 * Likes the dynamic. State changes locally first, then the request goes out and its result
		 * is ignored.
		 */
		@Override
		public void onClick(View view) {
			 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
	        	if(isAuthed){
	        		// A second like is refused locally, and no request is sent.
	        		if(dynamic.getIsZan() == 1){
	        			T.showLong(DynamicDetails.this, "你已经点过了");
	        		}else{
						// Flag and count change before the request is sent.
						dynamic.setIsZan(1);
						dynamic.setZanCount(dynamic.getZanCount().intValue() + 1);
						NtBaseUserInfo zanBean = new NtBaseUserInfo();
						zanBean.setUserId(MyId);
						zanBean.setNickName(MyNickName);
						zanBean.setPortrait(MyPortrait);
						List<NtBaseUserInfo> zans = new ArrayList<NtBaseUserInfo>();
						// A null or empty like list is replaced by a new one holding only the
						// current user.
						if(dynamic.getJSONZan() == null || dynamic.getJSONZan().size() == 0){
							zans.add(zanBean);
							dynamic.setJSONZan(zans);
						}else{
							dynamic.getJSONZan().add(zanBean);
						}
	        			zanImage.setImageResource(R.drawable.zaned_lsmall);
	        			// Like the spread text, this shows the list size rather than getZanCount.
	        			zanText.setText(String.valueOf(dynamic.getJSONZan().size()));
	        			initZanUsers(LOADTYPE_MORE);
						T.showLong(DynamicDetails.this, "喜欢 +1");
					    adapter.notifyDataSetChanged();

						// Request fields: typ 4, styp "1" and oid set to the dynamic id, sent to
						// WS_UPDATEZAN.
						final int type = 4;
					    List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("typ", String.valueOf(type)));       // 类型4，赞
						params.add(new BasicNameValuePair("styp", "1"));
						params.add(new BasicNameValuePair("oid", String.valueOf(dynamic.getDynamicId())));        // 动态编号
					  CWebService.reqSessionHandler(DynamicDetails.this, ServerFinals.WS_UPDATEZAN, params
								, new CWebService.WebHandlerCallBack() {
							   @Override
							     public void callBack(String result) {
							     }
						});
	        			
	        		}
	        	}
		}
	}
	
	/**
	 * 转发内容中昵称的点击监听器
	 * 
	 */
	private class MultiActionClickListener implements MultiActionTextviewClickListener{
		
		/**
		 * Handles clicks on the nick-name span that the spread renderers build. The auth check
		 * runs first.
		 */
		@Override
		public void onTextClick(InputObject inputObject) {
			 boolean isAuthed=UserAuthedShowUtils.showDialog(DynamicDetails.this);
        	if(isAuthed){
			// Only operation type 1 is handled; every other value does nothing.
			int operation = inputObject.getOperationType();
			switch(operation){
				case 1://跳转个人资料
					// Opens UserInformation for the id stored in the InputObject, which is the
					// original author's. Ids of 0 or less do nothing.
					if(inputObject.getUserId() > 0 && DynamicDetails.this != null){
						Intent intent = new Intent(DynamicDetails.this, UserInformation.class);
						Bundle data = new Bundle();
						data.putInt("userId", inputObject.getUserId());
						intent.putExtras(data);
						startActivity(intent);
					}	
				break;
				default:
				break;
			}
        	}
		
		}

	}
}
