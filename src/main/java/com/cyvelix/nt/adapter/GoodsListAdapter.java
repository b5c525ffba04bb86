/*
 * Binds a list of Goods to rows of a product list. Each row shows a cover image, title, lowest
 * price, like count, and the poster's avatar, nickname, badge and company line. getView reuses a
 * recycled row through a ViewHolder kept in its tag, fills it from the item at that position, and
 * attaches new click listeners that capture that item. Tapping the cover, title or price opens
 * LifeCircleChildPager, and tapping the avatar or nickname opens UserInformation. Tapping the like
 * area updates the item in place, refreshes the list, then posts the like to the server without
 * reading the reply.
 */
package com.cyvelix.nt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.nt.LifeCircleChildPager;
import com.cyvelix.nt.R;
import com.cyvelix.nt.UserInformation;
import com.cyvelix.nt.common.NtContext;
import com.cyvelix.nt.entity.Goods;
import com.cyvelix.nt.util.AsyncImageTask;
import com.cyvelix.nt.util.CWebService;
import com.cyvelix.nt.util.T;
import com.cyvelix.nt.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.cyvelix.nt.finals.ServerFinals;

public class GoodsListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Goods> mGoodsList;
	
	private int myId;
	private String myNick;
	private String myPortrait;
	
	private AsyncImageTask mImgTask;
	
	/**
	 * The current user's id, nickname and portrait are read once here from NtContext, so
	 * getUserInfo() must already be set when the adapter is built, and later changes to that user
	 * are not picked up.
	 */
	public GoodsListAdapter(Context context, List<Goods> goodsList) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mGoodsList = goodsList;
		this.myId = NtContext.getInstance().getUserInfo().getUserId();
		this.myNick = NtContext.getInstance().getUserInfo().getNickName();
		this.myPortrait = NtContext.getInstance().getUserInfo().getPortrait();
		mImgTask = new AsyncImageTask();
	}
	
	@Override
	public int getCount() {
		// mGoodsList is held by reference as passed in, so the caller's later changes to it show
		// up after notifyDataSetChanged().
		return mGoodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mGoodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; its ViewHolder is stored in
		// the tag so later reuses skip the findViewById lookups.
		if(convertView == null){
			//加载页面
			convertView = mInflater.inflate(R.layout.item_goodslist, null);
			
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Goods item;
		// A position outside the list returns the row as it is, unbound, instead of throwing.
		try {
			item = mGoodsList.get(position);
		} catch (Exception e) {
			return convertView;
		}
		
		holder.headerImage.setTag(item.getHeader());
		// The placeholder is set first because rows are recycled, so the previous item's picture
		// is not left showing until Tool.imageLoader supplies this item's picture.
		holder.headerImage.setImageResource(R.drawable.defaultheader);
		if (holder.headerImage.getTag()!=null && holder.headerImage.getTag().equals(item.getHeader())) {
			Tool.imageLoader(mContext, holder.headerImage , item.getHeader() ,null);
		}
		
		holder.goodsNameText.setText(item.getTitle());
		// The lowest price is appended after the yuan sign as is, so a value of 99 shows as "￥99".
		holder.priceText.setText("￥" + String.valueOf( item.getLowestPrice() ));
		
		holder.headerImage.setClickable(true);
		// Each bind creates fresh listeners holding this position's item, so a recycled row's taps
		// reach the goods it now shows rather than the one it showed before.
		holder.headerImage.setOnClickListener(new GoodsLis(item));
		holder.goodsNameText.setClickable(true);
		holder.goodsNameText.setOnClickListener(new GoodsLis(item));
		holder.priceText.setClickable(true);
		holder.priceText.setOnClickListener(new GoodsLis(item));
		
		holder.zanText.setText(String.valueOf( item.getZanCount() ));
		holder.zanLine.setOnClickListener(new ZanLis(item));
		
		// The trailing space leaves a gap between the name and the badge drawable placed on its
		// right.
		holder.nickText.setText(item.getNickName()+" "); //space
		if (item.getAuthed()==1){
	        // setCompoundDrawables draws only a drawable whose bounds are set, so the badge gets
	        // bounds equal to its minimum size; the else branch clears it so a recycled row does
	        // not keep a previous poster's badge.
	        Drawable draw = mContext.getResources().getDrawable(R.drawable.vip);
	        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());	        
	        holder.nickText.setCompoundDrawables(null, null, draw, null);
		}else{
			holder.nickText.setCompoundDrawables(null, null, null, null);
		}
		
		// An empty position falls back to the company name plus "员工", so company "X" with no
		// position shows "X员工"; otherwise company and position are joined with no separator.
		if (TextUtils.isEmpty(item.getPosition())) {
			holder.companyText.setText(item.getCompanyName()+"员工");
		}else{
			holder.companyText.setText(item.getCompanyName()+item.getPosition());
		}
		
		holder.userHeadImage.setImageResource(R.drawable.defaultheader);
		Tool.imageLoader(mContext, holder.userHeadImage , item.getPortrait() ,null);
		holder.userHeadImage.setClickable(true);
		holder.nickText.setClickable(true);
		holder.userHeadImage.setOnClickListener(new NickLis(item));
		holder.nickText.setOnClickListener(new NickLis(item));
		
		return convertView;
	}
	
	/**
	 * Holds the eight child views of one row, looked up once when the row is inflated and reused
	 * on every later bind.
	 */
	private static class ViewHolder{
		
		public ImageView headerImage;
		public TextView goodsNameText;
		public TextView priceText;
		public LinearLayout zanLine;
		public TextView zanText;
		public ImageView userHeadImage;
		public TextView nickText;
		public TextView companyText;
		
		ViewHolder(View view) {
			headerImage = (ImageView) view.findViewById(R.id.header_image);
			goodsNameText = (TextView) view.findViewById(R.id.goodsname_text);
			priceText = (TextView) view.findViewById(R.id.lowestprice_text);
			zanLine = (LinearLayout) view.findViewById(R.id.zan_line);
			zanText = (TextView) view.findViewById(R.id.zan_text);
			userHeadImage = (ImageView) view.findViewById(R.id.userhead_image);
			nickText = (TextView) view.findViewById(R.id.nick_text);
			companyText = (TextView) view.findViewById(R.id.company_text);
	    }		
	}
	
	private class GoodsLis implements View.OnClickListener{

		private Goods mItem;
		GoodsLis(Goods item){
			mItem = item;
		}
		
		@Override
		public void onClick(View v) {
			// Only a positive goods id starts LifeCircleChildPager, passing the id and title as
			// the "goodsId" and "goodsName" extras.
			if (mItem!=null && mItem.getGoodsId()>0){ 				
				Intent intent = new Intent(mContext ,
						LifeCircleChildPager.class);
				Bundle bundle = new Bundle();
				bundle.putInt("goodsId", mItem.getGoodsId());		
				bundle.putString("goodsName", mItem.getTitle());
				intent.putExtras(bundle);					
				mContext.startActivity(intent);
			} 			
		}
	}
	
	private class ZanLis implements View.OnClickListener{

		private Goods mItem;
		ZanLis(Goods item){
			mItem = item;
		}
		
		@Override
		public void onClick(View v) {
			/**
			 * 实现UI线程赞功能，不判断返回值
			 */
			if (mItem.getIsZan()==1){
				// An item already marked as liked only gets a toast; nothing is changed or sent.
				T.showLong(mContext, "你已经点过了");
      		} else {
      			
      			// Otherwise the item is changed first: the flag is set to 1 and the count is
      			// raised by one, so 7 becomes 8. notifyDataSetChanged() then redraws the row with
      			// the new count before the request is sent.
      			mItem.setIsZan(1);
      			mItem.setZanCount(Integer.valueOf(mItem.getZanCount())+1);
      			T.showLong(mContext, "喜欢 +1");
      			notifyDataSetChanged();  		
      			
      			/**
      			 * 赞功能，不判断返回值
      			 */
      			int mZanType = 5; //点赞好物:5
      			// The request sends typ 5, styp 1 and the goods id as oid through
      			// CWebService.reqSessionHandler. The callback is empty, so whatever the server
      			// answers, the local count and flag stay raised.
      			List<NameValuePair> params = new ArrayList<NameValuePair>();
	    		params.add(new BasicNameValuePair("typ", String.valueOf(mZanType))); //点赞类型
	    		params.add(new BasicNameValuePair("styp", "1")); //点赞子类型：赞(1)
	    		params.add(new BasicNameValuePair("oid", String.valueOf(mItem.getGoodsId())));
	    		
	        	CWebService.reqSessionHandler(mContext, 
	        			ServerFinals.WS_UPDATEZAN, 
	        			params, 
	        			new CWebService.WebHandlerCallBack(){
	        		
	        				@Override
	        				public void callBack(String result) {
	        				
	        				}
	        			});
      		} 					
		}
	}
	
	private class NickLis implements View.OnClickListener{

		private Goods mItem;
		NickLis(Goods item){
			mItem = item;
		}
		
		@Override
		public void onClick(View v) {	
			// Only a positive poster id opens UserInformation, passed as the "userId" extra.
			if (mItem!=null && mItem.getUserId()>0){
				Intent intent = new Intent(mContext ,
						UserInformation.class);
				Bundle bundle = new Bundle();
				bundle.putInt("userId", mItem.getUserId());
				intent.putExtras(bundle);					
				mContext.startActivity(intent);
			}
		}
	}
	
}
