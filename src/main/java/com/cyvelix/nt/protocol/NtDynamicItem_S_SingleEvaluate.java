/*
 * Serializable record combining a dynamic-list item's review fields with an evaluation of a
 * single-person entry: its id, name, evaluation type and images. Integers and the image list are
 * returned exactly as set. Nickname, content and the single's name are stored raw and decoded with
 * Tool.decode on each read. It carries none of the profile fields (portrait, gender, address)
 * found in the fuller single variants.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;

public class NtDynamicItem_S_SingleEvaluate implements Serializable {

	//动态列表对象请求的点评对象
    private Integer SType;
    private Integer SDynamicId;
    private Integer SObjectId;
    private Integer SUserId;
    private String SNickName;
    private String SContent;
    
 
    /**
     * The images here belong to the evaluated item and are handed out by reference, with no copy
     * or null default.
     */
    private List<NtImages> Images;
    
    private Integer FullSingleId;

    private String SingleName;

	private Integer EvaluateType;
	    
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

	public List<NtImages> getImages() {
		return Images;
	}

	public void setImages(List<NtImages> images) {
		Images = images;
	}

	public Integer getFullSingleId() {
		return FullSingleId;
	}

	public void setFullSingleId(Integer fullSingleId) {
		FullSingleId = fullSingleId;
	}

	/**
	 * Decoded on read like the nickname, so setSingleName must be given the raw form.
	 */
	public String getSingleName() {
		return Tool.decode(SingleName);
	}

	public void setSingleName(String singleName) {
		SingleName = singleName;
	}

	public Integer getEvaluateType() {
		return EvaluateType;
	}

	public void setEvaluateType(Integer evaluateType) {
		EvaluateType = evaluateType;
	}
	    
    
}
