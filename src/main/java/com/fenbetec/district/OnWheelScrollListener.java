/*
 * Callback contract called when a wheel starts scrolling and again when scrolling finishes.
 */
package com.fenbetec.district;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
