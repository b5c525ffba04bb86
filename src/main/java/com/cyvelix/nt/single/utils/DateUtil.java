package com.cyvelix.nt.single.utils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 出生日期计算：年龄、星座。日期为 "yyyy-MM-dd"（也接受 "yyyy/MM/dd"、只有年份）
 */
public class DateUtil {
	private static final Pattern BIRTH = Pattern
			.compile("^\\s*(\\d{4})(?:[-/.年](\\d{1,2})(?:[-/.月](\\d{1,2}))?)?");
	private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座",
			"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
			"射手座", "摩羯座" };
	/** 每月中该日起进入下一个星座 */
	private static final int[] EDGE_DAYS = { 20, 19, 21, 20, 21, 22, 23, 23, 23,
			24, 23, 22 };

	/**
	 * 从出生到今天的整岁数，无法解析时返回 -1
	 */
	public static int getDifferYear(String birth) {
		int[] ymd = parse(birth);
		if (ymd == null) {
			return -1;
		}
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - ymd[0];
		if (ymd[1] > 0) {
			int month = now.get(Calendar.MONTH) + 1;
			int day = now.get(Calendar.DAY_OF_MONTH);
			if (month < ymd[1] || (month == ymd[1] && ymd[2] > 0 && day < ymd[2])) {
				age--;
			}
		}
		return age < 0 ? -1 : age;
	}

	/**
	 * 星座名，如 "白羊座"；没有月日时返回 ""
	 */
	public static String getConstellation(String birth) {
		int[] ymd = parse(birth);
		if (ymd == null || ymd[1] < 1 || ymd[1] > 12 || ymd[2] < 1) {
			return "";
		}
		int month = ymd[1];
		return ymd[2] < EDGE_DAYS[month - 1] ? CONSTELLATIONS[month - 1]
				: CONSTELLATIONS[month];
	}

	/** {年, 月(0 表示没有), 日(0 表示没有)}，无法解析时 null */
	private static int[] parse(String birth) {
		if (birth == null) {
			return null;
		}
		Matcher m = BIRTH.matcher(birth);
		if (!m.find()) {
			return null;
		}
		int[] ymd = new int[3];
		ymd[0] = Integer.parseInt(m.group(1));
		ymd[1] = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
		ymd[2] = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
		return ymd;
	}
}
