/*
 * Holds one feed post: its author, company, relation to the logged-in user, content and counters,
 * plus the photo, like, share and reply lists. It moves between components as a Parcelable.
 * setPortrait and setPhotos turn paths that do not begin with http into absolute addresses under a
 * fixed base, setRelationType maps ids to labels, and the remaining setters store values as given.
 * writeToParcel and CREATOR move the same scalar fields and photos in the same order, while
 * shares, zans, messages and createTime are not parcelled.
 */
package com.cyvelix.nt.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Locale;

/**
 * 动态实体
 *
 */
public class Dynamic implements Parcelable {

	/**
	 * 动态ID
	 */
	private int dynamicId;

	/**
	 * 用户Id
	 */
	private int UserId;

	/**
	 * 昵称
	 */
	private String NickName;

	/**
	 * 头像
	 */
	private String Portrait;

	/**
	 * 职位
	 */
	private String Position;

	/**
	 * 公司Id
	 */
	private int CompanyId;

	/**
	 * 公司名称
	 */
	private String CompanyName;

	/**
	 * 认证状态
	 */
	private int Authed;

	/**
	 * 与登陆用户关系(1朋友2同事3朋友的同事4同事的朋友5关注的人)
	 */
	private int RelationTypeId;

	/**
	 * 与登陆用户关系名称
	 */
	private String RelationType;

	/**
	 * 动态类型
	 */
	private int Type;

	/**
	 * 归属id
	 */
	private int ObjectId;

	/**
	 * 动态内容
	 */
	private String Content;

	/**
	 * 归属Id
	 */
	private int ThemeId;

	/**
	 * 归属标题
	 */
	private String ThemeTitle;

	/**
	 * 赞
	 */
	private int ZanCount;

	/**
	 * 分享
	 */
	private int ShareCount;

	/**
	 * 评论
	 */
	private int MessageCount;

	/**
	 * 关联内容id
	 */
	private int SObjectId;

	/**
	 * 关联内容类型
	 */
	private int SType;

	/**
	 * 关联用户id
	 */
	private int SUserId;

	/**
	 * 关联用户昵称
	 */
	private String SNickName;

	/**
	 * 关联内容
	 */
	private String SContent;

	/**
	 * 图片列表
	 */
	private List<String> Photos;

	/**
	 * 转帖内容
	 */
	private String ReprintContent;

	/**
	 * 是否赞
	 */
	private int IsZan;

	/**
	 * 是否分享
	 */
	private int IsShare;

	/**
	 * 获取用户动态id
	 * @return  int
	 */
	public int getDynamicId() {
		return dynamicId;
	}

	/**
	 * 设置用户动态id
	 */
	public void setDynamicId(int dynamicId) {
		this.dynamicId = dynamicId;
	}

	/**
	 * 是否已点赞
	 * @return
     */
	public int getIsZan() {
		return IsZan;
	}

	/**
	 * 设置已否点赞
	 * @param isZan
     */
	public void setIsZan(int isZan) {
		IsZan = isZan;
	}

	/**
	 * 是否已分享
	 * @return
     */
	public int getIsShare() {
		return IsShare;
	}

	/**
	 * 设置分享
	 * @param isShare
     */
	public void setIsShare(int isShare) {
		IsShare = isShare;
	}

	/**
	 * shares
	 * @return List<UserInfo>
	 */
	public List<UserInfo> getShares() {
		// Returns the stored list itself, not a copy, so a caller's edits change this object. The
		// same holds for getZans, getMessages and getPhotos.
		return shares;
	}

	/**
	 * 设置shares
	 */
	public void setShares(List<UserInfo> shares) {
		this.shares = shares;
	}

	/**
	 * 分享的用户列表
	 */
	private List<UserInfo> shares;

	/**
	 * zans
	 * @return List<UserInfo>
     */
	public List<UserInfo> getZans() {
		return zans;
	}

	/**
	 * 设置zans
     *
	 * @param zans
     */
	public void setZans(List<UserInfo> zans) {
		this.zans = zans;
	}

