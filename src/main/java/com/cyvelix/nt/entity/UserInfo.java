/*
 * Holds a user's data, used both for the logged-in user and for entries in user lists. The field
 * names match the server's basic and auth keys, so one class can receive both parts. Every field
 * is a primitive or a String, so default Java serialization covers the whole object. Two methods
 * go beyond storage. getGender maps a gender id to a label. setRelationship takes an order number
 * and stores the name that InviteUser gives for it.
 */
package com.cyvelix.nt.entity;

import java.io.Serializable;

/**
 * 用户信息：当前登录用户（字段名与 GetUserInfo.ashx 的 basic、auth 键相同）及用户列表的一项。
 */
public class UserInfo implements Serializable {
	private int userId;
	/** 10 已注册未验证，20 正常 */
	private int state;
	private String nickName;
	private String portrait;
	private String userName;
	private String userEmail;
	private String userPhone;
	/** 0 男，1 女 */
	private int genderId;
	private String membershipNumber;
	private String position;
	private String signature;
	private int companyId;
	private String companyName;
	private int companyAddressId;
	private String companyAddress;
	/**
	 * areaId and areaName, like companyAddressId and companyAddress, are separate fields. Nothing
	 * keeps each id consistent with its text.
	 */
	private int areaId;
	private String areaName;
	/** 1 已认证 */
	private int authed;
	/** 0 未验证，1 公司邮箱认证，2 朋友/同事验证 */
	private int authType;
	/** 1 通讯录已上传 */
	private int contactsUploaded;
	private String regVeribyCode;
	private String appBackground;
	private String cardPortrait;
	/** 微信 */
	private String contact1;
	/** QQ */
	private String contact2;
	/** 旺旺 */
	private String contact3;
	/** 工号 */
	private String workNumber;
	/**
	 * displayName is stored independently of nickName and userName. Nothing here falls back from
	 * one to another.
	 */
	private String displayName;
	/**
	 * relationshipOrder and relationship are not linked. setRelationshipOrder leaves relationship
	 * unchanged, and setRelationship(int) does not store its argument in relationshipOrder.
	 */
	private int relationshipOrder;
	private String relationship;

	public UserInfo() {
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public int getGenderId() {
		return genderId;
	}

	public void setGenderId(int genderId) {
		this.genderId = genderId;
	}

	public String getMembershipNumber() {
		return membershipNumber;
	}

	public void setMembershipNumber(String membershipNumber) {
		this.membershipNumber = membershipNumber;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getCompanyAddressId() {
		return companyAddressId;
	}

	public void setCompanyAddressId(int companyAddressId) {
		this.companyAddressId = companyAddressId;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getAuthed() {
		return authed;
	}

	public void setAuthed(int authed) {
		this.authed = authed;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public int getContactsUploaded() {
		return contactsUploaded;
	}

	public void setContactsUploaded(int contactsUploaded) {
		this.contactsUploaded = contactsUploaded;
	}

	public String getRegVeribyCode() {
		return regVeribyCode;
	}

	public void setRegVeribyCode(String regVeribyCode) {
		this.regVeribyCode = regVeribyCode;
	}

	public String getAppBackground() {
		return appBackground;
	}

	public void setAppBackground(String appBackground) {
		this.appBackground = appBackground;
	}

	public String getCardPortrait() {
		return cardPortrait;
	}

	public void setCardPortrait(String cardPortrait) {
		this.cardPortrait = cardPortrait;
	}

	public String getContact1() {
		return contact1;
	}

	public void setContact1(String contact1) {
		this.contact1 = contact1;
	}

	public String getContact2() {
		return contact2;
	}

	public void setContact2(String contact2) {
		this.contact2 = contact2;
	}

	public String getContact3() {
		return contact3;
	}

	public void setContact3(String contact3) {
		this.contact3 = contact3;
	}

	public String getWorkNumber() {
		return workNumber;
	}

	public void setWorkNumber(String workNumber) {
		this.workNumber = workNumber;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getRelationshipOrder() {
		return relationshipOrder;
	}

	public void setRelationshipOrder(int relationshipOrder) {
		this.relationshipOrder = relationshipOrder;
	}

	/**
	 * Uses the argument, not the genderId field. Callers pass the id they want a label for. For
	 * example, 1 gives "女", and any value other than 0 or 1 gives "未知".
	 */
	public String getGender(int genderId) {
		switch (genderId) {
		case 0:
			return "男";
		case 1:
			return "女";
		default:
			return "未知";
		}
	}

	/**
	 * Returns the name last stored by setRelationship(int), or null if that was never called.
	 */
	public String getRelationship() {
		return relationship;
	}

	/**
	 * 按关系序号设置关系名称，与 InviteUser 相同
	 */
	public void setRelationship(int relationshipOrder) {
		// Creates a throwaway InviteUser on each call, so the order-to-name mapping lives in one
		// place.
		InviteUser tmp = new InviteUser();
		tmp.setRelationship(relationshipOrder);
		relationship = tmp.getRelationship();
	}
}
