/*
 * Serializable holder for a dynamic-list item's image list; the list reference is stored and
 * returned as given.
 */
package com.cyvelix.nt.protocol;

import java.io.Serializable;
import java.util.List;

public class NtDynamicItem_Speek implements Serializable {
    //动态列表图片
    private List<NtImages> Images;//图片对象集合
    
    

	public List<NtImages> getImages() {
		return Images;
	}



	public void setImages(List<NtImages> images) {
		Images = images;
	}

	  
}
