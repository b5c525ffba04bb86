/*
 * Shows the message thread between the current user and one other user about a card, and sends new
 * messages through the RongIM SDK. onCreate reads the intent extras and parses the JSON "extra"
 * into a MessageExtra, closing the activity when a required value is missing. Messages are read
 * from CardMsgProvider on a background task and shown through ChatAdapter. A ContentObserver
 * registered between onResume and onPause reloads the list after provider changes. Sent messages
 * are added to the list at once and written to the provider when the SDK reports success. Leaving
 * the screen marks this pair's messages read.
 */
package com.cyvelix.nt;

import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvelix.nt.adapter.ChatAdapter;
import com.cyvelix.nt.app.BaseActivity;
import com.cyvelix.nt.cards.bean.MessageExtra;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.CardMsgProvider;
import com.cyvelix.nt.protocol.CardMsgItem;
import com.cyvelix.nt.protocol.parser.GsonParser;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.NetUtil;
import com.cyvelix.nt.util.T;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserChatActivity extends BaseActivity implements View.OnClickListener,ITitleBarCallback{
	public static final int SELECT_CARD_REQUEST = 50;
	private CommonTitleBar  titleBar;
	private ListView mListView;
	private EditText mChatEditText;
	private Button sendMessageBtn;
	private ChatAdapter adapterchat;
	private String extra;
	private String cardContent;
	private String targetId;
	private String content;
	private String sendUserId;
	/**
	 * When this is 1, card content must be present, and leaving simply closes the screen; any
	 * other value returns selPosition to the caller as a result.
	 */
	private int fromSource;
	/**
	 * Stays -1 when the caller passed no position, and is handed back unchanged in the result
	 * intent.
	 */
	private int selPosition;
	private MessageExtra.MessageUser messageUser;
	private MessageExtra messageExtra;
	/**
	 * Created with the activity but only registered while it is resumed, so changes made while
	 * paused cause no reload.
	 */
	private ContentObserver mCardMsgObserver = new CardMessageObserver();
	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper; the
	 * observer uses it both for callbacks and for the delayed reload.
	 */
	private Handler cardMsgHandler = new Handler();
	/**
	 * Null until the first load finishes, unless sendChat creates it first.
	 */
	private List<CardMsgItem> messages;
	
	private static final int LOADTYPE_INIT = 1;
	
	/**
	 * Turns LOADTYPE_INIT messages into a reload, so observer notifications end up starting the
	 * load task from this handler's thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case LOADTYPE_INIT:
					loadCardMessage();
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * GetListDataTask looks each of these columns up by name, so a name here must match its
	 * getColumnIndex call.
	 */
	String[] projection = {"_id", "msgId",
				   "targetId", "myId",
				   "sendId", "sendTime",
				   "content", "extra",
				   "read", "cardId",
				   "cardContent"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_chat);
		fromSource = getIntent().getIntExtra("fromid", 0);
		targetId = getIntent().getStringExtra("targetid");
		cardContent = getIntent().getStringExtra("cardcontent");
		selPosition = getIntent().getIntExtra("position", -1);
		extra = getIntent().getStringExtra("extra");
		
		// Opening with fromid 1 requires card content, because sent messages copy it into the
		// local item.
		if(fromSource==1&&(cardContent==null||cardContent.isEmpty())){
			finish();
			return;
		}
		
		if(extra==null||extra.isEmpty()){
			finish();
			return;
		}else {
			// The anonymous TypeToken subclass keeps the generic MessageExtra type at runtime so
			// GsonParser knows what to build.
			TypeToken type = new TypeToken<MessageExtra>(){};
			GsonParser<MessageExtra> parse = new GsonParser<MessageExtra>(type.getType());
			try {
				// Parse failures are only printed, which leaves messageExtra null so the check
				// below closes the activity.
				messageExtra = parse.parse(new JsonReader(new StringReader(extra)));
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (InternalException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if(messageExtra==null){
				finish();
				return;
			}else{
				messageUser = messageExtra.getObjuser();
				if(messageUser==null){
					finish();
					return;
				}
			}
			// sendUserId is used later to mark the sender's system conversation read.
			sendUserId = messageUser.getUserid();
			if(sendUserId == null||TextUtils.isEmpty(sendUserId)){
				finish();
				return;
			}
		}

		// When the parsed title is missing, a fixed default title is shown.
		String ntTitle = messageExtra.getTitle()==null?"牌子":messageExtra.getTitle();
		titleBar = new CommonTitleBar();
		titleBar.init(this,ntTitle,this);
		titleBar.Show(getSupportFragmentManager(), R.id.title_line);
		titleBar.setLeftButtonImage(R.drawable.back);
		mListView = (ListView)findViewById(R.id.chat_listview); 
		mChatEditText = (EditText) findViewById(R.id.messagetext_edit);
		sendMessageBtn = (Button) findViewById(R.id.sendmessage_btn);
		// The first load starts before the observer is registered in onResume, and adapterchat
		// stays null until that load's onPostExecute runs.
		loadCardMessage();
		sendMessageBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserChatActivity");
		// With notifyForDescendants set to true, changes to any URI under CONTENT_URI also trigger
		// a reload.
		getContentResolver().registerContentObserver(CardMsgProvider.CONTENT_URI, true, mCardMsgObserver);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("UserChatActivity");
		getContentResolver().unregisterContentObserver(mCardMsgObserver);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.sendmessage_btn:
			sendChat();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClicked(int id) {
		switch(id)
		{
			// Handled in the same way as onBackPressed: mark read, then close with or without a
			// result depending on fromSource.
			case  54:
				markCardMsgRead();
				if (fromSource == 1){
					this.finish();
				}else {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("position", selPosition);
					setResult(RESULT_OK, resultIntent);
					this.finish();
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The read update runs on a background task, so finish does not wait for it to complete.
		markCardMsgRead();
		if (fromSource == 1){
			this.finish();
		}else {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("position", selPosition);
			setResult(RESULT_OK, resultIntent);
			this.finish();
		}
	}
	
	private void loadCardMessage(){
		new GetListDataTask().execute();
	}
	
	private void sendChat() {
		// Sending is abandoned before the text is read when there is no connection, so the typed
		// text stays in the box.
		if (!NetUtil.isConnnected(UserChatActivity.this)) {
			T.show(UserChatActivity.this, "网络无法连接，请检查网络。。。", 0);
			return;
		}
		
		content = mChatEditText.getText().toString();
		
		// Covers a send made before the first load has filled the list.
		if (messages == null)
			messages = new ArrayList<CardMsgItem>();

		// Whitespace-only input is rejected; for example, "   " trims to an empty string.
		if (TextUtils.isEmpty(content.trim())) {
			T.showLong(UserChatActivity.this, "请说点什么吧...");
			return;
		}
		
		// Returns without any message when the SDK or the current user's info is unavailable.
		if (RongIM.getInstance() == null||NtContext.getInstance() == null||NtContext.getInstance().getUserInfo()==null)
			return;
			
		String ntTitle;
		if (messageExtra == null)
			ntTitle = "牌子";
		else
			ntTitle = String.valueOf(messageExtra.getTitle());
		
		String ntsendArea = NtContext.getInstance().getUserInfo().getAreaName();
		int ntsendGender = NtContext.getInstance().getUserInfo().getGenderId(); // 性别
		String ntsendPosition = NtContext.getInstance().getUserInfo().getPosition();
		String ntsendPortrait = NtContext.getInstance().getUserInfo().getCardPortrait();
		String tPortrait;
		String tCompany;
		
		// The other user's portrait and company come from the parsed extra when fromSource is 1,
		// and otherwise from the intent extras "tportrait" and "tcompany".
		if (fromSource == 1){
			tPortrait = messageUser.getPortrait();
			tCompany = messageUser.getCompany();
		}else{
			tPortrait = getIntent().getStringExtra("tportrait");
			tCompany = getIntent().getStringExtra("tcompany");
		}
		
		CardMessage model = new CardMessage();
		model.setContent(content);
		// Builds the JSON extra by string concatenation, inserting the values verbatim. It carries
		// the sender's profile as objuser, plus the target id, portrait and company.
		model.setExtra("{\"title\":\"" + ntTitle + "\",\"objuser\":{\"userid\":\"" + MyId
				+ "\",\"gender\":\"" + ntsendGender + "\",\"portrait\":\"" + ntsendPortrait
				+ "\",\"company\":\"" + MyCompany + "\",\"position\":\"" + ntsendPosition
				+ "\",\"area\":\"" + ntsendArea + "\"},\"targetid\":\"" + targetId
				+ "\",\"tportrait\":\"" + tPortrait + "\",\"tcompany\":\"" + tCompany + "\"}");
		Date time = new Date();
		long sendTime = time.getTime();
		CardMsgItem bean = new CardMsgItem();
		// A local item gets msgId 0; the id from the SDK is only stored in the provider row
		// written on success.
		bean.setMsgId(0);
		// Without a target id from the intent, the user id from the parsed extra becomes the
		// conversation target for both the item and the SDK call.
		if (targetId == null || TextUtils.isEmpty(targetId)){
			targetId = messageUser.getUserid();
		}
		// parseInt requires the target id to be numeric.
		bean.setTargetId(Integer.parseInt(targetId));
		bean.setMyId(MyId);
		bean.setSendId(MyId);
		bean.setSendTime(sendTime);
		bean.setContent(model.getContent());
		bean.setCardContent(cardContent);
		bean.setExtra(model.getExtra());
		bean.setIsRead(1);
		bean.setCardId(messageExtra.getCardId());
		bean.setUnreadCount(0);
		// The item is shown before the send completes. The provider only gets a row in onSuccess,
		// so a failed send leaves no stored record.
		messages.add(bean);
		adapterchat.notifyDataSetChanged();
		
		// 通过SDK发送文本消息
		RongIM.getInstance().getRongIMClient().sendMessage(RongIMClient.ConversationType.PRIVATE, 
				targetId, model, new RongIMClient.SendMessageCallback() {
					
					@Override
					public void onSuccess(int messageId) {
						// Uses the content captured in the model when sending, not the field,
						// which a later send may overwrite.
						insertMySendMsg(messageId, model.getExtra(), model.getContent());
					}
					
					@Override
					public void onProgress(int p, int m) {
					}
					
					@Override
					public void onError(int errorCode, RongIMClient.SendMessageCallback.ErrorCode errorType) {
					}
				});
		
		// Cleared right after the send is queued, whatever its outcome.
		mChatEditText.setText("");

	}
	
	/**
	 * This runs off the main thread, and the arguments are passed in the order message id, then
	 * extra. The content field is read when this is called and the current time when the task
	 * runs, not when the message was sent. An exception while building the values leaves the list empty, so nothing
	 * is inserted.
	 */
	public void insertMySendMsg(final int successMsgId,final String sendExtra){
		// Delegates with the content field's value at the time of the call.
		insertMySendMsg(successMsgId, sendExtra, content);
	}
	
	private void insertMySendMsg(final int successMsgId,final String sendExtra,final String sendContent){
		new AsyncTask(){
			@Override
			protected Object doInBackground(Object... params) {
				List<ContentValues> newItems = new ArrayList<ContentValues>();
				try {
					ContentValues cv = null;
					// Unboxed in the same order the values are passed to execute.
					int newMsgId = (Integer) params[0];
					String newMsgExtra = (String) params[1];
					Date time = new Date();
					long sendTime = time.getTime();
					
					cv = new ContentValues();
					cv.put("msgId", newMsgId);
					cv.put("targetId", targetId);
					cv.put("myId", MyId);
					cv.put("cardId", messageExtra.getCardId());
					cv.put("sendId", MyId);
					cv.put("sendTime", sendTime);
					cv.put("content",sendContent);
					cv.put("extra", newMsgExtra);
					// The user's own messages are stored as already read.
					cv.put("read", 1);
					newItems.add(cv);
				} catch (Exception ex) {
				}
				
				if (newItems.size() > 0) {
					ContentValues[] newValues = new ContentValues[newItems.size()];
					newItems.toArray(newValues);
					getContentResolver().bulkInsert(CardMsgProvider.CONTENT_URI, newValues);
				}
				
				return null;
			}
			
		}.execute(successMsgId,sendExtra);
	}
	
	private void markCardMsgRead(){
		new AsyncTask(){

			@Override
			protected Object doInBackground(Object... params) {
				int updRows = 0;
				//update current chat user's msg is read
				String where = "myId" + "=?" +
							   " and " + "targetId" + "=?" +
							   " and " + "read" + "=0";
				String[] whereArgs = {String.valueOf(MyId), String.valueOf(targetId)};
				ContentValues cv = new ContentValues();
				cv.put("read", 1);
				
				try {
					updRows = getContentResolver().update(CardMsgProvider.CONTENT_URI, cv, where, whereArgs);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				// Kept in its own try block so that a provider failure above does not stop the
				// conversation from being marked read, and the reverse.
				try {
					NtContext.getInstance().markCardSysConversationReaded(sendUserId);
				} catch (Exception ex) {
				}
				
				// onPostExecute ignores this count.
				return updRows;
			}
	
			@Override
			protected void onPostExecute(Object result) {
				
			}
			
		}.execute(new Object());
	}
	
	private class CardMessageObserver extends ContentObserver{
        public CardMessageObserver() {
			// Passing cardMsgHandler makes onChange run on that handler's looper.
			super(cardMsgHandler);
		}
        
        @Override
		public void onChange(boolean selfChange) {
        	// Every change schedules its own reload after 100 ms, so a burst of changes starts
        	// several load tasks.
        	cardMsgHandler.postDelayed(new Runnable(){
				public void run(){
					handler.obtainMessage(LOADTYPE_INIT).sendToTarget();
        		}
        	}, 100);
        }
	}
	
	private class GetListDataTask extends AsyncTask<Object, Void, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			Cursor cursor = null;
			// Selects this pair's rows in ascending _id order, so the oldest come first and the
			// list ends with the newest.
			String where = "myId" + " = ?" + 
					   " and " + "targetId" + " = ?";
			String[] whereArgs = {String.valueOf(MyId), String.valueOf(targetId)};
			List<CardMsgItem> cardMsgs = new ArrayList<CardMsgItem>();
			
			try{
				cursor = getContentResolver().query(CardMsgProvider.CONTENT_URI, projection, where, whereArgs, "_id" + " ASC");
				// On an empty cursor, isAfterLast is already true and the loop is skipped. A null
				// cursor throws here, and the catch returns the empty list.
				cursor.moveToFirst(); 
				while (!cursor.isAfterLast()) {
					int msgId = cursor.getInt(cursor.getColumnIndex("msgId"));
					// This local targetId hides the field within the loop only.
					int targetId = cursor.getInt(cursor.getColumnIndex("targetId"));
					int myId = cursor.getInt(cursor.getColumnIndex("myId"));
					int sendId = cursor.getInt(cursor.getColumnIndex("sendId"));
					String sendTime = cursor.getString(cursor.getColumnIndex("sendTime"));
					String content = cursor.getString(cursor.getColumnIndex("content"));
					String extra = cursor.getString(cursor.getColumnIndex("extra"));
					int isRead = cursor.getInt(cursor.getColumnIndex("read"));
					int cardId = cursor.getInt(cursor.getColumnIndex("cardId"));
					String cardContent = cursor.getString(cursor.getColumnIndex("cardContent"));
					
					// Rows with any non-positive id are skipped; for example, a row with targetId
					// 0 is never shown.
					if (targetId>0&&myId>0&&sendId>0) {
						long createTimeStamp = 0;
						try {
							// sendTime is read as text. A value such as "abc" throws, and a value
							// such as "-5" fails the test, so both leave the timestamp at 0.
							if (Long.valueOf(sendTime) > 0)
								createTimeStamp = Long.valueOf(sendTime);
						} catch (Exception ex) {}
						
						CardMsgItem bean = new CardMsgItem();
						bean.setMsgId(msgId);
						bean.setTargetId(targetId);
						bean.setMyId(myId);
						bean.setSendId(sendId);
						bean.setSendTime(createTimeStamp);
						bean.setContent(content);
						bean.setCardContent(cardContent);
						bean.setExtra(extra);
						bean.setIsRead(isRead);
						bean.setCardId(cardId);
						bean.setUnreadCount(0);
						
						cardMsgs.add(bean);
					}
					cursor.moveToNext();
				}
				return cardMsgs;
			}
			catch(Exception ex) {
				ex.printStackTrace();
				return cardMsgs;
			}
			finally {
				// Closing in finally releases the cursor on both the normal and the exception
				// paths.
				if (cursor != null)
				{
					cursor.close();
					cursor = null;
				}
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			// A null result becomes an empty list so the adapter is never given null.
			if (result == null){ 
				messages = new ArrayList<CardMsgItem>();
			}else {
				messages =(List<CardMsgItem>)result;
			}
			// The first load builds the adapter around the list; later loads pass the new list to
			// refresh.
			if(adapterchat==null){
				adapterchat = new ChatAdapter(UserChatActivity.this,messages);
				mListView.setAdapter(adapterchat);
			}else{
				adapterchat.refresh((List<CardMsgItem>)result);
			}
			// Posting waits until the list view has handled the new data before the selection is
			// set.
			mListView.post(new Runnable() {
				@Override
				public void run() {
					mListView.setSelection(mListView.getLastVisiblePosition());// scroll to the last visible item
				}
			});
		}
	}
	
}
