/*
 * Serializable image entry with a path and a sort-order string, where the path is kept as an
 * absolute media URL.
 */
package com.cyvelix.nt.protocol;

import java.io.Serializable;
import java.util.Locale;

public class NtImages implements Serializable {

    //动态列表图片
    private String path;//地址
    private String order;//排序

	public String getPath() {
			// Paths set through setPath already start with http and pass straight through. The
			// prefix branch only acts on a path filled without setPath, such as by
			// deserialization.
			if (!path.toLowerCase(Locale.getDefault()).startsWith("http")){
				return "http://media.example/"+path;
			}else {
				return path;
			}
		
	
	}

	public void setPath(String path) {
		// Relative paths are prefixed once on write, so 'a/1.jpg' is stored as the media host
		// prefix plus 'a/1.jpg'.
		if (!path.toLowerCase(Locale.getDefault()).startsWith("http")){
			this.path = "http://media.example/"+path;
		}else {
			this.path = path;
		}
		
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	  
    
    
}
