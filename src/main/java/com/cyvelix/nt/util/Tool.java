/*
 * Gathers helpers used across screens: URL and Base64 decoding of server text, parsing server time
 * strings and formatting them for display, clickable links in a TextView, reading resultcode from
 * JSON replies, and a blocking page-title fetch. The time helpers share parseMillis, which tries
 * plain digits, then the /Date(n)/ form, then DATE_FORMATS in order.
 */
package com.cyvelix.nt.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.nt.app.AppManager;
import com.cyvelix.nt.single.service.HttpBusinessAPI;
import com.cyvelix.nt.single.utils.DateUtil;
import com.cyvelix.nt.widget.MyURLSpan;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralnenia.statistic.service.FUtils;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具：解码、时间、图片、软键盘、接口结果
 */
public class Tool {
	/** 接口时间文本可能的格式，依次尝试 */
	private static final String[] DATE_FORMATS = { "yyyy-MM-dd HH:mm:ss",
			"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
			"yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd" };
	/**
	 * Group 1 is the millisecond count; any suffix before the closing parenthesis, such as a zone
	 * offset, is ignored, so "/Date(1500+0800)/" yields 1500.
	 */
	private static final Pattern NET_DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");
	/**
	 * DOTALL lets a title span several lines, and the lazy group stops at the first closing tag.
	 */
	private static final Pattern HTML_TITLE = Pattern.compile(
			"<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/**
	 * URL 解码（UTF-8），null 或解码失败时返回 ""
	 */
	public static String decode(String str) {
		if (str == null) {
			return "";
		}
		return FUtils.decode(str);
	}

	public static void imageLoader(Context context, ImageView imageView,
			String url, ImageLoadingListener listener) {
		HttpBusinessAPI.imageLoader(context, imageView, url, listener);
	}

	/**
	 * 关闭当前焦点的软键盘
	 */
	public static void hideSoft(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 显示用时间（毫秒）：刚刚 / N分钟前 / 今天 HH:mm / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd。context 可为 null
	 */
	public static String getChatTime(Context context, long millis) {
		long now = System.currentTimeMillis();
		long diff = now - millis;
		// A future time gives a negative diff and also shows 刚刚. For example, a diff of 150000 ms
		// is under an hour and shows 2分钟前, as minutes are truncated.
		if (diff < 60 * 1000L) {
			return "刚刚";
		}
		if (diff < 60 * 60 * 1000L) {
			return (diff / (60 * 1000L)) + "分钟前";
		}
		// today is cut back to local midnight; it is reused below for the year comparison.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		long dayStart = today.getTimeInMillis();
		Date date = new Date(millis);
		String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		if (millis >= dayStart) {
			return "今天 " + hm;
		}
		// Anything from the previous midnight up to today's midnight is 昨天; older times show month
		// and day within the current year, and only the date otherwise.
		if (millis >= dayStart - 24 * 60 * 60 * 1000L) {
			return "昨天 " + hm;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/**
	 * 显示用时间，同 getChatTime
	 */
	public static String getTime(long millis) {
		return getChatTime(null, millis);
	}

	/**
	 * 接口 CreateTime（可能仍是 URL 编码）转毫秒，解析失败返回 0
	 */
	public static long getTime(String createTime) {
		try {
			// decode maps null to "", which no branch of parseMillis accepts, so null and
			// unparseable text both return 0.
			return parseMillis(decode(createTime).trim());
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 通知的时间文本转时间戳（秒）
	 */
	public static long getTimestamp(String createTime) throws ParseException {
		if (createTime == null) {
			throw new ParseException("null", 0);
		}
		// Unlike getTime(String), the text is not URL-decoded and failures reach the caller as
		// ParseException.
		return parseMillis(createTime.trim()) / 1000L;
	}

	private static long parseMillis(String text) throws ParseException {
		// A digit-only value of 1500 is taken as seconds and becomes 1500000 ms; 1500000000000
		// reaches the 100000000000 threshold and is kept as milliseconds.
		if (text.length() > 0 && TextUtils.isDigitsOnly(text)) {
			long n = Long.parseLong(text);
			// 13 位为毫秒，否则按秒
			return n >= 100000000000L ? n : n * 1000L;
		}
		Matcher m = NET_DATE.matcher(text);
		if (m.find()) {
			return Long.parseLong(m.group(1));
		}
		// Longer patterns come first because SimpleDateFormat.parse may stop before the end of the
		// text; in the other order "yyyy-MM-dd" would accept a full date-time and drop the time.
		// Non-lenient parsing rejects values such as month 13 instead of rolling them over.
		for (String format : DATE_FORMATS) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
				sdf.setLenient(false);
				return sdf.parse(text).getTime();
			} catch (ParseException e) {
				// 换下一个格式
			}
		}
		throw new ParseException(text, 0);
	}

	/**
	 * 出生日期（或年份）转 "N岁"，空或无效时返回 ""
	 */
	public static String getAge(String birth) {
		if (TextUtils.isEmpty(birth)) {
			return "";
		}
		// A negative result from DateUtil.getDifferYear is treated as invalid input.
		int age = DateUtil.getDifferYear(birth);
		return age < 0 ? "" : age + "岁";
	}

	/**
	 * 把 TextView 文字中的网址做成可点击的 MyURLSpan，没有网址时返回 null
	 */
	public static SpannableStringBuilder setMyURLSpan(Context context, TextView textView) {
		CharSequence text = textView.getText();
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		SpannableStringBuilder builder = null;
		// The builder is created only on the first match, so text without any URL returns null and
		// the TextView is left untouched.
		Matcher m = Patterns.WEB_URL.matcher(text);
		while (m.find()) {
			if (builder == null) {
				builder = new SpannableStringBuilder(text);
			}
			String url = m.group();
			if (!url.toLowerCase(Locale.US).matches("^[a-z]+://.*")) {
				url = "http://" + url;
			}
			builder.setSpan(new MyURLSpan(context, url), m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (builder != null) {
			// The text itself is not replaced: the caller must set the returned builder on the
			// TextView for the spans to appear, while the movement method set here makes them
			// clickable.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		return builder;
	}

	/**
	 * 接口返回的 resultcode，解析失败返回 -100
	 */
	public static int getResultCode(String json) {
		try {
			// A missing resultcode key and invalid or null JSON both yield -100.
			return new JSONObject(json).optInt("resultcode", -100);
		} catch (Exception e) {
			return -100;
		}
	}

	/**
	 * 关系类型文字：1 朋友，2 同事，3 朋友的同事，4 同事的朋友，5 关注的人，其他 ""
	 */
	public static String getRelationType(Integer relationType, Integer userId) {
		if (relationType == null) {
			return "";
		}
		switch (relationType.intValue()) {
		case 1:
			return "朋友";
		case 2:
			return "同事";
		case 3:
			return "朋友的同事";
		case 4:
			return "同事的朋友";
		case 5:
			return "关注的人";
		default:
			return "";
		}
	}

	/**
	 * 回复内容放进一行：换行、制表等控制字符换成空格，长度不变
	 */
	public static String escape(String str) {
		if (str == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// One character is replaced by one space, so indices stay valid: "a\nb" becomes "a b".
			sb.append(Character.isISOControl(c) ? ' ' : c);
		}
		return sb.toString();
	}

	/**
	 * Base64 转 UTF-8 文本，null 或无效时返回 ""
	 */
	public static String base64Decode(String str) {
		if (str == null) {
			return "";
		}
		try {
			// Invalid Base64 raises IllegalArgumentException, which is mapped to "" just like null
			// input.
			return new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (IllegalArgumentException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * 取网页 &lt;title&gt; 的文字，失败返回 ""。会访问网络，不能在主线程调用
	 */
	public static String getHtmlTitle(String url) {
		try {
			// The request is synchronous; calling from the main thread raises
			// IoOnMainThreadExecption, which is caught so the result is "" rather than a crash.
			String html = CWebService.synReqSessionHandler(AppManager.getInstance(),
					url, new ArrayList<NameValuePair>());
			if (html != null) {
				Matcher m = HTML_TITLE.matcher(html);
				if (m.find()) {
					// Html.fromHtml resolves entities such as &amp; in the title before trimming.
					return Html.fromHtml(m.group(1)).toString().trim();
				}
			}
		} catch (CWebService.IoOnMainThreadExecption e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 交换名片结果：resultcode 为 1 时返回 result.pubstatus，否则返回不大于 0 的值
	 */
	public static int getCardPubStatus(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			int code = jo.optInt("resultcode", -100);
			if (code == 1) {
				JSONObject result = jo.optJSONObject("result");
				// A success reply without result, or without pubstatus, counts as 1.
				return result == null ? 1 : result.optInt("pubstatus", 1);
			}
			// Failure codes are clamped to at most 0: code 3 gives 0, code -2 stays -2, and
			// unparseable JSON gives -100.
			return Math.min(code, 0);
		} catch (Exception e) {
			return -100;
		}
	}
}
