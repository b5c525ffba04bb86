/*
 * Supplies wheel item text from an array, turning each element into a CharSequence that the base
 * text adapter displays.
 */
package com.fenbetec.district;

import android.content.Context;

import com.cyvelix.nt.single.bean.AreaData;

public class TextWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    private T[] items;
    public TextWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }
    
    @Override
    public CharSequence getItemText(int index) {
        CharSequence cs = null;
        // An out-of-range index yields null; CharSequence items are used as they are, AreaData
        // items give their address name, and anything else falls back to toString().
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                cs = (CharSequence) item;
            }else if(item instanceof AreaData){
            	AreaData area = (AreaData) item;
            	cs = area.getAddressName();
            } else {
                cs =  item.toString();
            }
        }
        return cs;
    }
    
    @Override
    public int getItemsCount() {
        // A null array counts as zero items.
        return items == null ? 0 : items.length;
    }

}
