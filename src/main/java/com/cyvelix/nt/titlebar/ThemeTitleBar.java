package com.cyvelix.nt.titlebar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelix.nt.R;

/**
 * 主页各标签页的标题栏（R.layout.titlebar_theme）：中间标题，右侧发布、询价、搜索三个按钮。
 * 设置可在本视图生成前调用，由 TitleBarItemMgr 保存，onCreateView 时应用。
 */
public class ThemeTitleBar extends Fragment {

	public static final int ResourceId = R.layout.titlebar_theme;

	public static final int CENTER_TXT_ID = 21;
	public static final int RIGHT_ONE_IMAGE_ID = 22;
	/** 发布 */
	public static final int RIGHT_BTN_ONE_ID = 31;
	/** 询价 */
	public static final int RIGHT_BTN_TWO_ID = 41;
	/** 搜索 */
	public static final int RIGHT_BTN_THREE_ID = 51;

	private TitleBarItemMgr itemMgr = new TitleBarItemMgr();
	private View mContainer;

	public void setItemCallback(ITitleBarCallback callBack) {
		itemMgr.setItemCallback(callBack);
	}

	private void InitItems() {
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(CENTER_TXT_ID);
		centerItem.setResouceId(R.id.title_center);
		centerItem.setbClickable(false);
		itemMgr.setItemProperty(centerItem, mContainer);

		TitleBarItemProperty rightOne = new TitleBarItemProperty();
		rightOne.setItemId(RIGHT_BTN_ONE_ID);
		rightOne.setResouceId(R.id.titlebar_right_one);
		itemMgr.setItemProperty(rightOne, mContainer);

		TitleBarItemProperty rightTwo = new TitleBarItemProperty();
		rightTwo.setItemId(RIGHT_BTN_TWO_ID);
		rightTwo.setResouceId(R.id.titlebar_right_two);
		itemMgr.setItemProperty(rightTwo, mContainer);

		TitleBarItemProperty rightThree = new TitleBarItemProperty();
		rightThree.setItemId(RIGHT_BTN_THREE_ID);
		rightThree.setResouceId(R.id.titlebar_right_three);
		itemMgr.setItemProperty(rightThree, mContainer);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContainer = inflater.inflate(R.layout.titlebar_theme, container, false);
		InitItems();
		itemMgr.layout(getActivity(), mContainer);
		return mContainer;
	}

	public void setTitle(String title) {
		TitleBarItemProperty centerItem = new TitleBarItemProperty();
		centerItem.setItemId(CENTER_TXT_ID);
		centerItem.setResouceId(R.id.title_center);
		centerItem.setText(title);
		itemMgr.setItemProperty(centerItem, mContainer);
	}

	/** 发布按钮的图标；图标本身不接收点击，由外层区域响应 */
	public void setRigthButtonImage(int imageId) {
		TitleBarItemProperty image = new TitleBarItemProperty();
		image.setItemId(RIGHT_ONE_IMAGE_ID);
		image.setResouceId(R.id.title_right_button);
		image.setImageResId(imageId);
		image.setbClickable(false);
		image.setVisiable(true);
		itemMgr.setItemProperty(image, mContainer);
	}

	/** 显示询价按钮，type 决定它是否响应点击 */
	public void setRightTwoRelClickable(boolean type) {
		TitleBarItemProperty rightTwo = new TitleBarItemProperty();
		rightTwo.setItemId(RIGHT_BTN_TWO_ID);
		rightTwo.setResouceId(R.id.titlebar_right_two);
		rightTwo.setbClickable(type);
		rightTwo.setVisiable(true);
		itemMgr.setItemProperty(rightTwo, mContainer);
	}
}
