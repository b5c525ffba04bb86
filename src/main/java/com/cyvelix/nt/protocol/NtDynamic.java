/*
 * Serializable feed payload holding a list of dynamic items plus two lists of integer ids named
 * update and delete. Each NtDynamicItem is generic in its reply type T, so the same class carries
 * different reply shapes without casting. Text fields pass through Tool.decode on read and Extra
 * through Tool.base64Decode. The portrait is made absolute with a fixed media host prefix when it
 * lacks an http scheme, and numeric flags and counts come back exactly as set.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class NtDynamic<T> implements Serializable {
	/**
	 * Fixed serial version for this wrapper; the nested item class declares none of its own.
	 */
	private static final long serialVersionUID = 5184931620953550267L;
	/**
	 * Integer id lists that this class only stores, doing no lookup against dynamics.
	 */
	private List<Integer> update;
	private List<NtDynamicItem<T>> dynamics;
	private List<Integer> delete;


	public List<NtDynamicItem<T>> getDynamics() {
		return dynamics;
	}

	public void setDynamics(List<NtDynamicItem<T>> dynamics) {
		this.dynamics = dynamics;
	}

	public List<Integer> getUpdate() {
		return update;
	}

	public void setUpdate(List<Integer> update) {
		this.update = update;
	}

	public List<Integer> getDelete() {
		return delete;
	}

	public void setDelete(List<Integer> delete) {
		this.delete = delete;
	}

	/**
	 * Generic over T only through JSONReply; every other field has a fixed type.
	 */
	public static class NtDynamicItem<T> implements Serializable {
		private Integer UserId;
		private Integer DynamicId;
		private Integer Type;
		private String Content;
		/**
		 * Kept as a String and returned without decoding, unlike Content.
		 */
		private String CreateTime;
		private Integer MessageCount;
		private Integer ZanCount;
		private Integer ShareCount;
		private Integer IsZan;
		private Integer IsShare;
		private Integer RelationType;
		/**
		 * Lists of NtBaseUserInfo, whose own getters decode nickname and portrait, so this class
		 * returns the lists untouched.
		 */
		private List<NtBaseUserInfo> JSONZan;
		private List<NtBaseUserInfo> JSONSpread;
		private Integer CompanyId;
		private String CompanyName;
		private String NickName;
		private String Portrait;
		private String Position;
		private Integer Authed;
		private Integer ObjectId;
		private Integer ThemeId;
		private String ThemeTitle;
		private Integer AreaId;
		private String Extra;
		private Integer LastTimeStamp;
		private Integer IsThank;
		/**
		 * Reply elements of the caller-chosen type T, stored and returned as the same list.
		 */
		private List<T> JSONReply;
		private Integer SType;
		private Integer ConObjectId;
		private Integer IsAnonymous;
		
		/**
		 * Goes through Tool.base64Decode instead of Tool.decode; it is the only getter in this
		 * item that does.
		 */
		public String getExtra() {
			return Tool.base64Decode(Extra);
		}

		public void setExtra(String extra) {
			Extra = extra;
		}


		public Integer getLastTimeStamp() {
			return LastTimeStamp;
		}

		public void setLastTimeStamp(Integer lastTimeStamp) {
			LastTimeStamp = lastTimeStamp;
		}

		public Integer getAreaId() {
			return AreaId;
		}

		public void setAreaId(Integer areaId) {
			AreaId = areaId;
		}

		public Integer getIsThank() {
			return IsThank;
		}

		public void setIsThank(Integer isThank) {
			IsThank = isThank;
		}

		/**
		 * Decoded afresh on each call; nothing is cached in the item.
		 */
		public String getNickName() {
			return Tool.decode(NickName);
		}

		public void setNickName(String nickName) {
			NickName = nickName;
		}

		public String getPortrait() {
			String tmp = Tool.decode(Portrait);
			// Http, HTTP and https values pass through after decoding, while a value such as
			// p/9.jpg is returned as the media host prefix plus p/9.jpg.
			if(!tmp.toLowerCase(Locale.getDefault()).startsWith("http"))
			{
				tmp = "http://media.example/" + Tool.decode(Portrait);
			}
			
			return tmp;
		}
		
		public Integer getConObjectId() {
			return ConObjectId;
		}

		public void setConObjectId(Integer conObjectId) {
			ConObjectId = conObjectId;
		}

		public Integer getIsAnonymous() {
			return IsAnonymous;
		}

		public void setIsAnonymous(Integer isAnonymous) {
			IsAnonymous = isAnonymous;
		}

		public void setPortrait(String portrait) {
			Portrait = portrait;
		}

		public String getPosition() {
			return Tool.decode(Position);
		}

		public void setPosition(String position) {
			Position = position;
		}

		public Integer getCompanyId() {
			return CompanyId;
		}

		public void setCompanyId(Integer companyId) {
			CompanyId = companyId;
		}

		public String getCompanyName() {
			return Tool.decode(CompanyName);
		}

		public void setCompanyName(String companyName) {
			CompanyName = companyName;
		}

		/**
		 * Flags such as Authed, IsZan and IsShare are boxed Integers and read back null until set.
		 */
		public Integer getAuthed() {
			return Authed;
		}

		public void setAuthed(Integer authed) {
			Authed = authed;
		}

		public Integer getDynamicId() {
			return DynamicId;
		}

		public void setDynamicId(Integer dynamicId) {
			DynamicId = dynamicId;
		}

		public Integer getObjectId() {
			return ObjectId;
		}

		public void setObjectId(Integer objectId) {
			ObjectId = objectId;
		}

		public Integer getThemeId() {
			return ThemeId;
		}

		public void setThemeId(Integer themeId) {
			ThemeId = themeId;
		}

		public String getThemeTitle() {
			return Tool.decode(ThemeTitle);
		}

		public void setThemeTitle(String themeTitle) {
			ThemeTitle = themeTitle;
		}

		public Integer getType() {
			return Type;
		}

		public void setType(Integer type) {
			Type = type;
		}

		public String getContent() {
			return Tool.decode(Content);
		}

		public void setContent(String content) {
			Content = content;
		}

		public Integer getUserId() {
			return UserId;
		}

		public void setUserId(Integer userId) {
			UserId = userId;
		}

		public Integer getMessageCount() {
			return MessageCount;
		}

		public void setMessageCount(Integer messageCount) {
			MessageCount = messageCount;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		/**
		 * Counts are returned exactly as set; nothing here keeps ZanCount in step with the length
		 * of JSONZan.
		 */
		public Integer getZanCount() {
			return ZanCount;
		}

		public void setZanCount(Integer zanCount) {
			ZanCount = zanCount;
		}

		public Integer getShareCount() {
			return ShareCount;
		}

		public void setShareCount(Integer shareCount) {
			ShareCount = shareCount;
		}

		public Integer getIsZan() {
			return IsZan;
		}

		public void setIsZan(Integer isZan) {
			IsZan = isZan;
		}

		public Integer getIsShare() {
			return IsShare;
		}

		public void setIsShare(Integer isShare) {
			IsShare = isShare;
		}

		public Integer getRelationType() {
			return RelationType;
		}

		public void setRelationType(Integer relationType) {
			RelationType = relationType;
		}

		public List<NtBaseUserInfo> getJSONZan() {
			return JSONZan;
		}

		public void setJSONZan(List<NtBaseUserInfo> jSONZan) {
			JSONZan = jSONZan;
		}

		public List<NtBaseUserInfo> getJSONSpread() {
			return JSONSpread;
		}

		public void setJSONSpread(List<NtBaseUserInfo> jSONSpread) {
			JSONSpread = jSONSpread;
		}

		/**
		 * SType is stored and returned without change, separate from Type.
		 */
		public Integer getSType() {
			return SType;
		}

		public void setSType(Integer sType) {
			SType = sType;
		}

		/**
		 * Returns the stored list itself, so the caller sees and shares the same reply elements.
		 */
		public List<T> getJSONReply() {
			return JSONReply;
		}

		public void setJSONReply(List<T> jSONReply) {
			JSONReply = jSONReply;
		}

	}
}
