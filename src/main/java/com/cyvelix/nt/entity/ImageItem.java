/*
 * Serializable record of an image's id, thumbnail and full paths, and selection flag.
 */
package com.cyvelix.nt.entity;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String thumbnailPath;
	public String imagePath;
	public String imageId;
	public boolean isSelected = false;		// 用来设置是否显示为选中状态
}
