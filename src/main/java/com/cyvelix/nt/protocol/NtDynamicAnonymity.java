/*
 * Serializable wrapper for a list of feed items, each a plain record of ids, counts and text. The
 * getters for content, creation time and company name run Tool.decode on each read, Extra goes
 * through Tool.base64Decode, and every numeric field is returned as stored.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;

public class NtDynamicAnonymity implements Serializable {
	private static final long serialVersionUID = 5184931620953550267L;

	/**
	 * Null until setDynamics is called; the getter returns it as is.
	 */
	private List<NtDynamicItem> dynamics;

	public List<NtDynamicItem> getDynamics() {
		return dynamics;
	}

	public void setDynamics(List<NtDynamicItem> dynamics) {
		this.dynamics = dynamics;
	}

	/**
	 * This nested item shares its simple name with NtDynamic.NtDynamicItem, so code using both
	 * must qualify one of them.
	 */
	public static class NtDynamicItem implements Serializable {

		private Integer UserId;
		private Integer DynamicId;
		private Integer Type;
		private String Content;
		private String CreateTime;
		private Integer MessageCount;
		private Integer ZanCount;
		/**
		 * CaiCount sits beside ZanCount; both are boxed and read back exactly as set.
		 */
		private Integer CaiCount;
		private Integer CompanyId;
		private String CompanyName;
		// 当前用户对该动态的操作状态
		private Integer ActionType;
		private String Extra;
		
		
		public Integer getUserId() {
			return UserId;
		}

		public void setUserId(Integer userId) {
			UserId = userId;
		}

		public Integer getDynamicId() {
			return DynamicId;
		}

		public void setDynamicId(Integer dynamicId) {
			DynamicId = dynamicId;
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

		/**
		 * Unlike NtDynamic.NtDynamicItem, creation time here is decoded on read.
		 */
		public String getCreateTime() {
			return Tool.decode(CreateTime);
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public Integer getMessageCount() {
			return MessageCount;
		}

		public void setMessageCount(Integer messageCount) {
			MessageCount = messageCount;
		}

		public Integer getZanCount() {
			return ZanCount;
		}

		public void setZanCount(Integer zanCount) {
			ZanCount = zanCount;
		}
		
		public Integer getCaiCount() {
			return CaiCount;
		}

		public void setCaiCount(Integer caiCount) {
			CaiCount = caiCount;
		}

		public Integer getActionType() {
			return ActionType;
		}

		public void setActionType(Integer actionType) {
			ActionType = actionType;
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
		 * The only getter in this item that uses base64Decode instead of decode.
		 */
		public String getExtra() {
			return Tool.base64Decode(Extra);
		}

		public void setExtra(String extra) {
			Extra = extra;
		}
	}
}
