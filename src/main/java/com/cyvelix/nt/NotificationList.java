/*
 * Lists the current user's notifications from NotificationProvider, highest _id first, marks them
 * read, and opens a matching screen when one is tapped. onCreate loads the rows and then marks
 * them read. While the activity is resumed, a ContentObserver schedules a reload about 100 ms
 * after each provider change. Every reload refills the same notificationList instance the adapter
 * was built with, so after the first load the adapter only needs notifyDataSetChanged.
 */
package com.cyvelix.nt;

import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvelix.nt.adapter.NotificationListAdapter;
import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.db.NotificationProvider;
import com.cyvelix.nt.entity.Notification;
import com.cyvelix.nt.protocol.NotificationContent;
import com.cyvelix.nt.titlebar.CommonTitleBar;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.util.Tool;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NotificationList extends FragmentActivity implements ITitleBarCallback{
	/**
	 * Columns queried by LoadMoreChats; addChatToList looks each one up by name, so the order here
	 * does not matter to it.
	 */
	private static final String[] PROJECTION_FROM = new String[] {
    	"_id", 
    	"type",
    	"createtime", 
    	"data",
    	"read",
    	"status", 
	};
	private CommonTitleBar titleBar;
	private ListView notificationlistLv;
	private int myId;
	private NotificationListAdapter adapter;
	private List<Notification> notificationList;
	private ContentObserver mNotificationObserver = new NotificationObserver();
	
	/**
	 * Handler on which the delayed reloads are posted.
	 */
	private Handler notificationHandler = new Handler();
	
	private AdapterView.OnItemClickListener itemClis = new AdapterView.OnItemClickListener()
	{
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
        {
        	// position indexes notificationList directly, which is the same list the adapter
        	// displays.
        	Notification pNotification = notificationList.get(position);
        	if(pNotification == null)
        	{
        		return;
        	}
        	// Each null check returns without navigating, so every branch below can rely on a
        	// non-null content and object user.
        	NotificationContent notificationContent = (NotificationContent)pNotification.getData();
        	
        	if(notificationContent == null)
        	{
        		return;
        	}
        	NotificationContent.NotificationItemObjUser objUser = notificationContent.getObjuser();
        	if(objUser == null)
        	{
        		return;
        	}
        	// Defaults used when no object user is present: reply user 0 and an empty nick.
        	int nObjUserId = 0;
        	String sContentNick ="";
        	if(notificationContent.getObjuser() != null)
        	{
        		nObjUserId = notificationContent.getObjuser().getUserid();
        		sContentNick = notificationContent.getObjuser().getNick();
        	}
        	// Routing by content type. Types 1, 2 and 5 need an object id above 0 and pass the
        	// object user as the reply target. For example, type 2 with object id 57 and object
        	// user 12 opens DynamicDetails with dynamicId 57 and replyUserId 12. Types with a
        	// failing id check, or types not listed, do nothing.
        	if((notificationContent.getType() == 1 || 
        			notificationContent.getType() == 2 || 
        			notificationContent.getType() == 5) && notificationContent.getObjectid() > 0)
        	{
        		Intent mIntent = new Intent(NotificationList.this, DynamicDetails.class);
            	Bundle mBundle = new Bundle();
            	mBundle.putInt("dynamicId", notificationContent.getObjectid()); 
            	mBundle.putInt("replyUserId", nObjUserId); 
            	mBundle.putString("replyNickName", sContentNick); 
            	mIntent.putExtras(mBundle);
            	startActivity(mIntent);
        	}else if(notificationContent.getType() == 3 && nObjUserId > 0)
        	{
        		Intent intent = new Intent(NotificationList.this, UserInformation.class);
    	        Bundle bundle = new Bundle();
    	        bundle.putInt("userId", notificationContent.getObjuser().getUserid());
    	        intent.putExtras(bundle);   
    	        startActivity(intent);
        	}else if(notificationContent.getType() == 4 && notificationContent.getObjectid() > 0)
        	{
        		Intent intent = new Intent(NotificationList.this, UserOrder.class);
    	        Bundle bundle = new Bundle();
    	        bundle.putInt("orderType", 2);
    	        intent.putExtras(bundle);   
    	        startActivity(intent);
        	}else if(notificationContent.getType() == 6 && notificationContent.getObjuser().getUserid() > 0)
        	{
        		Intent intent = new Intent(NotificationList.this, HelpCertification.class);
    	        Bundle bundle = new Bundle();
    	        bundle.putInt("userId", notificationContent.getObjuser().getUserid());
    	        intent.putExtras(bundle);   
    	        startActivity(intent);
        	}else if(notificationContent.getType() == 7 && notificationContent.getObjuser().getUserid() > 0)
        	{
        		Intent intent = new Intent(NotificationList.this, UserInformation.class);
    	        Bundle bundle = new Bundle();
    	        bundle.putInt("userId", notificationContent.getObjuser().getUserid());
    	        intent.putExtras(bundle);   
    	        startActivity(intent);
        	}else if(notificationContent.getType() == 8 && notificationContent.getObjectid() > 0)
        	{
        		Intent intent = new Intent(NotificationList.this, LifeCircleChildPager.class);
    	        Bundle bundle = new Bundle();
    	        bundle.putInt("goodsId", notificationContent.getObjectid());  
    	        bundle.putInt("sourcefrom", 2);
    	        intent.putExtras(bundle);   
    	        startActivity(intent);
        	}else if((notificationContent.getType() == 9 || 
        			notificationContent.getType() == 10|| 
        			notificationContent.getType() == 11) && notificationContent.getObjectid() > 0)
        	{
        		Intent mIntent = new Intent(NotificationList.this, DynamicDetails.class);
            	Bundle mBundle = new Bundle();
            	mBundle.putInt("dynamicId", notificationContent.getObjectid()); 
            	mBundle.putInt("replyUserId", 0); 
            	mBundle.putString("replyNickName", ""); 
            	mIntent.putExtras(mBundle);
            	startActivity(mIntent);
        	}
        }
	};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with AppManager.
		AppManager.getInstance().addActivity(this);
		// No system title is used; the CommonTitleBar fragment is added into title_line and
		// reports taps through onItemClicked.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_notificationlist);
		
		titleBar = new CommonTitleBar();
		titleBar.setTitle("通知提醒");
		titleBar.setLeftButtonImage(R.drawable.back);		
		titleBar.setItemCallback(this);
        getSupportFragmentManager().beginTransaction().add(R.id.title_line, titleBar).commit();
        
        notificationlistLv = (ListView)findViewById(R.id.notificationlist_lv);
        this.myId = NtContext.getInstance().getUserInfo().getUserId();
        
        // Loading runs before marking read, so the read values captured in the list reflect the
        // state before this visit.
        LoadMoreChats();//加载通知列表
        updateNotificationStatus();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Register for Database changes
		this.getContentResolver().registerContentObserver(
				NotificationProvider.CONTENT_URI, true,
				mNotificationObserver);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		this.getContentResolver().unregisterContentObserver(
				mNotificationObserver);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onItemClicked(int nItemId) {
		// Item id 54 closes the screen; every other id is ignored.
		switch(nItemId)
		{
		case 54:
			finish();
			break;
			default:
				break;
		}	
	}
	
	/**
	 * Reload entry point used by the observer's posted task.
	 */
	public void monitorRoster(){
		LoadMoreChats(); 
	}
	private class NotificationObserver extends ContentObserver {

		public NotificationObserver() {
			super(notificationHandler);
		}

		/**
		 * Each change posts its own reload, so several quick changes cause several reloads about
		 * 100 ms apart from their triggers.
		 */
		public void onChange(boolean selfChange) {
			// Whenever the notifications change, reload the list.
			notificationHandler.postDelayed(new Runnable() {
				public void run() {
					monitorRoster();
				}
			}, 100);
		}
	}
	//从数据库中读取通知记录
	private void LoadMoreChats(){
		// Selects this user's rows with type below 50, concatenating the int myId into the clause.
		// updateNotificationStatus uses the identical condition.
		String lsDb_SelectionWhereByMyId = "myid = " + myId + " and type < 50 "; 
		String lsDb_OrderBy = "_id DESC";
		Cursor lCursor = null;
		try
		{
			lCursor = this.getContentResolver().query(
			NotificationProvider.CONTENT_URI, 
			PROJECTION_FROM, 
			lsDb_SelectionWhereByMyId,
			null,
			lsDb_OrderBy);

			addChatToList(lCursor);
			// The first load creates the adapter and the click listener; later loads only notify
			// the adapter.
			if  (adapter==null)
			{	
				adapter = new NotificationListAdapter(this, notificationlistLv, notificationList);
				notificationlistLv.setAdapter(adapter);
				notificationlistLv.setOnItemClickListener(itemClis);
			}else
			{
				adapter.notifyDataSetChanged();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally
		{
			if(lCursor != null)
			{
				lCursor.close();
			}
		}
	}
	
	//读取消息置为已读状态
	private void updateNotificationStatus(){
		// Sets read to 1 on exactly the rows that LoadMoreChats selects.
		String lsDb_SelectionWhereByMyId = "myid = " + myId + " and type < 50 "; 
		ContentValues values = new ContentValues();
		values.put("read", 1);
		try {
			this.getContentResolver().update(NotificationProvider.CONTENT_URI, values,lsDb_SelectionWhereByMyId, null);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addChatToList(Cursor cursor) {
		// A null adapter marks the first load, which needs a new list. Later loads clear the
		// existing list so the adapter keeps its reference.
		if (adapter==null)
		{
			notificationList = new ArrayList<Notification>();
		}else
		{
			notificationList.clear();
		}
		
		// On an empty cursor, isAfterLast is true at once, so the loop is skipped and the list
		// stays empty.
		cursor.moveToFirst();
		int id;
		int type;
		long createtimestamp;
		String createtime;
		int read;
		String data;
		for (; !cursor.isAfterLast(); cursor.moveToNext()) {
			id = cursor.getInt(cursor
					.getColumnIndex("_id"));
			type =  cursor.getInt(cursor
					.getColumnIndex("type"));
			createtime = cursor.getString(cursor
					.getColumnIndex("createtime"));
			read = cursor.getInt(cursor
					.getColumnIndex("read"));
			data = cursor.getString(cursor
					.getColumnIndex("data"));
			// A numeric createtime above 0 is used as is. A value of 0 or below leaves 0. A
			// non-numeric string goes to Tool.getTimestamp, and if that throws a ParseException
			// the timestamp stays 0.
			createtimestamp = 0;
			try
			{
				if(Long.valueOf(createtime) > 0)
				{
					createtimestamp = Long.valueOf(createtime);
				}
			}catch(Exception e)
			{
				try
				{
					createtimestamp = Tool.getTimestamp(createtime);
				}catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
			

			Notification bean = new Notification();
			bean.setId(id);
			bean.setType(type);
			bean.setCreatetime(createtimestamp);
			// The read column is stored as the bean's delivery status.
			bean.setDeliveryStatus(read);
			bean.setData(data);
			
			notificationList.add(bean);
		}
	}
}
