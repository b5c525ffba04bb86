/*
 * Callback contract fired when a wheel's current item index changes, receiving old and new
 * indices.
 */
package com.fenbetec.district;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
