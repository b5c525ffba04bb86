package com.fenbetec.district.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Same methods as com.fenbetec.district.WheelViewAdapter, but a separate type; implementing one
 * doesn't satisfy the other.
 */
public interface WheelViewAdapter {
	public int getItemsCount();
	public View getItem(int index, View convertView, ViewGroup parent);
	public View getEmptyItem(View convertView, ViewGroup parent);
	public void registerDataSetObserver(DataSetObserver observer);
	public void unregisterDataSetObserver(DataSetObserver observer);
}
