package com.cyvelix.nt.widget.multiactiontextview;

/**
 * 文字片段被点击时的回调，参数是登记该片段时用的 InputObject。
 */
public interface MultiActionTextviewClickListener {
	void onTextClick(InputObject inputObject);
}
