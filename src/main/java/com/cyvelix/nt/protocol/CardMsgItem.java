/*
 * Serializable holder for one card message, made of plain fields with matching getters and setters
 * and no logic, so every value comes back exactly as it was set. Most fields are boxed and stay
 * null until set, while unreadCount is a primitive int that defaults to 0.
 */
package com.cyvelix.nt.protocol;

import java.io.Serializable;

public class CardMsgItem implements Serializable {

    private Integer msgId;//私聊消息id
    private Integer sendId;//发消息人的用户id
    private Long sendTime;//发消息的时间
    /**
     * This is a boxed Integer, so callers must handle null before comparing it to a number.
     */
    private Integer isRead;//是否已读
    private Integer cardId;//名片夹id
    private String extra;//额外信息字段
    /**
     * Returned raw; no getter in this class runs its value through Tool.decode.
     */
    private String content;
    private Integer myId;//我的用户id
    private Integer targetId; //对方的用户id
    /**
     * Primitive, so an item that never had it set reports 0 rather than null.
     */
    private int unreadCount;
    /**
     * Kept separate from content, and likewise stored and returned unchanged.
     */
    private String cardContent;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public Integer getTargetId() {
        return targetId;
    }

    public void setTargetId(Integer targetId) {
        this.targetId = targetId;
    }

    public Integer getMyId() {
        return myId;
    }
    
    public String getContent(){
    	return content;
    }
    
    public void setContent(String content){
    	this.content = content;
    }

    public void setMyId(Integer myId) {
        this.myId = myId;
    }

    public Integer getSendId() {
        return sendId;
    }

    public void setSendId(Integer sendId) {
        this.sendId = sendId;
    }


    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

	public String getCardContent() {
		return cardContent;
	}

	public void setCardContent(String cardContent) {
		this.cardContent = cardContent;
	}
}
