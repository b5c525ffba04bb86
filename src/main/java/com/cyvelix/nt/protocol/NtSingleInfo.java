/*
 * Carries one page of a singles list: a page count and a list of NtSingleItem entries. Each entry
 * describes a single person and the user who posted the matchmaking invitation. Both the outer
 * class and the nested item class are Serializable, so the whole result can be serialized as long
 * as the list implementation supports it. Text getters on the item pass stored values through
 * Tool.decode, and the two portrait getters also complete relative paths with a fixed base
 * address.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * 类名称：NtSingleInfo
 * 类描述：显示单身列表信息实体类
 */
public class NtSingleInfo implements Serializable
{

	/**
	 * Kept as a String rather than a number, so callers must parse it before doing any page
	 * arithmetic.
	 */
	private String pages; //总页数

	public String getPages()
	{
		return pages;
	}

	public void setPages(String pages)
	{
		this.pages = pages;
	}

	public List<NtSingleItem> getSingles()
	{
		return singles;
	}

	public void setSingles(List<NtSingleItem> singles)
	{
		this.singles = singles;
	}

	private List<NtSingleItem> singles;//单身列表

    /**
     * 单身内部类
     */
	public static class NtSingleItem implements Serializable
	{

		private Integer fullsingleid; //邀请单身相亲的id
		private Integer userId; //发布相亲信息者的userId
		private String portrait; //发布相亲信息者的头像
		private Integer singleuserid; //单身userId
		private String singleportrait; //单身头像
		private String singlename; // 单身姓名
		private String singlegender; // 单身性别
		private String singlebirth; // 单身出生年月
		private Integer singleliveaddrid; //单身居住地址id
		private String singleliveaddr; // 单身居住地址
		private Integer impressioncount; //印象个数

		public Integer getFullsingleid()
		{
			return fullsingleid;
		}

		public void setFullsingleid(Integer fullsingleid)
		{
			this.fullsingleid = fullsingleid;
		}

		/**
		 * Same rule as getSingleportrait: decode, then prefix the base address unless the decoded
		 * value already begins with http in any letter case. For example, a stored avatar/1.png
		 * comes back with the base in front.
		 */
		public String getPortrait()
		{
			return !Tool.decode(portrait).toLowerCase(Locale.getDefault())
					.startsWith("http") ? "http://portal.example/"
					+ Tool.decode(portrait) : Tool.decode(portrait);
		}

		public void setPortrait(String portrait)
		{
			this.portrait = portrait;
		}

		public Integer getUserId()
		{
			return userId;
		}

		public void setUserId(Integer userId)
		{
			this.userId = userId;
		}

		public Integer getSingleuserid()
		{
			return singleuserid;
		}

		public void setSingleuserid(Integer singleuserid)
		{
			this.singleuserid = singleuserid;
		}

		public String getSingleportrait()
		{
			return !Tool.decode(singleportrait).toLowerCase(Locale.getDefault())
					.startsWith("http") ? "http://portal.example/"
					+ Tool.decode(singleportrait) : Tool.decode(singleportrait);
		}

		public void setSingleportrait(String singleportrait)
		{
			this.singleportrait = singleportrait;
		}

		/**
		 * Name, gender, birth date and address all decode on read, so the fields hold the form
		 * they were given, not the decoded text.
		 */
		public String getSinglename()
		{
			return Tool.decode(singlename);
		}

		public void setSinglename(String singlename)
		{
			this.singlename = singlename;
		}

		public String getSinglegender()
		{
			return Tool.decode(singlegender);
		}

		public void setSinglegender(String singlegender)
		{
			this.singlegender = singlegender;
		}

		public String getSinglebirth()
		{
			return Tool.decode(singlebirth);
		}

		public void setSinglebirth(String singlebirth)
		{
			this.singlebirth = singlebirth;
		}

		public Integer getSingleliveaddrid()
		{
			return singleliveaddrid;
		}

		public void setSingleliveaddrid(Integer singleliveaddrid)
		{
			this.singleliveaddrid = singleliveaddrid;
		}

		public String getSingleliveaddr()
		{
			return Tool.decode(singleliveaddr);
		}

		public void setSingleliveaddr(String singleliveaddr)
		{
			this.singleliveaddr = singleliveaddr;
		}

		public Integer getImpressioncount()
		{
			return impressioncount;
		}

		public void setImpressioncount(Integer impressioncount)
		{
			this.impressioncount = impressioncount;
		}

	}

}
