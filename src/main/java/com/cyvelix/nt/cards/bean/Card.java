/*
 * Holds one card's profile as a Serializable record. Each text getter runs its stored value
 * through Tool.decode, so callers get decoded text while the fields keep the raw value. The
 * portrait getter also turns a relative image path into a full address on a fixed image host.
 */
package com.cyvelix.nt.cards.bean;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.Locale;

/**
 * 名片信息
 *
 */
public class Card implements Serializable {

	/**
	 * This value matches CardUser's; changing it makes earlier serialized Card objects fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	
	/**
	 * 名片id
	 */
	private String cardid;
	
	/**
	 * 名片所属用户id
	 */
	private String userid;
	
	/**
	 * 名帖名字
	 */
	private String nick;
	
	/**
	 * 名片用户头像
	 */
	private String portrait;
	
	/**
	 * 地区
	 */
	private String area;
	
	/**
	 * 名片用户所属公司，雇主
	 */
	private String company;
	
	/**
	 * 名片用户职位,雇员
	 */
	private String position;
	
	/**
	 * 性别
	 */
	private int gender;
	
	/**
	 * 名片状态
	 */
	private int pubstatus;
	/**
	 * 名片内容
	 */
	private String content;
	
	public String getPosition() {
		
		return Tool.decode(position);
	}

	public void setPosition(String position) {
		
		this.position = position;
	}

	public int getGender() {
		
		return gender;
	}

	public void setGender(int gender) {
		
		this.gender = gender;
	}

	public int getPubstatus() {
		
		return pubstatus;
	}

	public void setPubstatus(int pubstatus) {
		
		this.pubstatus = pubstatus;
	}

	/**
	 * Returns the fixed constant, not a per-instance value.
	 */
	public static long getSerialversionuid() {
		
		return serialVersionUID;
	}

	public String getCardid() {
		
		return cardid;
	}

	public void setCardid(String cardid) {
	}

	public String getUserid() {
		
		return userid;
	}

	public void setUserid(String userid) {
	}

	public String getContent() {
		
		return Tool.decode(content);
	}

	public void setContent(String content) {
	}

	public String getNick() {
		
		return Tool.decode(nick);
	}

	public void setNick(String nick) {
	}

	/**
	 * The decoded value is compared in lower case, so "HTTP..." is returned as decoded while a
	 * path like "a/b.jpg" gets the host prefix added in front.
	 */
	public String getPortrait() {
		
		return (Tool.decode(portrait).toLowerCase(Locale.getDefault())).startsWith("http") ? Tool.decode(portrait) : "http://images.example/"+Tool.decode(portrait);
	}

	public void setPortrait(String portrait) {
	}

	public String getArea() {
		
		return Tool.decode(area);
	}

	public void setArea(String area) {
	}

	public String getCompany() {
		
		return Tool.decode(company);
	}

	public void setCompany(String company) {
	}
}
