/*
 * Formats timestamps and parses date strings with two shared tables of SimpleDateFormat patterns,
 * one numeric and one with Chinese unit characters, both built once in the static block; callers
 * pick a pattern by its array index. SimpleDateFormat keeps internal state, so each method that
 * uses a table entry locks on that entry, and diff locks the class because it reuses two shared
 * Calendar objects. Formatting, parsing and diff all use the device's default time zone and
 * locale.
 */
package com.renralio.wrisound.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间转换工具类
 */
public class TimeUtils {

    /**
     * Callers pass the array position as the type argument, so inserting or reordering entries
     * changes what every existing index produces.
     */
    private static SimpleDateFormat[] simpleDateFormats = new SimpleDateFormat[9];
    private static SimpleDateFormat[] simpleDateFormatsChinese = new SimpleDateFormat[7];

    static {

        simpleDateFormats[0] = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormats[1] = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormats[2] = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormats[3] = new SimpleDateFormat("MM-dd");
        simpleDateFormats[4] = new SimpleDateFormat("MM-dd HH:mm");
        simpleDateFormats[5] = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormats[6] = new SimpleDateFormat("HH:mm");
        simpleDateFormats[7] = new SimpleDateFormat("yyyy.MM.dd");
        simpleDateFormats[8] = new SimpleDateFormat("yyyy/MM/dd");

        simpleDateFormatsChinese[0] = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        simpleDateFormatsChinese[1] = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        simpleDateFormatsChinese[2] = new SimpleDateFormat("yyyy年MM月dd日");
        simpleDateFormatsChinese[3] = new SimpleDateFormat("MM月dd日");
        simpleDateFormatsChinese[4] = new SimpleDateFormat("MM月dd日 HH时mm分");
        simpleDateFormatsChinese[5] = new SimpleDateFormat("HH时mm分ss秒");
        simpleDateFormatsChinese[6] = new SimpleDateFormat("HH时mm分");
    }

    /**
     * @param type 预设的格式
     * @param time 时间戳
     * @return 指定格式的时间
     */
    public static String defaultDateFormat(int type, long time) {

        // An out-of-range type returns null instead of throwing ArrayIndexOutOfBoundsException.
        if (type < 0 || type >= simpleDateFormats.length) {
            return null;
        }

        // Locking on the single format object lets different patterns run in parallel while
        // keeping one instance from being used by two threads at once.
        synchronized (simpleDateFormats[type]) {
            return simpleDateFormats[type].format(new Date(time));
        }
    }

    /**
     * @param type 预设的格式
     * @param time 时间戳
     * @return 指定格式的时间
     */
    public static String defaultDateChineseFormat(int type, long time) {

        if (type < 0 || type >= simpleDateFormatsChinese.length) {
            return null;
        }

        synchronized (simpleDateFormatsChinese[type]) {
            return simpleDateFormatsChinese[type].format(new Date(time));
        }
    }

    /**
     * @param type 预设的格式，仅支持0、1、2，其他格式返回null
     * @param time 时间戳
     * @return 指定格式的时间
     */
    public static String defaultDataNumChangeWord(int type, long time) {

        if (type < 0 || type >= simpleDateFormats.length) {
            return null;
        }

        synchronized (simpleDateFormats[type]) {
            String formatted = simpleDateFormats[type].format(new Date(time));
            // Only indexes 0 to 2 start with "yyyy-MM-dd", so they are the only ones this rewrite
            // fits; for index 1 the output "yyyy-MM-dd HH:mm" has its first five characters (year
            // and dash) cut off, and month and day are rebuilt around 月 and 日, giving "MM月dd日
            // HH:mm" with the time and its leading space kept.
            if (type == 0 || 1 == type || 2 == type) {
                StringBuilder builder = new StringBuilder();
                formatted = formatted.substring(5);
                String monthDay = formatted.substring(0,5);
                builder.append(monthDay.charAt(0));
                builder.append(monthDay.charAt(1));
                builder.append("月");
                builder.append(monthDay.charAt(3));
                builder.append(monthDay.charAt(4));
                builder.append("日");
                builder.append(formatted.substring(5));
                formatted = builder.toString();
                return formatted;
            }

            // Indexes 3 to 8 are valid table entries but still return null here.
            return null;
        }
    }


    /**
     * 一分钟的毫秒数
     */
    public static final long RECENT_MILLIS = 60*1000;

    /**
     * 一天的毫秒数
     */
    public static final long DAY_MILLIS = 60*60*24*1000;

    public static enum DiffType {DAY,MONTH,YEAR,OTHER};

    /**
     * Compares calendar fields, not elapsed time: same day gives DAY, same month but another day
     * gives MONTH, same year but another month gives YEAR, and anything else gives OTHER, so the
     * last minute of one year against the first minute of the next gives OTHER.
     */
    public static synchronized DiffType diff(long startTime, long endTime) {
        oneCalendar.setTimeInMillis(startTime);
        twoCalendar.setTimeInMillis(endTime);
        if (oneCalendar.get(Calendar.YEAR) == twoCalendar.get(Calendar.YEAR)) {
            if (oneCalendar.get(Calendar.MONTH) == twoCalendar.get(Calendar.MONTH)) {
                if(oneCalendar.get(Calendar.DAY_OF_MONTH) == twoCalendar.get(Calendar.DAY_OF_MONTH)){
                    return DiffType.DAY;
                }else {
                    return DiffType.MONTH;
                }
            } else {
                return DiffType.YEAR;
            }
        } else {
            return DiffType.OTHER;
        }
    }

    /**
     * Shared by diff only, which is why diff is synchronized on the class.
     */
    private static Calendar oneCalendar = Calendar.getInstance();
    private static Calendar twoCalendar = Calendar.getInstance();

    /**
     * 格式化用户生日
     */
    public static String formatUserBirth(String uBirth) {
        if (uBirth == null) {
            return "";
        }
        // Keeps only a leading yyyy-MM-dd shaped prefix, such as the date part of a "yyyy-MM-dd
        // HH:mm:ss" string; the pattern checks digit counts, not whether the month or day is
        // valid, and input without that prefix comes back unchanged.
        Pattern pattern = Pattern.compile("^(\\d{4}-\\d{2}-\\d{2})");
        Matcher matcher = pattern.matcher(uBirth);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return uBirth;
    }

    public static Date strToDate(String str, int formatIndex) {
        // formatIndex is not range-checked, so a bad index throws ArrayIndexOutOfBoundsException.
        SimpleDateFormat formatter = simpleDateFormats[formatIndex];
        Date date;
        try {
            synchronized (formatter) {
                date = formatter.parse(str);
            }
        } catch (ParseException e) {
            // A failed parse falls back to the current time, so callers cannot tell a parse
            // failure from a string that happens to match now.
            date = new Date();
        }
        return date;
    }
    public static long getReallyCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