	/**
	 * 赞的用户列表
	 */
	private List<UserInfo> zans;

	/**
	 * createTime
	 * @return String
     */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * 设置createTime
     *
	 * @param createTime
     */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * 创建时间
	 */
	private String createTime;

	/**
	 * messages
	 * @return List<SpeekFreelyReply>
	 */
	public List<SpeekFreelyReply> getMessages() {
		return messages;
	}

	/**
	 * 设置messages
	 */
	public void setMessages(List<SpeekFreelyReply> messages) {
		this.messages = messages;
	}

	/**
	 * 评论列表
	 */
	private List<SpeekFreelyReply> messages;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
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

	/**
	 * The http test lowercases with the default locale only for comparison, so HTTP or https
	 * prefixes are kept exactly as given. Anything else, such as img/a.png, gets the fixed base
	 * prepended. Null is stored as null, and an already prefixed value is not prefixed twice
	 * because it then starts with http.
	 */
	public void setPortrait(String portrait) {
		if (portrait != null && !portrait.toLowerCase(Locale.getDefault()).startsWith("http")) {
			Portrait = "http://app.example/" + portrait;
		} else {
			Portrait = portrait;
		}

	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public int getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public int getAuthed() {
		return Authed;
	}

	public void setAuthed(int authed) {
		Authed = authed;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getObjectId() {
		return ObjectId;
	}

	public void setObjectId(int objectId) {
		ObjectId = objectId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getThemeId() {
		return ThemeId;
	}

	public void setThemeId(int themeId) {
		ThemeId = themeId;
	}

	public String getThemeTitle() {
		return ThemeTitle;
	}

	public void setThemeTitle(String themeTitle) {
		ThemeTitle = themeTitle;
	}

	public int getZanCount() {
		return ZanCount;
	}

	public void setZanCount(int zanCount) {
		ZanCount = zanCount;
	}

	public int getShareCount() {
		return ShareCount;
	}

	public void setShareCount(int shareCount) {
		ShareCount = shareCount;
	}

	public int getMessageCount() {
		return MessageCount;
	}

	public void setMessageCount(int messageCount) {
		MessageCount = messageCount;
	}

	public int getSType() {
		return SType;
	}

	public void setSType(int sType) {
		SType = sType;
	}

	/**
	 * 获取SObjectId
	 * @return int
	 */
	public int getSObjectId() {
		return SObjectId;
	}

	/**
	 * 设置SObjectId
	 */
	public void setSObjectId(int sObjectId) {
		SObjectId = sObjectId;
	}

	public int getSUserId() {
		return SUserId;
	}

	public void setSUserId(int sUserId) {
		SUserId = sUserId;
	}

	public String getSNickName() {
		return SNickName;
	}

	public void setSNickName(String sNickName) {
		SNickName = sNickName;
	}

	public List<String> getPhotos() {
		return Photos;
	}

	/**
	 * 设置图片集合，不以http开头的地址拼接成完整的url地址
	 * @param photos photos
     */
	public void setPhotos(List<String> photos) {
		if (photos != null) {
			for (int i = 0; i < photos.size(); i++) {
				if (!photos.get(i).toLowerCase(Locale.getDefault()).startsWith("http")) {
					photos.set(i, "http://app.example/" + photos.get(i));
				}
			}
		}

		Photos = photos;
	}

	public String getReprintContent() {
		return ReprintContent;
	}

	public void setReprintContent(String reprintContent) {
		ReprintContent = reprintContent;
	}

	public String getSContent() {
		return SContent;
	}

	public void setSContent(String sContent) {
		SContent = sContent;
	}

	/**
	 * Returns the label set by setRelationType, or null if that was never called.
	 */
	public String getRelationType() {
		return RelationType;
	}

	/**
	 * Takes the numeric id, not a label, and stores the matching label for ids 1 to 5; any other
	 * id, such as 0 or 6, yields an empty string. It leaves RelationTypeId untouched, so callers
	 * must set both to keep them in step.
	 */
	public void setRelationType(int relationTypeId) {
		switch (relationTypeId) {
		case 1:
			RelationType = "朋友";
			break;
		case 2:
			RelationType = "同事";
			break;
		case 3:
			RelationType = "朋友的同事";
			break;
		case 4:
			RelationType = "同事的朋友";
			break;
		case 5:
			RelationType = "关注的人";
			break;
		default:
			RelationType = "";
			break;
		}
	}

	public int getRelationTypeId() {
		return RelationTypeId;
	}

	/**
	 * Stores the id alone; the label from getRelationType is not recomputed.
	 */
	public void setRelationTypeId(int relationTypeId) {
		RelationTypeId = relationTypeId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	/**
	 * The write order is a contract with createFromParcel: each write is matched there by a read
	 * of the same type at the same position, including SType before SObjectId. Adding a field
	 * therefore means adding it at the same place in both methods.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(dynamicId);
		parcel.writeInt(UserId);
		parcel.writeString(NickName);
		parcel.writeString(Portrait);
		parcel.writeString(Position);
		parcel.writeInt(CompanyId);
		parcel.writeString(CompanyName);
		parcel.writeInt(Authed);
		parcel.writeInt(RelationTypeId);
		parcel.writeString(RelationType);
		parcel.writeInt(Type);
		parcel.writeInt(ObjectId);
		parcel.writeString(Content);
		parcel.writeInt(ThemeId);
		parcel.writeString(ThemeTitle);
		parcel.writeInt(ZanCount);
		parcel.writeInt(ShareCount);
		parcel.writeInt(MessageCount);
		parcel.writeInt(SType);
		parcel.writeInt(SObjectId);
		parcel.writeInt(SUserId);
		parcel.writeString(SNickName);
		parcel.writeString(SContent);
		parcel.writeList(Photos);
		parcel.writeString(ReprintContent);
		parcel.writeInt(IsZan);
		parcel.writeInt(IsShare);
	}

	/**
	 * Framework entry point used to rebuild a Dynamic from a Parcel or to size arrays of them.
	 */
	public static final Creator<Dynamic> CREATOR = new Creator<Dynamic>() {
		@Override
		public Dynamic createFromParcel(Parcel source) {
			// Fields are assigned directly rather than through setters. Portrait and photo values
			// therefore arrive as written and are not prefixed again, and the relation label is
			// copied rather than recomputed.
			Dynamic mDynamic = new Dynamic();
			mDynamic.dynamicId = source.readInt();
			mDynamic.UserId = source.readInt();
			mDynamic.NickName = source.readString();
			mDynamic.Portrait = source.readString();
			mDynamic.Position = source.readString();
			mDynamic.CompanyId = source.readInt();
			mDynamic.CompanyName = source.readString();
			mDynamic.Authed = source.readInt();
			mDynamic.RelationTypeId = source.readInt();
			mDynamic.RelationType = source.readString();
			mDynamic.Type = source.readInt();
			mDynamic.ObjectId = source.readInt();
			mDynamic.Content = source.readString();
			mDynamic.ThemeId = source.readInt();
			mDynamic.ThemeTitle = source.readString();
			mDynamic.ZanCount = source.readInt();
			mDynamic.ShareCount = source.readInt();
			mDynamic.MessageCount = source.readInt();
			mDynamic.SType = source.readInt();
			mDynamic.SObjectId = source.readInt();
			mDynamic.SUserId = source.readInt();
			mDynamic.SNickName = source.readString();
			mDynamic.SContent = source.readString();
			// readArrayList returns a new ArrayList of the written Strings, or null when null was
			// written; the class loader comes from this Creator's class.
			mDynamic.Photos = source.readArrayList(getClass().getClassLoader());
			mDynamic.ReprintContent = source.readString();
			mDynamic.IsZan = source.readInt();
			mDynamic.IsShare = source.readInt();
			return mDynamic;
		}

		@Override
		public Dynamic[] newArray(int i) {
			return new Dynamic[i];
		}
	};
}
