/*
 * Serializable holder for a repost's source address and its original content. Both strings are
 * stored exactly as set and pass through Tool.decode on every read, never on write.
 */
package com.cyvelix.nt.protocol;

import com.cyvelix.nt.util.Tool;

import java.io.Serializable;

public class NtDynamicItem_Queto implements Serializable {
	  //动态列表对象转载内容
    private String RepURL;//转载源地址
    private String RepContent;//原文内容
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
    
    
   
}
