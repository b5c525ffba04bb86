/*
 * Serializable single-person profile without a status type or image list, keeping only an image
 * count. Name and address are decoded with Tool.decode when read. The portrait is decoded and made
 * absolute under the media host when it does not start with http in any case. Ids, gender, birth
 * and counts are returned exactly as set.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.Locale;

public class NtDynamicItem_SingleRL implements Serializable {

   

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
    private Integer ImpressionCount;        //点赞与不给力评价数量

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
		// Prefixing happens on every read and is never written back to the field. For example, a
		// stored 'a.jpg' yields the host prefix plus 'a.jpg' each time.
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
	 * No Tool.decode here, unlike name and address.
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
