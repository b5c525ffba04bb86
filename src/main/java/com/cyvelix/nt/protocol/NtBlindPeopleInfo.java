/*
 * Serializable wrapper around one BlindPeopleInfo profile, with a nested ImageInfo for its
 * pictures. The profile keeps the raw strings as set. Some getters run them through Tool.decode on
 * every read, while others, mostly the id, range and count fields, return them untouched, so a new
 * field must be placed in one group or the other. Image paths are also made absolute by prefixing
 * a fixed media host when the decoded value lacks an http scheme.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class NtBlindPeopleInfo implements Serializable
{
	/**
	 * Fixed serial version for the outer wrapper; the nested classes declare none, so theirs is
	 * computed from their structure and shifts when their fields change.
	 */
	private static final long serialVersionUID = -5996670672149192023L;

	/**
	 * The only state of the wrapper; its getter and setter are named blindInfo while the field is
	 * singleinfo.
	 */
	private BlindPeopleInfo singleinfo;
	
	public BlindPeopleInfo getBlindInfo()
	{
		return singleinfo;
	}
	
	public void setBlindInfo(BlindPeopleInfo blindinfo)
	{
		this.singleinfo = blindinfo;
	}
	/**
	 * Profile record in which the single fields describe the person and the object fields the
	 * partner sought, followed by counters, resolved place names and images.
	 */
	public static class BlindPeopleInfo implements Serializable
	{
		private String singlename;	//姓名
		private String singlegender;	//性别
		private String singlebirth;	//出生日子
		private String singleheight;	//身高
		private String singlenativeaddrid;	//单身出生地
		private String singleliveaddrid;		//单身所在地
		private String singleeducationid;	//学历
		private String singleposition;	//职业
		private String singledesc;		//个人说明
		private Integer isrenling;
		
		private String objectgender;		//征婚对象性别
		/**
		 * Age and height bounds are kept as strings and returned without Tool.decode.
		 */
		private String objectminage;		//相亲起始年龄
		private String objectmaxage;	//相亲结束年龄
		private String objectminheight;	//相亲起始身高
		private String objectmaxheight;	//相亲结束身高
		private String objectincome;//期望收入
		private String objecteducationid;	//期望学历
		private String objectnativeaddrid;	//期望出生地
		private String objectdesc;	//期望说明
		
		/**
		 * Counts arrive as strings, and their getters return them without decoding.
		 */
		private String impressioncount;	//印象数
		private String blessingcount;		//祝福数
		private Integer dynamicid;		//单身动态id
		private Integer isshare;		//是否分享
		
		private String singlenativeaddr;	//单身出生地
		private String singleliveaddr;		//单身所在地
		private String objectnativeaddr;	//期望出生地
		private String objectliveaddr;		//期望所在地
		private String nickname;			//用户昵称
		private String companyname;		//公司名称
		private String position;			//职位
		
		/**
		 * Kept as a List of the nested ImageInfo records; nothing here sorts it, so ordering is
		 * carried only by each record's order field.
		 */
		private List<ImageInfo> images;
		/**
		 * userId is a String while singleuserid is an int defaulting to 0; both are stored and
		 * returned as set.
		 */
		private String objectliveaddrId;	//期望所在地id
		private String userId;
		private int singleuserid;
		private String fullsingleid;
		
		public String getFullsingleid() {
			return fullsingleid;
		}

		public void setFullsingleid(String fullsingleid) {
			this.fullsingleid = fullsingleid;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public int getSingleuserid() {
			return singleuserid;
		}

		public void setSingleuserid(int singleuserid) {
			this.singleuserid = singleuserid;
		}

		/**
		 * Returns the stored list itself, so changes a caller makes to it show up in this profile.
		 */
		public List<ImageInfo> getImages() {
			return images;
		}

		public void setImages(List<ImageInfo> images) {
			this.images = images;
		}
		
		/**
		 * Decoded on every call; nothing is cached, so repeated reads repeat the decode.
		 */
		public String getSinglename() {
			return Tool.decode(singlename);
		}
		public void setSinglename(String singlename) {
			this.singlename = singlename;
		}
		public String getSinglegender() {
			return Tool.decode(singlegender);
		}
		public void setSinglegender(String singlegender) {
			this.singlegender = singlegender;
		}
		public String getSinglebirth() {
			return Tool.decode(singlebirth);
		}
		public void setSinglebirth(String singlebirth) {
			this.singlebirth = singlebirth;
		}
		public String getSingleheight() {
			return Tool.decode(singleheight);
		}
		public void setSingleheight(String singleheight) {
			this.singleheight = singleheight;
		}
		/**
		 * The only id getter in this class that runs its value through Tool.decode.
		 */
		public String getSinglenativeaddrid() {
			return Tool.decode(singlenativeaddrid);
		}
		public void setSinglenativeaddrid(String singlenativeaddrid) {
			this.singlenativeaddrid = singlenativeaddrid;
		}
		public String getSingleliveaddrid() {
			return singleliveaddrid;
		}
		public void setSingleliveaddrid(String singleliveaddrid) {
			this.singleliveaddrid = singleliveaddrid;
		}
		public String getSingleeducationid() {
			return singleeducationid;
		}
		public void setSingleeducationid(String singleeducationid) {
			this.singleeducationid = singleeducationid;
		}
		public String getSingleposition() {
			return Tool.decode(singleposition);
		}
		public void setSingleposition(String singleposition) {
			this.singleposition = singleposition;
		}
		public String getSingledesc() {
			return Tool.decode(singledesc);
		}
		public void setSingledesc(String singledesc) {
			this.singledesc = singledesc;
		}
		public int getIsrenling() {
			return isrenling;
		}
		public void setIsrenling(Integer isrenling) {
			this.isrenling = isrenling;
		}
		public String getObjectgender() {
			return Tool.decode(objectgender);
		}
		public void setObjectgender(String objectgender) {
			this.objectgender = objectgender;
		}
		/**
		 * Returned undecoded, like the other bound and id fields.
		 */
		public String getObjectminage() {
			return objectminage;
		}
		public void setObjectminage(String objectminage) {
			this.objectminage = objectminage;
		}
		public String getObjectmaxage() {
			return objectmaxage;
		}
		public void setObjectmaxage(String objectmaxage) {
			this.objectmaxage = objectmaxage;
		}
		public String getObjectminheight() {
			return objectminheight;
		}
		public void setObjectminheight(String objectminheight) {
			this.objectminheight = objectminheight;
		}
		public String getObjectmaxheight() {
			return objectmaxheight;
		}
		public void setObjectmaxheight(String objectmaxheight) {
			this.objectmaxheight = objectmaxheight;
		}
		/**
		 * Income expectation is decoded, unlike the age and height bounds.
		 */
		public String getObjectincome() {
			return Tool.decode(objectincome);
		}
		public void setObjectincome(String objectincome) {
			this.objectincome = objectincome;
		}
		public String getObjecteducationid() {
			return objecteducationid;
		}
		public void setObjecteducationid(String objecteducationid) {
			this.objecteducationid = objecteducationid;
		}
		public String getObjectnativeaddrid() {
			return objectnativeaddrid;
		}
		public void setObjectnativeaddrid(String objectnativeaddrid) {
			this.objectnativeaddrid = objectnativeaddrid;
		}
		public String getObjectdesc() {
			return Tool.decode(objectdesc);
		}
		public void setObjectdesc(String objectdesc) {
			this.objectdesc = objectdesc;
		}
		public String getImpressioncount() {
			return impressioncount;
		}
		public void setImpressioncount(String impressioncount) {
			this.impressioncount = impressioncount;
		}
		public String getBlessingcount() {
			return blessingcount;
		}
		public void setBlessingcount(String blessingcount) {
			this.blessingcount = blessingcount;
		}
		/**
		 * Boxed, so it reads back null until set.
		 */
		public Integer getDynamicid() {
			return dynamicid;
		}
		public void setDynamicid(Integer dynamicid) {
			this.dynamicid = dynamicid;
		}
		
		public Integer getIsshare() {
			return isshare;
		}
		public void setIsshare(Integer isshare) {
			this.isshare = isshare;
		}		
		
		public String getSinglenativeaddr() {
			return Tool.decode(singlenativeaddr);
		}
		public void setSinglenativeaddr(String singlenativeaddr) {
			this.singlenativeaddr = singlenativeaddr;
		}
		public String getSingleliveaddr() {
			return Tool.decode(singleliveaddr);
		}
		public void setSingleliveaddr(String singleliveaddr) {
			this.singleliveaddr = singleliveaddr;
		}
		public String getObjectnativeaddr() {
			return Tool.decode(objectnativeaddr);
		}
		public void setObjectnativeaddr(String objectnativeaddr) {
			this.objectnativeaddr = objectnativeaddr;
		}
		/**
		 * Resolved place names are decoded on read; the matching objectliveaddrId further down is
		 * returned raw.
		 */
		public String getObjectliveaddr() {
			return Tool.decode(objectliveaddr);
		}
		
		public void setObjectliveaddr(String objectliveaddr) {
			this.objectliveaddr = objectliveaddr;
		}
		
		public String getNickname() {
			return Tool.decode(nickname);
		}
		
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		
		public String getCompanyname() {
			return Tool.decode(companyname);
		}
		
		public void setCompanyname(String companyname) {
			this.companyname = companyname;
		}
		
		/**
		 * Decoded, like nickname and companyname above.
		 */
		public String getPosition() {
			return Tool.decode(position);
		}
		
		public void setPosition(String position) {
			this.position = position;
		}

		public String getObjectliveaddrId() {
			return objectliveaddrId;
		}

		public void setObjectliveaddrId(String objectliveaddrId) {
			this.objectliveaddrId = objectliveaddrId;
		}
		/**
		 * One picture of the profile: a path made absolute on read, plus an order value passed
		 * through untouched.
		 */
		public static class ImageInfo implements Serializable
		{
			private String path;
			
			private Integer order;
			
			public String getPath() {
				String tmp = Tool.decode(path);
				if(!tmp.toLowerCase(Locale.getDefault()).startsWith("http"))
				{
					tmp = "http://media.example/" + Tool.decode(path);
				}
				
				return tmp;
			}
			public void setPath(String path) {
				this.path = path;
			}
			/**
			 * Boxed order value, null until set and not used to sort anything in this class.
			 */
			public Integer getOrder() {
				return order;
			}
			public void setOrder(Integer order) {
				this.order = order;
			}
		}
	}
	
}
