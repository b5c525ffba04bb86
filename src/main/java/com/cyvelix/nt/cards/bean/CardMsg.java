/*
 * Holds one card message as a plain mutable record. The constructor sets all thirteen fields at
 * once, and each getter and setter passes its value through unchanged. Unlike Card, no value is
 * decoded and no portrait gets a host prefix.
 */
package com.cyvelix.nt.cards.bean;

public class CardMsg {

	/**
	 * The ids are boxed Integers and may be null, so unboxing one into an int throws.
	 */
	private Integer msgid;
	private Integer cardid;
	private Integer targetid;
	private Integer userid;
	private Integer myid;
	private Integer senderid;
	/**
	 * The send time stays a String and is never parsed here.
	 */
	private String sendtime;
	private String content;
	/**
	 * count is boxed as well, so a missing count comes back as null rather than 0.
	 */
	private Integer count;
	/**
	 * Both portrait values come back raw, with no decoding and no host prefix.
	 */
	private String portrait;
	private String tportrait;
	private String company;
	private String cardcontent;
	
	/**
	 * The parameters follow the field order; many neighbours share a type, so swapping two Integer
	 * or String arguments still compiles but stores the values in the wrong fields.
	 */
	public CardMsg(Integer msgid, Integer cardid, Integer targetid,
			Integer userid, Integer myid, Integer senderid, String sendtime,
			String content, Integer count, String portrait, String tportrait,
			String company, String cardcontent) {
		this.msgid = msgid;
		this.cardid = cardid;
		this.targetid = targetid;
		this.userid = userid;
		this.myid = myid;
		this.senderid = senderid;
		this.sendtime = sendtime;
		this.content = content;
		this.count = count;
		this.portrait = portrait;
		this.tportrait = tportrait;
		this.company = company;
		this.cardcontent = cardcontent;
	}

	public String getCardcontent() {
		return cardcontent;
	}

	public void setCardcontent(String cardcontent) {
		this.cardcontent = cardcontent;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public String getTportrait() {
		return tportrait;
	}

	public void setTportrait(String tportrait) {
		this.tportrait = tportrait;
	}

	public Integer getMsgid() {
		return msgid;
	}

	public void setMsgid(Integer msgid) {
		this.msgid = msgid;
	}

	public Integer getCardid() {
		return cardid;
	}

	public void setCardid(Integer cardid) {
		this.cardid = cardid;
	}

	public Integer getTargetid() {
		return targetid;
	}

	public void setTargetid(Integer targetid) {
		this.targetid = targetid;
	}

	public Integer getMyid() {
		return myid;
	}

	public void setMyid(Integer myid) {
		this.myid = myid;
	}

	public Integer getSenderid() {
		return senderid;
	}

	public void setSenderid(Integer senderid) {
		this.senderid = senderid;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
}
