/*
 * Fragment title bar built from the titlebar_common layout; its parts are described as
 * TitleBarItemProperty records and handed to a TitleBarItemMgr under the integer IDs declared
 * here. onCreateView inflates the layout, registers the center text and the left and right layout
 * areas, then calls itemMgr.layout with mContext and the inflated view, so mContext should be set
 * through init or setConext first. Each public setter builds a fresh property and passes
 * mContainer, which stays null until onCreateView has run.
 */
package com.cyvelix.nt.titlebar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelix.nt.R;

import java.util.Map;

public class CommonTitleBar extends Fragment {
	
	/**
	 * Matches the layout that onCreateView inflates.
	 */
	public static final int ResourceId = R.layout.titlebar_common;
	
	/**
	 * Logical item IDs used as itemMgr keys and by getItemView and setItemVisible; they are not
	 * R.id values, which each property carries separately through setResouceId.
	 */
	public static final int LEFT_BTN_ID = 50;
	public static final int LEFT_CENTER_ID = 51;
	public static final int RIGHT_BTN_ID = 52;
	
	public static final int  RIGHT_BTN_PAYLOUT_ID = 53;
	public static final int LEFT_BTN_PAYLOUT_ID = 54;
			
	/**
	 * Used by InitItems, the setters and the lookups, and every callback setter forwards into it.
	 */
	private TitleBarItemMgr itemMgr = new TitleBarItemMgr();
	public void setItemCallback(ITitleBarCallback callBack){
		itemMgr.setItemCallback(callBack);
	}
	
	/**
	 * Sets mContext before calling setTitle; if this runs before onCreateView, setTitle's property
	 * is passed with a null mContainer.
	 */
	public void init(Context context, String title, ITitleBarCallback callBack)
	{
		mContext = context;
		setTitle(title);
		itemMgr.setItemCallback(callBack);
		
	}
	
	private View mContainer;
	private Context mContext;
	private Map<Integer, Boolean> itemVisable;
	
	public void setConext(Context context){
		mContext = context;
	}
	
	
	/**
	 * Registers three base items. Only the left layout area is flagged clickable here;
	 * setRightRelClickable can later change the right area's flag.
	 */
	private void InitItems(){
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(LEFT_CENTER_ID);
		centerItem.setResouceId(R.id.title_center);		
		itemMgr.setItemProperty(centerItem, mContainer);
		
		TitleBarItemProperty rightBtnPaylout = new TitleBarItemProperty();
		rightBtnPaylout.setItemId(RIGHT_BTN_PAYLOUT_ID);
		rightBtnPaylout.setResouceId(R.id.title_right);		
		itemMgr.setItemProperty(rightBtnPaylout, mContainer);
		
		TitleBarItemProperty leftBtnPaylout = new TitleBarItemProperty();
		leftBtnPaylout.setItemId(LEFT_BTN_PAYLOUT_ID);
		leftBtnPaylout.setResouceId(R.id.title_left);
		leftBtnPaylout.setbClickable(true);
		itemMgr.setItemProperty(leftBtnPaylout, mContainer);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载需要此标题bar的显示的视图的第一步。也就是标题的样式。。
		mContainer = inflater.inflate(R.layout.titlebar_common, container, false);
		
		// InitItems must follow the inflate so the properties get a non-null mContainer, and
		// layout is called only after all three have been registered.
		InitItems();
		itemMgr.layout(mContext, mContainer);

		return mContainer;
	}
	
	public void setTitle(String title)
	{
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(LEFT_CENTER_ID);
		centerItem.setResouceId(R.id.title_center);	
		centerItem.setText(title);
		itemMgr.setItemProperty(centerItem, mContainer);
	}
	
	/**
	 * Targets the separate RIGHT_BTN_ID item on title_right_button and marks it visible and not
	 * clickable, unlike the RIGHT_BTN_PAYLOUT_ID area that setRightRelClickable controls.
	 */
	public void setRigthButtonImage(int imageId)
	{
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(RIGHT_BTN_ID);
		centerItem.setResouceId(R.id.title_right_button);	
		centerItem.setImageResId(imageId);
		centerItem.setbClickable(false);
		centerItem.setVisiable(true);
		itemMgr.setItemProperty(centerItem, mContainer);
		
	}
	
	/**
	 * Re-registers the right layout area with the given click flag and forces it visible.
	 */
	public void setRightRelClickable(boolean type)
	{
		TitleBarItemProperty rightBtnPaylout = new TitleBarItemProperty();
		rightBtnPaylout.setItemId(RIGHT_BTN_PAYLOUT_ID);
		rightBtnPaylout.setResouceId(R.id.title_right);
		rightBtnPaylout.setbClickable(type);
		rightBtnPaylout.setVisiable(true);
		itemMgr.setItemProperty(rightBtnPaylout, mContainer);
		
		
	}
	
	/**
	 * Left-side counterpart of setRigthButtonImage, using LEFT_BTN_ID and title_left_button.
	 */
	public void setLeftButtonImage(int imageId)
	{
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(LEFT_BTN_ID);
		centerItem.setResouceId(R.id.title_left_button);	
		centerItem.setImageResId(imageId);
		centerItem.setbClickable(false);
		centerItem.setVisiable(true);
		itemMgr.setItemProperty(centerItem, mContainer);
	}
	
	/**
	 * Adds this fragment to container resId in its own committed transaction.
	 */
	public void Show(FragmentManager fragementMgr, int resId)
	{
		fragementMgr.beginTransaction().add(resId, this).commit();
	}
	
	/**
	 * Takes a logical ID such as RIGHT_BTN_ID, not an R.id value.
	 */
	public View getItemView(int itemId){
		return itemMgr.getItem(itemId);
	}
	
	
	/**
	 * show is a View visibility constant such as View.GONE; IDs with no view in itemMgr are
	 * ignored.
	 */
	public void setItemVisible(int itemId, int show){
		View itemView = itemMgr.getItem(itemId);
		if(itemView != null){
			itemView.setVisibility(show);
		}
	}
}
