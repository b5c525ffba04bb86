/*
 * Fragment title bar for the titlebar_for_freshnews layout that follows the same
 * TitleBarItemProperty and TitleBarItemMgr scheme as CommonTitleBar, with its own IDs.
 * onCreateView inflates the layout, registers the title text and two right buttons, then lays them
 * out with mContext. SetTitle re-registers the text item. The two image setters add separate,
 * non-clickable image items (202 and 204) that InitItems does not create.
 */
package com.cyvelix.nt.titlebar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelix.nt.R;

public class FreshNewsTitleBar extends Fragment{
public static final int ResourceId = R.layout.titlebar_for_freshnews;
	
	/**
	 * Logical item keys for itemMgr and getItemViewById; 200 to 204 do not overlap
	 * CommonTitleBar's 50 to 54 or LifeCircleBar's 99 to 103.
	 */
	public static final int LEFT_TXT_ID = 200;
	public static final int RIGHT_BTN_ONE_ID = 201;
	public static final int RIGHT_ONE_IMAGE_ID = 202;
	public static final int RIGHT_BTN_TWO_ID = 203;
	public static final int RIGHT_TWO_IMAGE_ID = 204;
	
	private TitleBarItemMgr itemMgr = new TitleBarItemMgr();
	public void setItemCallback(ITitleBarCallback callBack){
		itemMgr.setItemCallback(callBack);
	}
	
	private View mContainer;
	private Context mContext;
	
	/**
	 * Public, but a call made before onCreateView passes a null mContainer; the two right buttons
	 * get no text, image or click flag here.
	 */
	public void InitItems(){
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(LEFT_TXT_ID);
		centerItem.setResouceId(R.id.titlebar_text);		
		itemMgr.setItemProperty(centerItem, mContainer);
		
		TitleBarItemProperty leftRightBtn1 = new TitleBarItemProperty();
		leftRightBtn1.setItemId(RIGHT_BTN_ONE_ID);
		leftRightBtn1.setResouceId(R.id.titlebar_right_one);
		itemMgr.setItemProperty(leftRightBtn1, mContainer);
		
		TitleBarItemProperty leftRightBtn2 = new TitleBarItemProperty();
		leftRightBtn2.setItemId(RIGHT_BTN_TWO_ID);
		leftRightBtn2.setResouceId(R.id.titlebar_right_two);
		itemMgr.setItemProperty(leftRightBtn2,mContainer);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载需要此标题bar的显示的视图的第一步。也就是标题的样式。。
		mContainer = inflater.inflate(R.layout.titlebar_for_freshnews, container, false);
		
		// Registration must follow the inflate and precede layout, as in CommonTitleBar.
		InitItems();
		itemMgr.layout(mContext, mContainer);

		return mContainer;
	}
		
	/**
	 * Re-registers LEFT_TXT_ID with the given text; before onCreateView the container passed is
	 * null.
	 */
	public void SetTitle(String title)
	{
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(LEFT_TXT_ID);
		centerItem.setResouceId(R.id.titlebar_text);	
		centerItem.setText(title);
		itemMgr.setItemProperty(centerItem, mContainer);
	}
	
	
	/**
	 * Creates RIGHT_ONE_IMAGE_ID on titlebar_right_image_one as a non-clickable image; unlike
	 * CommonTitleBar's image setters, it does not set visibility.
	 */
	public void SetRigthOneImage(int imageId)
	{
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(RIGHT_ONE_IMAGE_ID);
		centerItem.setResouceId(R.id.titlebar_right_image_one);	
		centerItem.setImageResId(imageId);
		centerItem.setbClickable(false);
		itemMgr.setItemProperty(centerItem, mContainer);
		
	}
	
	
	/**
	 * Same as SetRigthOneImage, for the second right slot, RIGHT_TWO_IMAGE_ID.
	 */
	public void SetRigthTwoImage(int imageId)
	{
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(RIGHT_TWO_IMAGE_ID);
		centerItem.setResouceId(R.id.titlebar_right_image_two);	
		centerItem.setImageResId(imageId);
		centerItem.setbClickable(false);
		itemMgr.setItemProperty(centerItem, mContainer);
		
	}
	
	/**
	 * Looks up by logical ID, for example RIGHT_BTN_ONE_ID, not by R.id.
	 */
	public View getItemViewById(int itemId){
		return itemMgr.getItem(itemId);
	}

}
