/*
 * Converts between date strings and timestamps with SimpleDateFormat, building a new formatter on
 * each call so none is shared between threads. Each formatter uses the device's default time zone
 * and locale, so one timestamp can render differently on different devices.
 */
package com.belvenia.belvenia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {


    /**
     * String的字符串转换成毫秒时间戳
     * @param time 需要转换的时间
     * @return 毫秒时间戳，解析失败时为null
     */
    public static String getTime(String time) {
        // Text that does not begin with this pattern, literal characters included, throws
        // ParseException, which is caught, so the method returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String re_time = null;
        Date d;
        try {
            d = sdf.parse(time);
            // The result is epoch milliseconds as a decimal string, not seconds.
            long l = d.getTime();
            re_time = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }


    /**
     * unix时间戳转换成日期时间
     *
     * @param unixTimestamp 需要转换的unix时间戳
     * @return 转换之后的日期字符串
     */
    public static String getStrTime(int unixTimestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Widening to long before multiplying matters: 2,147,483,647 seconds times 1000 is about
        // 2.1e12, which overflows int but fits in long.
        long timestamp = Long.valueOf(unixTimestamp);
        // Input is in seconds and Date expects milliseconds, so 1500 seconds becomes 1,500,000 ms.
        Date date = new java.util.Date(timestamp * 1000);
        return sdf.format(date);
    }

    public static String getStrTimeLine(int unixTimestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long timestamp = Long.valueOf(unixTimestamp);
        Date date = new java.util.Date(timestamp * 1000);
        return sdf.format(date);
    }

    /**
     * unix时间戳转换成日期时间
     *
     * @param unixTimestamp 需要转换的unix时间戳
     * @return 转换之后的日期字符串
     */
    public static String getStrTimes(int unixTimestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timestamp = Long.valueOf(unixTimestamp);
        Date date = new java.util.Date(timestamp * 1000);
        String s = sdf.format(date);
        return s;
    }

    public static String getStrTimes1(int unixTimestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp = Long.valueOf(unixTimestamp);
        Date date = new java.util.Date(timestamp * 1000);
        String s = sdf.format(date);
        return s;
    }
    /**
     * Keeps only year and month, so every timestamp within one month yields the same string.
     */
    public static String getStrTimes2(int unixTimestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        long timestamp = Long.valueOf(unixTimestamp);
        Date date = new java.util.Date(timestamp * 1000);
        String s = sdf.format(date);
        return s;
    }
    /**
     * Omits the year, so timestamps exactly a year apart can format identically.
     */
    public static String getStrTimes3(int unixTimestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long timestamp = Long.valueOf(unixTimestamp);
        Date date = new java.util.Date(timestamp * 1000);
        String s = sdf.format(date);
        return s;
    }
}
