/*
 * Holds one dynamic post from a search result: its images, author, theme and text, with getters
 * and setters. The setters store values as given, but the getters for content, nickname and
 * portrait pass the stored value through Tool.decode. A set followed by a get therefore need not
 * return the same string for those fields. The portrait getter also turns a relative path into a
 * full address.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.util.List;
import java.util.Locale;

///////////////////////////search-dynamic info////////////////////////////////
public class NtSearchItem_Dynamic
{
	private List<NtImages> Images;//动态图片列表//
	private Integer IsAnonymous;//是否匿名，1：匿名，其他：不匿名
	private Integer DynamicId;//动态Id
	private Integer ObjectId;//动态对象Id
	private Integer ThemeId;//动态主题Id
	private String ThemeTitle;//动态主题标题
	private Integer Type;//动态类型
	private String Content;//动态内容
	private Integer UserId;//动态发起者Id
	private String NickName;//动态发起者昵称
	private String Portrait;//动态发起者头像
	private String CreateTime;//动态创建时间

	public Integer getIsAnonymous()
	{
		return IsAnonymous;
	}

	public void setIsAnonymous(Integer isAnonymous)
	{
		IsAnonymous = isAnonymous;
	}

	public Integer getDynamicId()
	{
		return DynamicId;
	}

	public void setDynamicId(Integer dynamicId)
	{
		DynamicId = dynamicId;
	}

	public Integer getObjectId()
	{
		return ObjectId;
	}

	public void setObjectId(Integer objectId)
	{
		ObjectId = objectId;
	}

	public Integer getThemeId()
	{
		return ThemeId;
	}

	public void setThemeId(Integer themeId)
	{
		ThemeId = themeId;
	}

	public String getThemeTitle()
	{
		return ThemeTitle;
	}

	public void setThemeTitle(String themeTitle)
	{
		ThemeTitle = themeTitle;
	}

	public Integer getType()
	{
		return Type;
	}

	public void setType(Integer type)
	{
		Type = type;
	}

	/**
	 * Decoding happens on every read; the field itself keeps the raw form the setter received.
	 */
	public String getContent()
	{
		return Tool.decode(Content);
	}

	public void setContent(String content)
	{
		Content = content;
	}

	public Integer getUserId()
	{
		return UserId;
	}

	public void setUserId(Integer userId)
	{
		UserId = userId;
	}

	public String getNickName()
	{
		return Tool.decode(NickName);
	}

	public void setNickName(String nickName)
	{
		NickName = nickName;
	}

	public String getPortrait()
	{
		return !Tool.decode(Portrait).toLowerCase(Locale.getDefault())
				.startsWith("http") ? "http://portal.example/"
				+ Tool.decode(Portrait) : Tool.decode(Portrait);
	}

	public void setPortrait(String portrait)
	{
		Portrait = portrait;
	}

	public String getCreateTime()
	{
		return CreateTime;
	}

	public void setCreateTime(String createTime)
	{
		CreateTime = createTime;
	}

	public List<NtImages> getImages()
	{
		return Images;
	}

	public void setImages(List<NtImages> images)
	{
		Images = images;
	}

}
