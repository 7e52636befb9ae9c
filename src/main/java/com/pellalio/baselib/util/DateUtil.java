/*
 * Formats second-based epoch timestamps and durations as display strings in Chinese and English,
 * and maps a month and day to a star-sign name. Every method is stateless and is reached through
 * one lazily created instance. Each timestamp method multiplies its input by 1000 and passes the
 * milliseconds to Date or to a new SimpleDateFormat built per call, which uses the default time
 * zone except in getDays.
 */
package com.pellalio.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private static DateUtil instance;

    private DateUtil() { }

    /**
     * The class keeps no state besides this instance, so every caller gets the same behaviour from
     * it.
     */
    public static DateUtil getInstance() {
        if (instance == null) {
            synchronized (DateUtil.class) {
                if (instance == null)
                    instance = new DateUtil();
            }
        }
        return instance;
    }

    /**
     * 将秒级时间戳格式化为相对时间（刚刚、几分钟前、几小时前、昨天、前天），更早的返回日期
     *
     * @param time 秒级时间戳
     * @return 格式化后的字符串
     */
    public String autoFormat(long time) {
        // cha below is the elapsed seconds from the given moment to now, positive for the past.
        // Zero or negative (the same second or a future time) skips every relative branch and
        // prints the date.
        long timestamp =  time*1000;
        String result = "";
        // 当前系统时间的毫秒数
        long nowTime = new Date().getTime();
        // 时间差（秒）
        long cha = (nowTime - timestamp) / 1000;
        // Buckets in seconds: 30 s gives 刚刚, 90 s gives 1分钟前, 7200 s gives 2小时前, 100000 s gives 昨天
        // and 200000 s gives 前天. The day buckets are rolling 24-hour windows, not calendar days.
        int mclick = 60;
        int hclick = mclick * 60;
        int dclick = 24 * 3600;
        // 小于一小时
        if (cha > 0 && cha < hclick) {
            // cha / mclick is already long division, so floor changes nothing: 119 s gives 1.
            double min = Math.floor(cha / mclick);
            if (min == 0) {
                result = "刚刚";
            } else {
                result = (int) min + "分钟前";
            }
            // 小于一天
        } else if (cha > 0 && cha < dclick) {
            double hour = Math.floor(cha / hclick);
            result = (int) hour + "小时前";
        } else if(cha>0&&cha<2*dclick){
            result = "昨天";
        } else if(cha>0&&cha<3*dclick){
            result = "前天";
        } else {
            // 格式化时间的方法
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.CHINA);
            result = sdf.format(new Date(timestamp));
        }
        return result;
    }

    /**
     * Same thresholds and date fallback as autoFormat, with English labels.
     */
    public String autoFormatEng(long time) {
        long timestamp =  time*1000;
        String result = "";
        // 当前系统时间的毫秒数
        long nowTime = new Date().getTime();
        // 时间差（秒）
        long cha = (nowTime - timestamp) / 1000;
        int mclick = 60;
        int hclick = mclick * 60;
        int dclick = 24 * 3600;
        // 小于一小时
        if (cha > 0 && cha < hclick) {
            double min = Math.floor(cha / mclick);
            if (min == 0) {
                result = "just now";
            } else {
                result = (int) min + " minute(s) ago";
            }
            // 小于一天
        } else if (cha > 0 && cha < dclick) {
            double hour = Math.floor(cha / hclick);
            result = (int) hour + "hour(s) ago";
        } else if(cha>0&&cha<2*dclick){
            result = "yesterday";
        } else if(cha>0&&cha<3*dclick){
            result = "3 days age";
        } else {
            // 格式化时间的方法
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.CHINA);
            result = sdf.format(new Date(timestamp));
        }
        return result;
    }

    /**
     * There is no hour part: 125 gives 02:05 and 3725 gives 62:05.
     */
    public String autoFormatMin(long second) {
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    public String autoFormatHistory(long play, long total) {
        // This is checked first, so 0 of 0, or a finished item under a minute, still reads as
        // watched. Otherwise under 60 s reports less than a minute, and anything longer shows the
        // position as mm:ss, e.g. 150 gives 已观看02:30.
        if (play == total) {
            return "已看完";
        }
        if (play / 60 < 1) {
            return "观看不足1分钟";
        }
        return "已观看" + autoFormatMin(play);
    }

    public String autoFormatHistoryEng(long play, long total) {
        // Same order of checks as autoFormatHistory.
        if (play == total) {
            return "Have watched";
        }
        if (play / 60 < 1) {
            return "watch less than 1 minutes";
        }
        return "already watched " + autoFormatMin(play);
    }

    /**
     * autoFormatStandard, autoFormatSecond and autoFormatTime differ only in pattern: date, date
     * with seconds, date with minutes.
     */
    public String autoFormatStandard(long time) {
        long timestamp =  time*1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
    public String autoFormatSecond(long time) {
        long timestamp = time * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
    public String autoFormatTime(long time) {
        long timestamp = time * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }
    public String getDays(long time) {
        long timestamp = time * 1000;
        // Milliseconds until the given moment: positive ahead, negative past.
        long cha = timestamp - System.currentTimeMillis();
        String result;
        // Under one full day in either direction, the span is printed as a clock time through
        // SimpleDateFormat, with a minus sign when it lies in the past.
        if(cha/(86400*1000) == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",
                    Locale.CHINA);
            // A span, not a time of day: formatted in GMT, so the device's time zone adds no hours.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            result = (cha < 0 ? "-" : "") + sdf.format(new Date(Math.abs(cha)));
        }else {
            // Division truncates toward zero, so 2.5 days ahead prints 2天 and 1.5 days ago prints
            // -1天.
            result = String.valueOf(cha / (86400 * 1000)) + "天";
        }
        return result;
    }

    /**
     * 根据用户生日获取星座
     */

    public String getStarSeat(int month, int day) {
        // Expects month 1–12. Branches are tested in order, and the final else takes Feb 19 to Mar
        // 20 plus any pair no branch matches, such as month 13. So 3/20 gives 双鱼座 while 3/21 gives
        // 白羊座.
        String starSeat;
        if (month == 3 && day >= 21 || month == 4 && day <= 19) {
            starSeat = "白羊座";
        } else if (month == 4 && day >= 20 || month == 5 && day <= 20) {
            starSeat = "金牛座";
        } else if (month == 5 && day >= 21 || month == 6 && day <= 21) {
            starSeat = "双子座";
        } else if (month == 6 && day >= 22 || month == 7 && day <= 22) {
            starSeat = "巨蟹座";
        } else if (month == 7 && day >= 23 || month == 8 && day <= 22) {
            starSeat = "狮子座";
        } else if (month == 8 && day >= 23 || month == 9 && day <= 22) {
            starSeat = "处女座";
        } else if (month == 9 && day >= 23 || month == 10 && day <= 23) {
            starSeat = "天秤座";
        } else if (month == 10 && day >= 24 || month == 11 && day <= 22) {
            starSeat = "天蝎座";
        } else if (month == 11 && day >= 23 || month == 12 && day <= 21) {
            starSeat = "射手座";
        } else if (month == 12 && day >= 22 || month == 1 && day <= 19) {
            starSeat = "摩羯座";
        } else if (month == 1 && day >= 20 || month == 2 && day <= 18) {
            starSeat = "水瓶座";
        } else {
            starSeat = "双鱼座";
        }
        return starSeat;
    }
}
