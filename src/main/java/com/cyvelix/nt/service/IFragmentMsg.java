package com.cyvelix.nt.service;

/**短信、收件箱、已发送、草稿、已删除的界面切换不重复加载数据，使用刷新标识
 * 不要轻易修改
 * 短信fragment刷新接口
 */
public interface IFragmentMsg {

	/**
	 * Called when this page is switched to; reload data only if its refresh flag is set.
	 */
	public void onShow();
	
	public void onHide();
}
