/*
 * Serializable holder for the image list of a dynamic-list item; the list is stored and returned
 * as the same reference.
 */
package com.cyvelix.nt.protocol;

import java.io.Serializable;
import java.util.List;

public class NtDynamicItem_Original implements Serializable {

    //动态列表图片
    private List<NtImages> Images;

	public List<NtImages> getImages() {
		return Images;
	}

	public void setImages(List<NtImages> images) {
		Images = images;
	}

}
