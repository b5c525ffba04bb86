/*
 * Serializable evaluation of a single-person entry: its id, name, evaluation type and images. Only
 * the name is transformed, being decoded with Tool.decode on each read. The other fields are
 * returned as set.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;
import java.util.List;

public class NtDynamicItem_SingleEvaluate implements Serializable {

    private List<NtImages> Images;
    private Integer FullSingleId;
    private String SingleName;
    private Integer EvaluateType;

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
	 * Because decoding happens on read, the field always holds the raw form supplied to
	 * setSingleName.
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
