/*
 * Serializable record pairing a dynamic-list item's review fields with its image list. Its fields
 * and accessors match the goods-evaluation variant one for one. Integers and the list are returned
 * as stored. Nickname and content are kept raw and decoded with Tool.decode on each read, so
 * callers must set the raw form.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;

public class NtDynamicItem_S_Original implements Serializable {

	//动态列表对象请求的点评对象
    private Integer SType;
    private Integer SDynamicId;
    private Integer SObjectId;
    private Integer SUserId;
    private String SNickName;
    private String SContent;
    
    //动态列表图片
    private List<NtImages> 	Images;

	public List<NtImages> getImages() {
		return Images;
	}

	public void setImages(List<NtImages> images) {
		Images = images;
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

	/**
	 * Tool.decode runs on every call and the result is not cached, so repeated reads repeat the
	 * decode work.
	 */
	public String getSContent() {
		return Tool.decode(SContent);
	}

	public void setSContent(String sContent) {
		SContent = sContent;
	}


    
    
}
