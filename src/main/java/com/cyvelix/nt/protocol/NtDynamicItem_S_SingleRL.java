/*
 * Serializable flat record combining a dynamic-list item's review fields with a single-person
 * profile. It matches the full single variant except that it has no status type and no image list,
 * only an image count. Ids, counts, gender and birth are returned as set. Nickname, content, name
 * and address are decoded with Tool.decode on read. The portrait getter decodes the value and adds
 * the media host prefix when the path does not already start with http in any letter case.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.Locale;

public class NtDynamicItem_S_SingleRL implements Serializable {

	//动态列表对象请求的点评对象
    private Integer SType;
    private Integer SDynamicId;
    private Integer SObjectId;
    private Integer SUserId;
    private String SNickName;
    private String SContent;
    
    //单身对象
    private Integer FullSingleId;//单身ID
    private Integer SingleUserId;//用户ID
    private String SinglePortrait;//单身头像
    private String SingleName;//昵称
    private Integer SingleGender;//性别，1男0女
    private String SingleBirth;//出生年度
    private Integer SingleLiveAddrId;//住址ID
    private String SingleLiveAddr;//住址
    private Integer ImagesCount;//图片数量
    /**
     * The count is kept on its own; nothing here ties it to any list.
     */
    private Integer ImpressionCount;        //点赞与不给力评价数量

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


	public Integer getFullSingleId() {
		return FullSingleId;
	}


	public void setFullSingleId(Integer fullSingleId) {
		FullSingleId = fullSingleId;
	}


	public Integer getSingleUserId() {
		return SingleUserId;
	}


	public void setSingleUserId(Integer singleUserId) {
		SingleUserId = singleUserId;
	}


	public String getSinglePortrait() {
		if (!Tool.decode(SinglePortrait).toLowerCase(Locale.getDefault()).startsWith("http")){
			return "http://media.example/"+Tool.decode(SinglePortrait);
		}else {
			return Tool.decode(SinglePortrait);
		}
	}


	public void setSinglePortrait(String singlePortrait) {
		SinglePortrait = singlePortrait;
	}


	public String getSingleName() {
		return Tool.decode(SingleName);
	}


	public void setSingleName(String singleName) {
		SingleName = singleName;
	}


	public Integer getSingleGender() {
		return SingleGender;
	}


	public void setSingleGender(Integer singleGender) {
		SingleGender = singleGender;
	}


	/**
	 * Returned raw, without Tool.decode, unlike the name and address fields.
	 */
	public String getSingleBirth() {
		return SingleBirth;
	}


	public void setSingleBirth(String singleBirth) {
		SingleBirth = singleBirth;
	}


	public Integer getSingleLiveAddrId() {
		return SingleLiveAddrId;
	}


	public void setSingleLiveAddrId(Integer singleLiveAddrId) {
		SingleLiveAddrId = singleLiveAddrId;
	}


	public String getSingleLiveAddr() {
		return Tool.decode(SingleLiveAddr);
	}


	public void setSingleLiveAddr(String singleLiveAddr) {
		SingleLiveAddr = singleLiveAddr;
	}


	public Integer getImagesCount() {
		return ImagesCount;
	}


	public void setImagesCount(Integer imagesCount) {
		ImagesCount = imagesCount;
	}


	public Integer getImpressionCount() {
		return ImpressionCount;
	}


	public void setImpressionCount(Integer impressionCount) {
		ImpressionCount = impressionCount;
	}
    
    
}
