/*
 * Public-field chat list row with sender, target, unread count and status, with no accessors or
 * checks.
 */
package com.cyvelix.nt.entity;

public class ChatInfoItem{
	public String message;
	public long date;
	public String dateShow;
	public int direction;
	public int type;
	public String extra;
	public int id;
	public String senderId;
	public String senderNickName;
	public String senderImgUrl;
	/** 未读消息数目 */
	public int unreadCount;
	public int status;
	public String senderTitle;
	public String targetId;
	
	
	/**
	 * Kind codes 1 to 3 are declared here, but nothing forces type to hold one of them.
	 */
	public static final int TEXT_MSG = 0x1;
	public static final int IMAGE_MSG = 0x2;
	public static final int VOICE_MSG = 0x3;
}
