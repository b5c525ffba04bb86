package com.cyvelix.nt.widget.multiactiontextview;

import android.text.SpannableStringBuilder;

/**
 * 一个可点击文字片段的描述：在 stringBuilder 的 [startSpan, endSpan) 上，点击时带着
 * 操作类型和相关的用户、对象 id 回调 listener。
 */
public class InputObject {
	private int startSpan;
	private int endSpan;
	private SpannableStringBuilder stringBuilder;
	private MultiActionTextviewClickListener multiActionTextviewClickListener;
	private int operationType;
	private int userId;
	private String userNickName;
	private int objectId;
	private int objectId2;

	public int getStartSpan() {
		return startSpan;
	}

	public void setStartSpan(int startSpan) {
		this.startSpan = startSpan;
	}

	public int getEndSpan() {
		return endSpan;
	}

	public void setEndSpan(int endSpan) {
		this.endSpan = endSpan;
	}

	public SpannableStringBuilder getStringBuilder() {
		return stringBuilder;
	}

	public void setStringBuilder(SpannableStringBuilder stringBuilder) {
		this.stringBuilder = stringBuilder;
	}

	public MultiActionTextviewClickListener getMultiActionTextviewClickListener() {
		return multiActionTextviewClickListener;
	}

	public void setMultiActionTextviewClickListener(MultiActionTextviewClickListener listener) {
		this.multiActionTextviewClickListener = listener;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public int getObjectId() {
		return objectId;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public int getObjectId2() {
		return objectId2;
	}

	public void setObjectId2(int objectId2) {
		this.objectId2 = objectId2;
	}
}
