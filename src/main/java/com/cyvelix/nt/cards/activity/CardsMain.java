/*
 * Shows four face-down cards, asks the server for a card when one is tapped, and flips the tapped
 * card into a top panel that shows either the card or a no-card message. A tap disables all cards,
 * starts a wobble loop and calls loadCard. Its callback turns the result into a message for
 * handler, which stops the wobble and fills the panel. Throwing the card back or replying calls
 * hideTopCard, which restores the grid, re-enables taps and reshuffles; replying first stores a
 * local message row and then opens a chat. An unread-count badge is refreshed off the UI thread on
 * resume, on a count broadcast and on provider changes. The fields va (tapped card) and card (last
 * fetched card) are shared by the click code, handler and the reply task.
 */
package com.cyvelix.nt.cards.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cyvelix.nt.R;
import com.cyvelix.nt.UserChatActivity;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.cards.bean.Card;
import com.cyvelix.nt.common.AlritoApi;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.CardMsgProvider;
import com.cyvelix.nt.util.Tool;
import com.cyvelix.nt.widget.AnimationFactory;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardsMain extends BaseActivity implements View.OnClickListener {
	/**
	 * Codes sent from loadCard's callback to handler; each one selects a single panel state in
	 * handleMessage.
	 */
	private static final int GET_CARD_SCCUESS_MSG = 100;
	private static final int GET_CARD_FAIL_MSG = -100;
	private static final int GET_CARD_NULL_MSG = 101;
	private static final int GET_CARD_NO_MSG = 102;
	/**
	 * Panel inflated in initView and layered over the decor view; whether it is visible decides
	 * what the back key does.
	 */
	private RelativeLayout llCardInfo;
	private LinearLayout llCards;
	private RelativeLayout hasCardLayout;
	private LinearLayout noCard;
	/**
	 * Set only in loadCard's onComplete and read by handler, the header click and insertMySendMsg;
	 * it stays null until the first load completes.
	 */
	private Card card;
	private LinearLayout cardHeader;
	private ImageView cardHeaderFace;
	private TextView cardCompany;
	private TextView cardPark;
	private TextView cardContent;
	private Button btThrow,btReply;
	private TextView noCardInfo,btNoCardThrow;
	private LinearLayout llCardsBottom;
	private ViewAnimator cardOne,cardTwo,cardThree,cardFour;
	private FrameLayout continasLayout;
	private FrameLayout titleBarLayout;
	/**
	 * Animator of the card that was tapped last; showTopCard does nothing while this is null.
	 */
	private ViewAnimator va;
	private RelativeLayout titleBack;
	private RelativeLayout titleSetting;
	private ImageView ivCardOneBack,ivCardOneFront,ivCardTwoBack,ivCardTwoFront,
	ivCardThreeBack,ivCardThreeFront,ivCardFourBack,ivCardFourFront;
	private TextView totalMsgCountText;	
	private AlritoMessageReceiver cardMsgReceiver;

	/**
	 * Ten entries each in bg and icon, matching randomNum's 0..9 range, so each array needs at
	 * least ten entries.
	 */
	private int[] bg={
			R.drawable.p1,
			R.drawable.p2,
			R.drawable.p3,
			R.drawable.p4,
			R.drawable.p5,
			R.drawable.p6,
			R.drawable.p7,
			R.drawable.p8,
			R.drawable.p9,
			R.drawable.p10
	};

	private int[] icon={
		R.drawable.tu1,
		R.drawable.tu2,
		R.drawable.tu3,
		R.drawable.tu4,
		R.drawable.tu5,
		R.drawable.tu6,
		R.drawable.tu7,
		R.drawable.tu8,
		R.drawable.tu9,
		R.drawable.tu10
	};
	
	/**
	 * handler picks an index as (int)(Math.random()*5), which gives 0..4, so that multiplier must
	 * match the number of entries here.
	 */
	private String[] nocardContent={
		"还有机会，再翻一次～",
		"换个骚气的姿势再翻一次吧！",
		"太可惜了，小主已就寝！",
		"小主那么多你还翻不到，洗洗睡吧！",
		"气沉丹田，收紧菊花，再翻一次～"
	};

	/**
	 * The observer delivers onChange through cardMsgHandler; onResume registers it and onPause
	 * unregisters it.
	 */
	private ContentObserver mCardMsgObserver = new CardMessageObserver();
	private Handler cardMsgHandler = new Handler();
	private Handler animiHandler=new Handler();
	/**
	 * Reposts itself 500 ms ahead and then plays a 500 ms wobble, so it loops with no gaps until
	 * handler removes it with removeCallbacks.
	 */
	private Runnable statAnimTask=new Runnable() {

		@Override
		public void run()
		{
			animiHandler.postDelayed(this, 500);
			YoYo.with(Techniques.Wobble).duration(500).playOn(va);
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; setFeatureInt
		// then installs the custom title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.act_cards);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar_cards);
		initView();
		initCards();
	}

	private void initView() {
		// Assumes the decor view is a FrameLayout and that the title bar is child 1 of its first
		// child, which is the window structure when a custom title is used.
		continasLayout=(FrameLayout) getWindow().getDecorView();
		continasLayout.setBackgroundResource(R.drawable.bg_cards_center);
		titleBarLayout=(FrameLayout) ((ViewGroup) continasLayout.getChildAt(0)).getChildAt(1);
		// Added directly to the decor view so the panel can also cover the title bar; the padding
		// below is in raw pixels.
		llCardInfo=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.top_cards, null);
		llCards=(LinearLayout) findViewById(R.id.ll_cards);
		llCardsBottom=(LinearLayout) findViewById(R.id.ll_cards_bottom);
		llCardInfo.setPadding(15, 70, 15, 15);
		continasLayout.addView(llCardInfo);
		hasCardLayout=(RelativeLayout) findViewById(R.id.has_card);
		cardHeader=(LinearLayout) findViewById(R.id.top_card_header);
		cardHeader.setOnClickListener(this);
		cardHeaderFace=(ImageView) findViewById(R.id.top_card_headerface);
		cardCompany=(TextView) findViewById(R.id.iv_topcards_company);
		cardPark=(TextView) findViewById(R.id.iv_topcards_park);
		cardContent=(TextView) findViewById(R.id.top_card_content);
		btThrow=(Button) findViewById(R.id.bt_throw);
		btThrow.setOnClickListener(this);
		btReply=(Button) findViewById(R.id.bt_reply);
		btReply.setOnClickListener(this);
		noCard=(LinearLayout) findViewById(R.id.no_card);
		noCardInfo=(TextView) findViewById(R.id.tv_no_card);
		btNoCardThrow=(TextView) findViewById(R.id.tv_no_card_throw);
		btNoCardThrow.setOnClickListener(this);
		cardOne=(ViewAnimator) findViewById(R.id.vf_card_one);
		cardTwo=(ViewAnimator) findViewById(R.id.vf_card_two);
		cardThree=(ViewAnimator) findViewById(R.id.vf_card_three);
		cardFour=(ViewAnimator) findViewById(R.id.vf_card_four);
		ivCardOneBack=(ImageView) findViewById(R.id.iv_card_one_b);
		ivCardOneFront=(ImageView) findViewById(R.id.iv_card_one_f);
		ivCardTwoBack=(ImageView) findViewById(R.id.iv_card_two_b);
		ivCardTwoFront=(ImageView) findViewById(R.id.iv_card_two_f);
		ivCardThreeBack=(ImageView) findViewById(R.id.iv_card_three_b);
		ivCardThreeFront=(ImageView) findViewById(R.id.iv_card_three_f);
		ivCardFourBack=(ImageView) findViewById(R.id.iv_card_four_b);
		ivCardFourFront=(ImageView) findViewById(R.id.iv_card_four_f);
		ivCardOneBack.setOnClickListener(this);
		ivCardOneFront.setOnClickListener(this);
		ivCardTwoBack.setOnClickListener(this);
		ivCardTwoFront.setOnClickListener(this);
		ivCardThreeBack.setOnClickListener(this);
		ivCardThreeFront.setOnClickListener(this);
		ivCardFourBack.setOnClickListener(this);
		ivCardFourFront.setOnClickListener(this);
		titleBack=(RelativeLayout) findViewById(R.id.title_left);
		titleBack.setOnClickListener(this);
		titleSetting=(RelativeLayout) findViewById(R.id.title_right);
		titleSetting.setOnClickListener(this);
		
		findViewById(R.id.rl_cards_write).setOnClickListener(this);
		findViewById(R.id.rl_cards_mine).setOnClickListener(this);
		totalMsgCountText = (TextView) findViewById(R.id.totalMsgCount);		

		// First badge refresh, 500 ms after the views are built; onResume also refreshes it.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				updateCardMsgCount();
			}}, 500);
	}

	@Override
	protected void onResume() {
		super.onResume();	
		MobclickAgent.onPageStart("CardsMain"); 	
		updateCardMsgCount();
		// A new receiver is made on each resume and dropped in onPause, so each register call has
		// a matching unregister.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("NT_IM_CARDMSG_COUNT");
		cardMsgReceiver = new AlritoMessageReceiver();
		this.registerReceiver(cardMsgReceiver, intentFilter);
		
		getContentResolver().registerContentObserver(CardMsgProvider.CONTENT_URI, true, mCardMsgObserver);
		// Extra refresh that runs only when the IM client instance exists.
		if(RongIM.getInstance() != null) {
			updateCardMsgCount();
		}
	}
	
	@Override
	public void onPause(){	
		super.onPause();
		MobclickAgent.onPageEnd("CardsMain"); 	
		getContentResolver().unregisterContentObserver(mCardMsgObserver);			
		if(cardMsgReceiver != null) {
			unregisterReceiver(cardMsgReceiver);
			cardMsgReceiver = null;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first closes an open card panel and finishes the activity only when the panel is
		// hidden.
		if(llCardInfo.getVisibility()==View.VISIBLE)
		{
			hideTopCard();
		}
		else
		{
			finish();
		}	
	}

	

	public void updateCardMsgCount() {			
		// Reads the unread count on a worker thread and returns 0 when NtContext is missing;
		// onPostExecute runs on the UI thread and hides the badge for any value of 0 or less.
		new AsyncTask() {
				@Override
				protected Object doInBackground(Object... params) {
					return NtContext.getInstance() == null ? 0 : NtContext.getInstance().getCardUnreadCount();				
				}		
				@Override
				protected void onPostExecute(Object result) {				
					if(result instanceof Integer) {
						if((Integer)result > 0) {
							totalMsgCountText.setText(String.valueOf(result));
							totalMsgCountText.setVisibility(View.VISIBLE);
						}
						else {
							totalMsgCountText.setVisibility(View.GONE);
						}
					}	
				}
			}.execute();		
	}
	
	/**
	 * Returns four different values in 0..9 by rejection sampling: each draw is checked against
	 * the slots already filled and redrawn on a repeat. For example, draws 3, 7, 3, 1, 5 fill the
	 * slots as 3, 7, 1, 5, because the second 3 is rejected.
	 */
	private int[] randomNum()
	{
		int[] randomNum=new int[4];
		for(int i=0;i<randomNum.length;i++)
		{
A:			while(true)
			{
				boolean flag=false;
				// Math.random() is in [0,1), so the product truncates to an integer from 0 to 9.
				int num=(int) (Math.random()*10);
				for(int j=0;j<i;j++)
				{
					if(num==randomNum[j])
					{
						flag=true;
						break;
					}
				}
				if(!flag)
					randomNum[i]=num;
				if(!flag)
					break A;
			}
		}
		return randomNum;
	}
	/**
	 * Icons and backgrounds come from separate draws, so their pairings vary; the front and back
	 * of each card share one pair, so a flip shows the same face.
	 */
	private void randomCards()
	{
		int[] iconRandNum=randomNum();
		int[] bgRandNum=randomNum();
		ivCardOneBack.setImageResource(icon[iconRandNum[0]]);
		ivCardOneBack.setBackgroundResource(bg[bgRandNum[0]]);
		ivCardOneFront.setImageResource(icon[iconRandNum[0]]);
		ivCardOneFront.setBackgroundResource(bg[bgRandNum[0]]);
		ivCardTwoBack.setImageResource(icon[iconRandNum[1]]);
		ivCardTwoBack.setBackgroundResource(bg[bgRandNum[1]]);
		ivCardTwoFront.setImageResource(icon[iconRandNum[1]]);
		ivCardTwoFront.setBackgroundResource(bg[bgRandNum[1]]);
		ivCardThreeBack.setImageResource(icon[iconRandNum[2]]);
		ivCardThreeBack.setBackgroundResource(bg[bgRandNum[2]]);
		ivCardThreeFront.setImageResource(icon[iconRandNum[2]]);
		ivCardThreeFront.setBackgroundResource(bg[bgRandNum[2]]);
		ivCardFourBack.setImageResource(icon[iconRandNum[3]]);
		ivCardFourBack.setBackgroundResource(bg[bgRandNum[3]]);
		ivCardFourFront.setImageResource(icon[iconRandNum[3]]);
		ivCardFourFront.setBackgroundResource(bg[bgRandNum[3]]);
	}
	private void initCards()
	{
		randomCards();
		// The zero-length zoom-out hides the cards at once; they then zoom back in over 300 ms
		// after a 200 ms delay.
		YoYo.with(Techniques.ZoomOut).duration(0).playOn(cardOne);
		YoYo.with(Techniques.ZoomOut).duration(0).playOn(cardTwo);
		YoYo.with(Techniques.ZoomOut).duration(0).playOn(cardThree);
		YoYo.with(Techniques.ZoomOut).duration(0).playOn(cardFour);
		YoYo.with(Techniques.ZoomIn).duration(300).delay(200).playOn(cardOne);
		YoYo.with(Techniques.ZoomIn).duration(300).delay(200).playOn(cardTwo);
		YoYo.with(Techniques.ZoomIn).duration(300).delay(200).playOn(cardThree);
		YoYo.with(Techniques.ZoomIn).duration(300).delay(200).playOn(cardFour);
	}
	private void cardsSlide()
	{
		randomCards();
		// Same hide-then-show pattern as initCards: cards one and four slide from the left, two
		// and three from the right.
		YoYo.with(Techniques.SlideOutLeft).duration(0).playOn(cardOne);
		YoYo.with(Techniques.SlideOutRight).duration(0).playOn(cardTwo);
		YoYo.with(Techniques.SlideOutRight).duration(0).playOn(cardThree);
		YoYo.with(Techniques.SlideOutLeft).duration(0).playOn(cardFour);
		YoYo.with(Techniques.SlideInLeft).duration(300).delay(200).playOn(cardOne);
		YoYo.with(Techniques.SlideInRight).duration(300).delay(200).playOn(cardTwo);
		YoYo.with(Techniques.SlideInRight).duration(300).delay(200).playOn(cardThree);
		YoYo.with(Techniques.SlideInLeft).duration(300).delay(200).playOn(cardFour);
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_cards_write:
			Intent toCardPublish = new Intent(this, CardsPublish.class);
			startActivity(toCardPublish);
			break;
		case R.id.rl_cards_mine:
			toCardPublish=new Intent(this, CardChatList.class);
			startActivity(toCardPublish);
			// Opening the list also marks the card system conversation as read.
			NtContext.getInstance().markCardSysConversationReaded();
			break;
		// Both faces of a card select the same animator, so tapping either side starts the same
		// draw.
		case R.id.iv_card_one_b:
			va=cardOne;
			startPlay();
			break;
		case R.id.iv_card_one_f:
			va=cardOne;
			startPlay();
			break;
		case R.id.iv_card_two_b:
			va=cardTwo;
			startPlay();
			break;
		case R.id.iv_card_two_f:
			va=cardTwo;
			startPlay();
			break;
		case R.id.iv_card_three_b:
			va=cardThree;
			startPlay();
			break;
		case R.id.iv_card_three_f:
			va=cardThree;
			startPlay();
			break;
		case R.id.iv_card_four_b:
			va=cardFour;
			startPlay();
			break;
		case R.id.iv_card_four_f:
			va=cardFour;
			startPlay();
			break;
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			Intent toCardsSetting=new Intent(this,CardsSetting.class);
			startActivity(toCardsSetting);
			break;
		case R.id.bt_throw:
			hideTopCard();
			break;
		case R.id.bt_reply:
				insertMySendMsg();
			break;
		case R.id.top_card_header:
			Intent toCardsInfo=new Intent(this,CardsInfo.class);
			// Uses card from the last successful load; the header can only be tapped once the
			// panel shows a card.
			toCardsInfo.putExtra("userid", card.getUserid());
			startActivity(toCardsInfo);
			break;
		case R.id.tv_no_card_throw:
			hideTopCard();
			break;
		default:
			break;
		}
	}

	Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			// Stops the wobble loop before the 200 ms flip. Image loading is wrapped in try/catch
			// so a failure there still leaves the text fields filled in.
			case GET_CARD_SCCUESS_MSG:
				showTopCard();
				animiHandler.removeCallbacks(statAnimTask);
				AnimationFactory.flipTransition(CardsMain.this, va,
                        AnimationFactory.FlipDirection.LEFT_RIGHT,200,llCardInfo,llCards);
				noCard.setVisibility(View.GONE);
				hasCardLayout.setVisibility(View.VISIBLE);
				try
				{
					Tool.imageLoader(CardsMain.this, cardHeaderFace, card.getPortrait(), null);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// An empty company or area hides its field; company text gets a suffix added.
				// Gender 0 shows the male icon and 1 the female icon; any other value keeps the
				// previous drawable.
				if(card.getCompany().isEmpty())
					cardCompany.setVisibility(View.GONE);
				else
				{
					cardCompany.setVisibility(View.VISIBLE);
					cardCompany.setText(card.getCompany()+"员工");
				}
				if(card.getGender()==0)
					cardCompany.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_male, 0, 0, 0);
				else if(card.getGender()==1)
					cardCompany.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_female, 0, 0, 0);
				if(card.getArea().isEmpty())
					cardPark.setVisibility(View.GONE);
				else
				{
					cardPark.setVisibility(View.VISIBLE);
					cardPark.setText(card.getArea());
				}
				cardContent.setText(card.getContent());
				break;
			// The three no-card cases share one layout and differ only in the message text.
			case GET_CARD_FAIL_MSG:
				showTopCard();
				animiHandler.removeCallbacks(statAnimTask);
				hasCardLayout.setVisibility(View.GONE);
				noCard.setVisibility(View.VISIBLE);
				noCardInfo.setText("阿哦，洗洗手再翻～");
				break;
			case GET_CARD_NULL_MSG:
				showTopCard();
				animiHandler.removeCallbacks(statAnimTask);
				hasCardLayout.setVisibility(View.GONE);
				noCard.setVisibility(View.VISIBLE);
				noCardInfo.setText(nocardContent[(int) (Math.random()*5)]);
				break;
			case GET_CARD_NO_MSG:
				showTopCard();
				animiHandler.removeCallbacks(statAnimTask);
				hasCardLayout.setVisibility(View.GONE);
				noCard.setVisibility(View.VISIBLE);
				noCardInfo.setText("小主，今天的翻牌次数已用完，敢紧去写牌子增加次数吧～");
				break;
			default:
				break;
			}
			// Passes the message on to Handler's default handling after the switch.
			super.handleMessage(msg);
		}
	};	
	private void showTopCard()
	{
		// Nothing to flip until a card has been tapped and the views exist.
		if(va==null||llCardInfo==null||llCards==null)
			return;
		AnimationFactory.flipTransition(this, va,
				AnimationFactory.FlipDirection.LEFT_RIGHT,300,llCardInfo,llCards);
		// INVISIBLE rather than GONE, so the bottom bar and title keep their layout space while
		// the panel is shown.
		llCardsBottom.setVisibility(View.INVISIBLE);
		titleBarLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Disables every card and face before the request, so further taps are ignored until
	 * hideTopCard turns them back on.
	 */
	private void startPlay()
	{
		cardOne.setClickable(false);
		cardTwo.setClickable(false);
		cardThree.setClickable(false);
		cardFour.setClickable(false);
		ivCardOneBack.setClickable(false);
		ivCardOneBack.setClickable(false);
		ivCardOneFront.setClickable(false);
		ivCardOneFront.setClickable(false);
		ivCardTwoBack.setClickable(false);
		ivCardTwoBack.setClickable(false);
		ivCardTwoFront.setClickable(false);
		ivCardTwoFront.setClickable(false);
		ivCardThreeBack.setClickable(false);
		ivCardThreeBack.setClickable(false);
		ivCardThreeFront.setClickable(false);
		ivCardThreeFront.setClickable(false);
		ivCardFourBack.setClickable(false);
		ivCardFourBack.setClickable(false);
		ivCardFourFront.setClickable(false);
		ivCardFourFront.setClickable(false);
		va.setClickable(false);
		// Starts the wobble at once; each handler branch removes it when a result arrives.
		animiHandler.post(statAnimTask);
		loadCard();
	}

	/**
	 * Clears both panel states, shows the grid and bars again, re-enables taps and reshuffles the
	 * faces with a slide.
	 */
	private void hideTopCard()
	{
		noCard.setVisibility(View.GONE);
		hasCardLayout.setVisibility(View.GONE);
		llCardInfo.setVisibility(View.GONE);
		llCards.setVisibility(View.VISIBLE);
		llCardsBottom.setVisibility(View.VISIBLE);
		titleBarLayout.setVisibility(View.VISIBLE);
		cardOne.setClickable(true);
		cardTwo.setClickable(true);
		cardThree.setClickable(true);
		cardFour.setClickable(true);
		ivCardOneBack.setClickable(true);
		ivCardOneBack.setClickable(true);
		ivCardOneFront.setClickable(true);
		ivCardOneFront.setClickable(true);
		ivCardTwoBack.setClickable(true);
		ivCardTwoBack.setClickable(true);
		ivCardTwoFront.setClickable(true);
		ivCardTwoFront.setClickable(true);
		ivCardThreeBack.setClickable(true);
		ivCardThreeBack.setClickable(true);
		ivCardThreeFront.setClickable(true);
		ivCardThreeFront.setClickable(true);
		ivCardFourBack.setClickable(true);
		ivCardFourBack.setClickable(true);
		ivCardFourFront.setClickable(true);
		ivCardFourFront.setClickable(true);
		cardsSlide();
	}

	private void loadCard()
	{
		// The callback only posts message codes; handler, created on the main thread, does all
		// view changes.
		NtContext.getInstance().getAlritoApi().getCard(new AlritoApi.IApiCallback() {
			
			@Override
			public void onError(int errorCode) 
			{
				switch (errorCode)
				{
				// Only -1 and -3 have their own messages; any other error code shows the generic
				// failure text.
				case -1://无次数
					handler.obtainMessage(GET_CARD_NO_MSG).sendToTarget();
					break;
				case -3://没发现纸条
					handler.obtainMessage(GET_CARD_NULL_MSG).sendToTarget();
					break;
				default:
					handler.obtainMessage(GET_CARD_FAIL_MSG).sendToTarget();
					break;
				}
			}

			@Override
			public void onComplete(Object object) 
			{
				// A null result is handled the same as an error.
				card=(Card)object;
				if(card!=null)
					handler.obtainMessage(GET_CARD_SCCUESS_MSG).sendToTarget();
				else
					handler.obtainMessage(GET_CARD_FAIL_MSG).sendToTarget();
			}
		});
	}

	private class AlritoMessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// Reacts only to the count action registered in onResume.
			if(intent.getAction().equals("NT_IM_CARDMSG_COUNT"))
				updateCardMsgCount();
		}
	}
	/**
	 * On a worker thread, builds one provider row from card plus a JSON extra string and
	 * bulk-inserts it; an exception while building skips the insert. On the UI thread it then
	 * hides the panel and opens the chat screen with the same extra and card fields.
	 */
	public void insertMySendMsg()
	{
		new AsyncTask()
		{

			@Override
			protected Object doInBackground(Object... arg0) 
			{
				List<ContentValues> newItems = new ArrayList<ContentValues>();
				ContentValues item=new ContentValues();	
				int newMsgId=0;
				try
				{
					String title=card.getCompany()+"员工的牌子";
					// Extra has the shape title plus objuser{userid, gender, portrait, company,
					// position, area}; onPostExecute builds the same string, so the two must
					// change together.
					String newMsgExtra="{"+"\"title\":\"" +title +"\",\"objuser\":{\"userid\":\""+card.getUserid()+"\",\"gender\":\""+card.getGender()+"\",\"portrait\":\""+card.getPortrait()
							+"\",\"company\":\""+card.getCompany()+"\",\"position\":\""+card.getPosition()+"\",\"area\":\""+card.getArea()+"\"}"+"}";
					Date today=new Date();
					long time=today.getTime();
					item.put("msgId",   newMsgId);
					item.put("targetId", card.getUserid());
					item.put("myId", MyId);
					item.put("cardId", card.getCardid());
					item.put("sendId", card.getUserid());
					item.put("sendTime", time);
					item.put("content", card.getContent());
					item.put("extra", newMsgExtra);
					// The row is stored as already read.
					item.put("read", 1);
					newItems.add(item);
				}
				catch(Exception e)
				{
					item=null;
				}
				if(item!=null)
				{
					// The list holds at most one row, so this array has length 1.
					final ContentValues[] values=new ContentValues[newItems.size()];
					newItems.toArray(values);
					getContentResolver().bulkInsert(CardMsgProvider.CONTENT_URI, values);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				// Runs after the insert attempt, whether or not it succeeded, so the chat opens
				// either way.
				String title=card.getCompany()+"员工的牌子";
				Intent intent = new Intent(CardsMain.this,UserChatActivity.class);
				intent.putExtra("extra", "{"+"\"title\":\"" +title +"\",\"objuser\":{\"userid\":\""+card.getUserid()+"\",\"gender\":\""+card.getGender()+"\",\"portrait\":\""+card.getPortrait()
						+"\",\"company\":\""+card.getCompany()+"\",\"position\":\""+card.getPosition()+"\",\"area\":\""+card.getArea()+"\"}"+"}");				
				// fromid 1, together with the target and card ids, is passed on to the chat
				// screen.
				intent.putExtra("fromid", 1);
				intent.putExtra("targetid",card.getUserid());
				intent.putExtra("cardcontent", card.getContent());
				intent.putExtra("cardid", card.getCardid());				
				hideTopCard();
				startActivity(intent);
			}}.execute();		
	}

	/**
	 * Each provider change schedules a badge refresh 100 ms later on cardMsgHandler.
	 */
	private class CardMessageObserver extends ContentObserver {

		public CardMessageObserver() {
			super(cardMsgHandler);
		}

		@Override
		public void onChange(boolean selfChange) {
			cardMsgHandler.postDelayed(new Runnable(){
				@Override
				public void run() {
					updateCardMsgCount();
				}}, 100);
		}		
	}
}
