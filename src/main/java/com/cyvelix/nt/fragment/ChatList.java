/*
 * Tab fragment that shows the conversation list and the title-bar actions. onCreateView posts
 * LOAD_CHAT_LIST to the handler, which calls setListData, which starts a GetListDataTask. That
 * task reads the conversations from NtContext in the background, stores them in chatInfoList, and
 * then builds the adapter or refreshes it on the main thread. Title-bar clicks only open screens
 * after UserAuthedShowUtils.showDialog returns true, and tapping row 0 opens notifications and
 * clears the system unread state.
 */
package com.cyvelix.nt.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvelix.nt.DynamicPublish_2;
import com.cyvelix.nt.NotificationList;
import com.cyvelix.nt.QuoteActivity;
import com.cyvelix.nt.R;
import com.cyvelix.nt.SearchActivity;
import com.cyvelix.nt.adapter.ConversationListAdapter;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.ChatInfoItem;
import com.cyvelix.nt.titlebar.ITitleBarCallback;
import com.cyvelix.nt.titlebar.ThemeTitleBar;
import com.cyvelix.nt.util.UserAuthedShowUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChatList extends TabViewItemFragment implements AdapterView.OnItemClickListener, ITitleBarCallback {
    private ListView chatListLVC;
    private View view;
    private static final int LOAD_CHAT_LIST = 1;
    private List<ChatInfoItem> chatInfoList = new ArrayList<>();
    private ConversationListAdapter chatListAdapter;
    
    /**
     * Registers this fragment as the title bar's item callback, so title-bar clicks arrive in
     * onItemClicked.
     */
    public ChatList(){
		this.titleBar = new ThemeTitleBar();
		((ThemeTitleBar)titleBar).setItemCallback(this);
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the fragment instance, and therefore chatListAdapter, across configuration
		// changes. onCreateView still runs again and inflates a new ListView, which is why
		// onPostExecute re-attaches the adapter.
		this.setRetainInstance(true); // 缓存界面
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((ThemeTitleBar)titleBar).setTitle("内淘");
		((ThemeTitleBar) titleBar).setRigthButtonImage(R.drawable.freshnews2);
		((ThemeTitleBar)titleBar).setRightTwoRelClickable(true);
		view = inflater.inflate(R.layout.act_chatlist, container, false);
		chatListLVC = (ListView)view.findViewById(R.id.chatlist_lvc);
		
		chatListLVC.setOnItemClickListener(this);
		// The load is sent as a message rather than called directly, so it runs on a later pass of
		// the handler's loop, after onCreateView has returned the view.
		Message message = new Message();
		message.what = LOAD_CHAT_LIST;
		handler.sendMessage(message);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
        MobclickAgent.onPageStart("ChatList"); // 统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("ChatList");

	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment. Any
	 * message other than LOAD_CHAT_LIST is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_CHAT_LIST:
				setListData();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
    @Override
	public void onItemClicked(int nItemId) {
		
		// When showDialog returns false, no screen is opened for any item.
		boolean isAuthed = UserAuthedShowUtils.showDialog(getActivity());
		
		if(isAuthed){
			
			switch(nItemId)
			{
				case 31:
					Intent intent = new Intent(getActivity(), DynamicPublish_2.class);
					Bundle bundle = new Bundle();
					// Passes the fixed value 2 under the "themeid" key to the publish screen.
					bundle.putInt("themeid", 2);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case 41:
					Intent i = new Intent(getActivity(), QuoteActivity.class);
					startActivity(i);
					break;
				case 51:
	
					Intent search = new Intent(getActivity(), SearchActivity.class);
					startActivity(search);
					break;
			}
		}

	}

    public void setListData(){
        // An AsyncTask can run only once, so each call creates a new one. Calls made close
        // together can overlap, and the last task to finish decides what the list shows.
        GetListDataTask getListDataTask = new GetListDataTask();
        getListDataTask.execute();
    }
    
    
    @Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
    
    @Override
	public void refreshListView(Object params) {
	}

	@Override
	public void RefreshContext() {
		setListData();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Only the first row responds to a tap. Taps on every other position do nothing.
		if(position == 0)
		{
			Intent intent = new Intent(getActivity(), NotificationList.class);
			getActivity().startActivity(intent);
			//清零系统消息
			NtContext.getInstance().markSysConversationReaded();
		}
		
	}
	
	private class GetListDataTask extends AsyncTask {

        @Override
        protected void onPostExecute(Object result) {
        	// On the first run the adapter wraps chatInfoList, the same list the task returned.
        	// Later runs reuse the adapter and pass it the new result through refresh.
        	if(chatListAdapter == null)
        	{
        		chatListAdapter = new ConversationListAdapter(getActivity(),chatInfoList);
        		chatListAdapter.setSysMessageCount(NtContext.getInstance().getSystemUnreadMsg());
        		chatListLVC.setAdapter(chatListAdapter);
        	}
        	else
        	{
        		chatListAdapter.setSysMessageCount(NtContext.getInstance().getSystemUnreadMsg());
        		chatListAdapter.refresh((List<ChatInfoItem>)result);
        		// After a configuration change the retained adapter belongs to the old ListView,
        		// so it is set again on the newly inflated one.
        		if(chatListLVC.getAdapter() != chatListAdapter)
        			chatListLVC.setAdapter(chatListAdapter);
        	}
        }

        @Override
        protected Object doInBackground(Object... params) {
        	// Runs off the main thread and replaces the shared field, which onPostExecute reads
        	// when it builds the first adapter.
        	chatInfoList = NtContext.getInstance().getConversations();
        	return (Object)chatInfoList;
        }

    }
	

}
