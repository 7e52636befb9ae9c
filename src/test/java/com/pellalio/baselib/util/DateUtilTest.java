/*
 * Sets the default time zone to Asia/Shanghai before each test and restores the saved zone
 * afterwards, so DateUtil's clock formats give fixed text for a fixed instant. All inputs are in
 * seconds. now is the current time in milliseconds divided by 1000, and the relative cases are
 * offsets from it.
 */
package com.pellalio.baselib.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** DateUtil's formats, on a device set to China time. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    private final DateUtil dates = DateUtil.getInstance();
    /**
     * Taken when the test object is created, before setUp changes the default, so tearDown can put
     * it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private long now;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Seconds, not milliseconds, as the DateUtil calls below take.
        now = System.currentTimeMillis() / 1000;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void relativeTimes() {
        assertEquals("刚刚", dates.autoFormat(now - 30));
        // 150 s is 2.5 minutes and shows as 2, so the half minute is dropped.
        assertEquals("2分钟前", dates.autoFormat(now - 150));
        assertEquals("3小时前", dates.autoFormat(now - 3 * 3600 - 5));
        assertEquals("昨天", dates.autoFormat(now - 86400 - 5));
        assertEquals("前天", dates.autoFormat(now - 2 * 86400 - 5));
        // 1700000000 s is 2023-11-14 22:13:20 UTC, which is 2023-11-15 06:13:20 in China time.
        // Beyond the day before yesterday, only the date is shown.
        assertEquals("2023-11-15", dates.autoFormat(1700000000));
        assertEquals("2 minute(s) ago", dates.autoFormatEng(now - 150));
    }

    @Test
    public void clockAndSpanFormats() {
        assertEquals("2023-11-15 06:13:20", dates.autoFormatSecond(1700000000));
        assertEquals("2023-11-15 06:13", dates.autoFormatTime(1700000000));
        assertEquals("2023-11-15", dates.autoFormatStandard(1700000000));
        // 3725 s is 62 min 5 s, so minutes are not carried over into hours.
        assertEquals("62:05", dates.autoFormatMin(3725));
        // Watched time equal to the total counts as finished.
        assertEquals("已看完", dates.autoFormatHistory(600, 600));
        assertEquals("观看不足1分钟", dates.autoFormatHistory(59, 600));
        // 90 s watched shows as 01:30.
        assertEquals("已观看01:30", dates.autoFormatHistory(90, 600));
        // Two days and 5 s ahead shows whole days only.
        assertEquals("2天", dates.getDays(now + 2 * 86400 + 5));
        // Under a day the time left is shown, not a time of day in China.
        assertEquals("02:30", dates.getDays(now + 2 * 3600 + 1830).substring(0, 5));
        // A time 2 h 30 min in the past gives the same span with a leading minus sign.
        assertEquals("-02:30", dates.getDays(now - 2 * 3600 - 1830).substring(0, 6));
        assertEquals("摩羯座", dates.getStarSeat(1, 19));
        // January 19 is still 摩羯座, and January 20 starts 水瓶座.
        assertEquals("水瓶座", dates.getStarSeat(1, 20));
    }
}
