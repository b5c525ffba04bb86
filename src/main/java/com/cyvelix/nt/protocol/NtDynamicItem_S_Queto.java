/*
 * Serializable record joining repost data (source address and original content) with the review
 * fields of a dynamic-list item. Unlike the other review variants it has no image list. All four
 * strings are stored raw and decoded with Tool.decode only when read. The type and the ids are
 * returned exactly as set.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;

public class NtDynamicItem_S_Queto implements Serializable {

	//动态列表对象转载内容
    private String RepURL;//转载源地址
    private String RepContent;//原文内容
    
	//动态列表对象请求的点评对象
    private Integer SType;
    private Integer SDynamicId;
    private Integer SObjectId;
    private Integer SUserId;
    private String SNickName;
    private String SContent;

	/**
	 * The stored address is never changed. A caller that needs the raw value cannot get it from
	 * this class, because this getter always decodes.
	 */
	public String getRepURL() {
		return Tool.decode(RepURL);
	}

	public void setRepURL(String repURL) {
		RepURL = repURL;
	}

	public String getRepContent() {
		return Tool.decode(RepContent);
	}

	public void setRepContent(String repContent) {
		RepContent = repContent;
	}

	public Integer getSType() {
		return SType;
	}

	public void setSType(Integer sType) {
		SType = sType;
	}

	public Integer getSDynamicId() {
		return SDynamicId;
	}

	public void setSDynamicId(Integer sDynamicId) {
		SDynamicId = sDynamicId;
	}

	public Integer getSObjectId() {
		return SObjectId;
	}

	public void setSObjectId(Integer sObjectId) {
		SObjectId = sObjectId;
	}

	public Integer getSUserId() {
		return SUserId;
	}

	public void setSUserId(Integer sUserId) {
		SUserId = sUserId;
	}

	public String getSNickName() {
		return Tool.decode(SNickName);
	}

	public void setSNickName(String sNickName) {
		SNickName = sNickName;
	}

	public String getSContent() {
		return Tool.decode(SContent);
	}

	public void setSContent(String sContent) {
		SContent = sContent;
	}
    
    

	
    
    
}
