/*
 * Text-based wheel adapter contract: item count, item string by index, and maximum item length.
 */
package com.fenbetec.district;

@Deprecated
public interface WheelAdapter {
	public int getItemsCount();
	
	public String getItem(int index);
	
	public int getMaximumLength();
}
