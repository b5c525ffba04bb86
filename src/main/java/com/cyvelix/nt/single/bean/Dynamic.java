/*
 * Represents one feed post as received from the server. It flattens the poster's profile, the post
 * body and its counters, a linked single's profile, and four nested lists: images, likes, shares
 * and replies. The FJSONObject constructor copies the scalar fields and normalises some of them
 * through the NTType helpers. It then walks each nested JSON array and wraps every element in its
 * own bean. Every scalar, counts and flags included, is kept as a String, so callers must parse
 * numbers themselves. Setters let code change a parsed post.
 */
package com.cyvelix.nt.single.bean;

import com.cyvelix.nt.entity.SpeekFreelyReply;
import com.ralnenia.statistic.json.FJSONArray;
import com.ralnenia.statistic.json.FJSONObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 动态
 */
public class Dynamic extends NTType implements Serializable {

	private static final long serialVersionUID = -7237185118492390761L;

	/**
	 * 用户ID
	 */
	private String UserId;

	/**
	 * 昵称
	 */
	private String NickName;

	/**
	 * 头像
	 */
	private String Portrait;

	/**
	 * 职业名称
	 */
	private String Position;

	/**
	 * 企业ID
	 */
	private String CompanyId;

	/**
	 * 企业名称
	 */
	private String CompanyName;

	/**
	 * 是否认证
	 */
	private String Authed;

	/**
	 * 和我的关系 1是好友 0不是好友
	 */
	private String RelationType;

	/** 动态ID **/
	private String DynamicId;

	/** 动态类型：4相亲 5企业 6服务 7产品 */
	private String Type;

	/** 关联对象ID */
	private String ObjectId;

	/** 动态内容 */
	private String Content;

	/** 主题ID */
	private String ThemeId;

	/** 主题标题 */
	private String ThemeTitle;

	/** 发布时间 */
	private String CreateTime;

	/** 是否赞过 */
	private String IsZan;

	/** 是否分享过 */
	private String IsShare;

	/** 赞 */
	private String ZanCount;

	/** 分享 */
	private String ShareCount;

	/** 评论 */
	private String MessageCount;

	/** 相亲用户ID */
	private String FullSingleId;

	/** 相亲头像 */
	private String SinglePortrait;

	/** 相亲昵称 */
	private String SingleName;

	/** 相亲性别 */
	private String SingleGender;

	/** 相亲出生日期 */
	private String SingleBirth;

	/** 相亲居住地区ID */
	private String SingleLiveAddrId;

	/**
	 * Name of the single's living area, read next to SingleLiveAddrId.
	 */
	private String SingleLiveAddr;

	/**
	 * 印象条数
	 */
	private String ImpressionCount;

	/**
	 * 相册条数
	 */
	private String PhotoCount;

	/** 单身或相亲：单身1、相亲0 */
	private String SingleType;

	/**
	 * 发布类型：0文字，1相关，2单图，3多图
	 */
	private String SubType;

	/**
	 * 图片数组
	 */
	private Images Images[];

	/**
	 * 赞集合
	 */
	private JSONZan[] zans;

	/**
	 * 分享集合
	 */
	private JSONSpread[] spreads;

	/**
	 * 回复集合
	 */
	private JSONReply[] replies;
	
	/**
	 * A separate reply list of SpeekFreelyReply items. The JSON constructor does not fill it, so
	 * it stays null until setMessages is called.
	 */
	private List<SpeekFreelyReply> messages;

	/**
	 * Empty constructor for building a post through setters alone; every field starts null.
	 */
	public Dynamic() {

	}

	public List<SpeekFreelyReply> getMessages() {
		return messages;
	}

	public void setMessages(List<SpeekFreelyReply> messages) {
		this.messages = messages;
	}

	public String getSingleLiveAddr() {
		return SingleLiveAddr;
	}

	public void setSingleLiveAddr(String singleLiveAddr) {
		SingleLiveAddr = singleLiveAddr;
	}

