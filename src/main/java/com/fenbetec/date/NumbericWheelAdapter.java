package com.fenbetec.date;

/**
 * 整数区间 [minValue, maxValue] 的滚轮适配器。
 */
public class NumbericWheelAdapter implements WheelAdapter {
	private int minValue;
	private int maxValue;

	public NumbericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return String.valueOf(minValue + index);
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		return Math.max(String.valueOf(minValue).length(), String.valueOf(maxValue).length());
	}
}
