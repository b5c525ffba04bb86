/*
 * Checks Tool's text and time helpers. decode reverses the server's URL encoding and returns an
 * empty string instead of null or an exception. getTime turns several server time formats,
 * including text that is still URL-encoded, into epoch milliseconds and returns 0 for anything it
 * cannot read. getTimestamp returns seconds and throws ParseException instead. getChatTime and
 * getTime(long) format times for lists, going from relative text to a dated form as the time gets
 * older.
 */
package com.cyvelix.nt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Tool's rules for the server's text and times, and for the times the lists show. */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    @Test
    public void decodeReversesTheServersUrlEncodingAndNeverGivesNull() {
        // '+' decodes to a space and %2B to a literal plus, as in form encoding.
        assertEquals("你好 a+b", Tool.decode("%E4%BD%A0%E5%A5%BD+a%2Bb"));
        assertEquals("", Tool.decode(null));
        // A trailing '%' with no hex digits cannot be decoded and yields an empty string, not an
        // exception.
        assertEquals("", Tool.decode("100%"));
    }

    @Test
    public void serverTimesBecomeMillisOrZeroAndNotificationTimesSeconds() throws Exception {
        // The expected value is parsed in the default time zone, the same zone getTime must use
        // for the text forms.
        long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2015-03-02 10:20:30").getTime();
        assertEquals(t, Tool.getTime("2015-03-02 10:20:30"));
        assertEquals(t, Tool.getTime("2015-03-02+10%3A20%3A30")); // CreateTime as it arrives, still encoded
        assertEquals(t, Tool.getTime("2015/03/02 10:20:30"));
        // Without seconds the time is taken as 10:20:00, which is 30 s before t.
        assertEquals(t - 30000, Tool.getTime("2015-03-02 10:20"));
        assertEquals(1425262830000L, Tool.getTime("/Date(1425262830000)/"));
        // A 10-digit number is read as seconds and multiplied by 1000. The 13-digit form on the
        // next line is already in milliseconds.
        assertEquals(1425262830000L, Tool.getTime("1425262830"));
        assertEquals(1425262830000L, Tool.getTime("1425262830000"));
        assertEquals(0, Tool.getTime("tomorrow"));
        assertEquals(0, Tool.getTime(null));

        assertEquals(t / 1000, Tool.getTimestamp("2015-03-02 10:20:30"));
        try {
            Tool.getTimestamp("tomorrow");
            fail();
        } catch (ParseException expected) {
            // NotificationList catches only this
        }
    }

    @Test
    public void chatTimesGoFromRelativeToDated() {
        long now = System.currentTimeMillis();
        // 30 s in the past is shown as the "just now" text.
        assertEquals("刚刚", Tool.getChatTime(null, now - 30 * 1000L));
        // getTime(long) is the overload that formats a time. 5 min 1 s ago is shown as 5 minutes.
        assertEquals("5分钟前", Tool.getTime(now - 5 * 60 * 1000L - 1000));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // 12:05 the day before must be shown with the "yesterday" prefix and the time.
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 5);
        assertEquals("昨天 12:05", Tool.getChatTime(null, day.getTimeInMillis()));

        // Three days back the text becomes a date. On the first days of a year that date falls in
        // the previous year, so the expected pattern is chosen by comparing years.
        day.add(Calendar.DAY_OF_MONTH, -2);
        String shown = Tool.getChatTime(null, day.getTimeInMillis());
        boolean thisYear = day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd").format(day.getTime()), shown);

        // A date a year earlier is always shown with the year and no time.
        day.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), Tool.getChatTime(null, day.getTimeInMillis()));
    }
}