	public Images[] getImages() {
		return Images;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array show through getImages.
	 */
	public void setImages(Images[] images) {
		Images = images;
	}

	public JSONZan[] getZans() {
		return zans;
	}

	public void setZans(JSONZan[] zans) {
		this.zans = zans;
	}

	public JSONSpread[] getSpreads() {
		return spreads;
	}

	public void setSpreads(JSONSpread[] spreads) {
		this.spreads = spreads;
	}

	public JSONReply[] getReplies() {
		return replies;
	}

	public void setReplies(JSONReply[] replies) {
		this.replies = replies;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getPortrait() {
		return Portrait;
	}

	public void setPortrait(String portrait) {
		Portrait = portrait;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getAuthed() {
		return Authed;
	}

	public void setAuthed(String authed) {
		Authed = authed;
	}

	public String getRelationType() {
		return RelationType;
	}

	public void setRelationType(String relationType) {
		RelationType = relationType;
	}

	public String getDynamicId() {
		return DynamicId;
	}

	public void setDynamicId(String dynamicId) {
		DynamicId = dynamicId;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getObjectId() {
		return ObjectId;
	}

	public void setObjectId(String objectId) {
		ObjectId = objectId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getThemeId() {
		return ThemeId;
	}

	public void setThemeId(String themeId) {
		ThemeId = themeId;
	}

	public String getThemeTitle() {
		return ThemeTitle;
	}

	public void setThemeTitle(String themeTitle) {
		ThemeTitle = themeTitle;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getIsZan() {
		return IsZan;
	}

	public void setIsZan(String isZan) {
		IsZan = isZan;
	}

	public String getIsShare() {
		return IsShare;
	}

	public void setIsShare(String isShare) {
		IsShare = isShare;
	}

	public String getZanCount() {
		return ZanCount;
	}

	public void setZanCount(String zanCount) {
		ZanCount = zanCount;
	}

	public String getShareCount() {
		return ShareCount;
	}

	public void setShareCount(String shareCount) {
		ShareCount = shareCount;
	}

	public String getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(String messageCount) {
		MessageCount = messageCount;
	}

	public String getFullSingleId() {
		return FullSingleId;
	}

	public void setFullSingleId(String fullSingleId) {
		FullSingleId = fullSingleId;
	}

	public String getSinglePortrait() {
		return SinglePortrait;
	}

	public void setSinglePortrait(String singlePortrait) {
		SinglePortrait = singlePortrait;
	}

	public String getSingleName() {
		return SingleName;
	}

	public void setSingleName(String singleName) {
		SingleName = singleName;
	}

	public String getSingleGender() {
		return SingleGender;
	}

	public void setSingleGender(String singleGender) {
		SingleGender = singleGender;
	}

	public String getSingleBirth() {
		return SingleBirth;
	}

	public void setSingleBirth(String singleBirth) {
		SingleBirth = singleBirth;
	}

	public String getSingleLiveAddrId() {
		return SingleLiveAddrId;
	}

	public void setSingleLiveAddrId(String singleLiveAddrId) {
		SingleLiveAddrId = singleLiveAddrId;
	}

	public String getImpressionCount() {
		return ImpressionCount;
	}

	public void setImpressionCount(String impressionCount) {
		ImpressionCount = impressionCount;
	}

	public String getPhotoCount() {
		return PhotoCount;
	}

	public void setPhotoCount(String photoCount) {
		PhotoCount = photoCount;
	}

	public String getSingleType() {
		return SingleType;
	}

	public void setSingleType(String singleType) {
		SingleType = singleType;
	}

	public String getSubType() {
		return SubType;
	}

	public void setSubType(String subType) {
		SubType = subType;
	}

	/**
	 * Parses one post. Most scalars are read with getString. ImpressionCount, ShareCount,
	 * ZanCount, IsZan, ObjectId, Type, RelationType and UserId instead use optString with "0" as
	 * the fallback, so a missing key yields "0" for these. IsShare and PhotoCount have no
	 * fallback.
	 */
	public Dynamic(FJSONObject JSONObject) {
	    this.SubType = JSONObject.getString("SubType");
	    this.SingleType = JSONObject.getString("SingleType");
        this.PhotoCount = JSONObject.getString("PhotoCount");
        this.ImpressionCount = JSONObject.optString("ImpressionCount","0");
        this.SingleLiveAddrId = JSONObject.getString("SingleLiveAddrId");
        this.SingleLiveAddr = JSONObject.getString("SingleLiveAddr");
        this.SingleBirth = JSONObject.getString("SingleBirth");
        this.SingleGender = JSONObject.getString("SingleGender");
        this.SingleName = JSONObject.getString("SingleName");
        // Portrait values go through isHead. A relative path such as "u/1.jpg" gets the file
        // server prefix, while an empty value, or one that already carries the prefix, passes
        // through unchanged.
        this.SinglePortrait = isHead(JSONObject.getString("SinglePortrait"));
        this.FullSingleId = JSONObject.getString("FullSingleId");
        this.CreateTime = JSONObject.getString("CreateTime");
        this.MessageCount = JSONObject.getString("MessageCount");
        this.ShareCount = JSONObject.optString("ShareCount", "0");
        this.ZanCount = JSONObject.optString("ZanCount", "0");
        this.IsShare = JSONObject.getString("IsShare");
        this.IsZan = JSONObject.optString("IsZan", "0");
        this.ThemeTitle = JSONObject.getString("ThemeTitle");
        this.ThemeId = JSONObject.getString("ThemeId");
        this.Content = JSONObject.getString("Content");
        this.ObjectId = JSONObject.optString("ObjectId","0");
        this.Type = JSONObject.optString("Type", "0");
        // isNullInt maps an empty or null DynamicId to "0", so the stored ID is never empty.
        this.DynamicId = isNullInt(JSONObject.getString("DynamicId"));
        // RelationType takes two steps. optString supplies "0" for an absent key, and isNullInt
        // also turns an explicit empty string into "0". A value of "1" stays "1".
        String relation = JSONObject.optString("RelationType", "0");
        this.RelationType = isNullInt(relation);
        this.Authed = JSONObject.getString("Authed");
        this.CompanyName =  JSONObject.getString("CompanyName");
        this.CompanyId =  JSONObject.getString("CompanyId");
        this.Position =  JSONObject.getString("Position");
        this.Portrait =  isHead(JSONObject.getString("Portrait"));
        this.NickName =  JSONObject.getString("NickName");
        
        this.UserId = JSONObject.optString("UserId", "0");
        
        // Each nested array is sized from the JSON length and filled index by index in payload
        // order. An empty JSON array therefore gives a zero-length Java array, not null.
        FJSONArray array = JSONObject.getJSONArray("Images");
        Images = new Images[array.length()];
		for (int i = 0; i < Images.length; i++) {
			Images image = new Images(array.getJSONObject(i));
			this.Images[i] = image;
		}
		// Likes, shares and replies come from the keys JSONZan, JSONSpread and JSONReply. Each
		// element becomes the bean of the same name.
		FJSONArray zan = JSONObject.getJSONArray("JSONZan");

		this.zans = new JSONZan[zan.length()];

		for (int i = 0; i < zan.length(); i++) {
			JSONZan jsonZan = new JSONZan(zan.getJSONObject(i));
			this.zans[i] = jsonZan;

		}

		FJSONArray spread = JSONObject.getJSONArray("JSONSpread");
		this.spreads = new JSONSpread[spread.length()];
		for (int i = 0; i < this.spreads.length; i++) {
			JSONSpread jsonSpread = new JSONSpread(spread.getJSONObject(i));
			this.spreads[i] = jsonSpread;
		}
		// Each reply element is parsed by JSONReply's own constructor, which reads every key with
		// optString.
		FJSONArray reply = JSONObject.getJSONArray("JSONReply");
		this.replies = new JSONReply[reply.length()];
		for (int i = 0; i < this.replies.length; i++) {
			JSONReply jsonReply = new JSONReply(reply.getJSONObject(i));
			this.replies[i] = jsonReply;
		}

	}

	/**
	 * Builds a one-line description from the scalar fields and the four arrays. Arrays.toString
	 * prints each element's toString, and prints "null" for an unset array. messages and
	 * SingleLiveAddr are not included.
	 */
	@Override
	public String toString() {
		return "Dynamic [UserId=" + UserId + ", NickName=" + NickName
				+ ", Portrait=" + Portrait + ", Position=" + Position
				+ ", CompanyId=" + CompanyId + ", CompanyName=" + CompanyName
				+ ", Authed=" + Authed + ", RelationType=" + RelationType
				+ ", DynamicId=" + DynamicId + ", Type=" + Type + ", ObjectId="
				+ ObjectId + ", Content=" + Content + ", ThemeId=" + ThemeId
				+ ", ThemeTitle=" + ThemeTitle + ", CreateTime=" + CreateTime
				+ ", IsZan=" + IsZan + ", IsShare=" + IsShare + ", ZanCount="
				+ ZanCount + ", ShareCount=" + ShareCount + ", MessageCount="
				+ MessageCount + ", FullSingleId=" + FullSingleId
				+ ", SinglePortrait=" + SinglePortrait + ", SingleName="
				+ SingleName + ", SingleGender=" + SingleGender
				+ ", SingleBirth=" + SingleBirth + ", SingleLiveAddrId="
				+ SingleLiveAddrId + ", ImpressionCount=" + ImpressionCount
				+ ", PhotoCount=" + PhotoCount + ", SingleType=" + SingleType
				+ ", SubType=" + SubType + ", Images="
				+ Arrays.toString(Images) + ", zans=" + Arrays.toString(zans)
				+ ", spreads=" + Arrays.toString(spreads) + ", replies="
				+ Arrays.toString(replies) + "]";
	}

}
