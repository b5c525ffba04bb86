package com.fenbetec.district;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器的基类：每项是一个居中的 TextView，文字由 getItemText 提供（null 显示为空）。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	private static final int TEXT_COLOR = 0xFF333333;
	/** 文字大小（sp） */
	private static final int TEXT_SIZE = 18;

	protected Context context;
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
		CharSequence text = getItemText(index);
		view.setText(text == null ? "" : text);
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
		view.setText("");
		return view;
	}

	private TextView createTextView() {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(TEXT_COLOR);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setSingleLine();
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/** 数据改变时由子类调用 */
	protected void notifyDataChangedEvent() {
		for (DataSetObserver observer : observers) {
			observer.onChanged();
		}
	}
}
