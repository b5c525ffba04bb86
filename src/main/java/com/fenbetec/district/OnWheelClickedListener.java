/*
 * Callback contract for a click on a wheel item, receiving that item's index.
 */
package com.fenbetec.district;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
