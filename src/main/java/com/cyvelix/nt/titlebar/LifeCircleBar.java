/*
 * Fragment title bar for the titlebar_speekfreely layout, with two center text tabs and a right
 * button, described through TitleBarItemProperty records in a TitleBarItemMgr like the other title
 * bars. InitItems starts the right tab at the selected size and the left tab at the unselected
 * size. leftCenterSelect and rightCenterSelect then swap size and color between the tabs. They
 * read the two TextViews straight from itemMgr.items on first use and cache them in mLeftCenter
 * and mRightCenter.
 */
package com.cyvelix.nt.titlebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvelix.nt.R;

public class LifeCircleBar extends Fragment {
	public static final int ResourceId = R.layout.titlebar_speekfreely;
	public static final int LEFT_BTN_ID =  99;
	public static final int LEFT_CENTER_ID = 100;
	
	public static final int RIGHT_CENTER_ID = 101;
	public static final int RIGHT_BTN_ID = 102;
	public static final int  RIGHT_BTN_PAYLOUT_ID = 103;
	
	/**
	 * Applied to whichever center tab is selected; the other tab gets TITLE_UNSELECT_TEXT_SIZE.
	 */
	private static final int TITLE_SELECT_TEXT_SIZE = 20; // 标题栏文字大小(20sp)
	
	private static final int TITLE_UNSELECT_TEXT_SIZE = 16; // 标题栏文字大小(16sp)
	
	private TitleBarItemMgr itemMgr = new TitleBarItemMgr();

	/**
	 * Filled on the first select call and reused afterwards; both stay null while itemMgr.items is
	 * empty.
	 */
	private TextView mLeftCenter = null;
	private TextView mRightCenter = null;
	/**
	 * Fixed labels for the left and right center tabs, set once in InitItems.
	 */
	public static final String leftCenterText="生活动态";
	public static final String RightCenterText="畅所欲言"; 
	private View mContianer;
	private Context mContext;
	
	
	public void setCallback(ITitleBarCallback callBack){
		itemMgr.setItemCallback(callBack);
	}
	
	/**
	 * Initial sizes are 16 for the left tab and 20 for the right, so the right tab starts sized as
	 * selected; no colors are set until a select method runs.
	 */
	public void InitItems(){
		TitleBarItemProperty leftCenter = new TitleBarItemProperty();
		leftCenter.setItemId(LEFT_CENTER_ID);
		leftCenter.setResouceId(R.id.title_center_left);
		leftCenter.setText(leftCenterText);
		leftCenter.setTextSize(TITLE_UNSELECT_TEXT_SIZE);
		itemMgr.setItemProperty(leftCenter, mContianer);
		
		TitleBarItemProperty rightCenter = new TitleBarItemProperty();
		rightCenter.setText(RightCenterText);
		rightCenter.setItemId(RIGHT_CENTER_ID);
		rightCenter.setResouceId(R.id.title_center_right);
		rightCenter.setTextSize(TITLE_SELECT_TEXT_SIZE);
		itemMgr.setItemProperty(rightCenter, mContianer);
		
		TitleBarItemProperty rightBtn = new TitleBarItemProperty();
		rightBtn.setItemId(RIGHT_BTN_ID);
		rightBtn.setResouceId(R.id.title_right_button);
		rightBtn.setImageResId(R.drawable.publish_alls);
		// The image item itself is not clickable, and the RIGHT_BTN_PAYLOUT_ID area registered
		// next gets no click flag here.
		rightBtn.setbClickable(false);
		itemMgr.setItemProperty(rightBtn, mContianer);
		
		TitleBarItemProperty rightBtnLayout = new TitleBarItemProperty();
		rightBtnLayout.setItemId(RIGHT_BTN_PAYLOUT_ID);
		rightBtnLayout.setResouceId(R.id.title_right);
		itemMgr.setItemProperty(rightBtnLayout, mContianer);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContianer = inflater.inflate(R.layout.titlebar_speekfreely, container, false);
		
		// Same order as the other title bars: inflate, register items, then layout.
		InitItems();
		itemMgr.layout(mContext, mContianer);
		return mContianer;
	}
	
	/**
	 * The mContext parameter shadows the field, so the colors come from the context passed in.
	 */
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	public void leftCenterSelect(Context mContext){
		if(mLeftCenter == null || mRightCenter ==null){
			
			// Before any item is registered, the call does nothing and the fields stay null, so a
			// later call tries the lookup again.
			if(itemMgr.items.size() == 0)return;
			
			mLeftCenter =(TextView)itemMgr.items.get(LEFT_CENTER_ID);
			mRightCenter = (TextView)itemMgr.items.get(RIGHT_CENTER_ID);
		}
		
		// Selected style is white at 20 and unselected style is gray_light_textintro at 16;
		// rightCenterSelect applies the mirror image. The one-argument Resources.getColor is
		// deprecated, hence the warning suppression.
		mLeftCenter.setTextColor(mContext.getResources().getColor(R.color.white));
		mLeftCenter.setTextSize(TITLE_SELECT_TEXT_SIZE);
		mRightCenter.setTextColor(mContext
				.getResources().getColor(R.color.gray_light_textintro));
		mRightCenter.setTextSize(TITLE_UNSELECT_TEXT_SIZE);
	}
	
	
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	public void rightCenterSelect(Context mContext){
		
		if(mLeftCenter == null || mRightCenter ==null){
			// Same empty-map guard and caching as leftCenterSelect.
			if(itemMgr.items.size() == 0)return;
			
			mLeftCenter =(TextView)itemMgr.items.get(LEFT_CENTER_ID);
			mRightCenter = (TextView)itemMgr.items.get(RIGHT_CENTER_ID);
		}
		mRightCenter.setTextSize(TITLE_SELECT_TEXT_SIZE);
		mRightCenter.setTextColor(mContext
				.getResources().getColor(R.color.white));
		mLeftCenter.setTextSize(TITLE_UNSELECT_TEXT_SIZE);
		mLeftCenter.setTextColor( mContext.getResources().getColor(R.color.gray_light_textintro));
	}
	
	/**
	 * Lookup by logical ID, for example RIGHT_BTN_ID.
	 */
	public View getItemViewById(int itemid){
		return itemMgr.getItem(itemid);
	}
}
