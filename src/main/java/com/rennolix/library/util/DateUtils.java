package com.rennolix.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting and day comparisons; times are epoch milliseconds.
 */
public class DateUtils {

    public static final SimpleDateFormat DATE_FORMAT_DATETIME   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT_DATE      = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT_YEAR_MONTH = new SimpleDateFormat("yyyy年MM月");

    /**
     * Day time runs from 06:00 to 18:00.
     */
    private static final int DAY_START_HOUR = 6;
    private static final int DAY_END_HOUR   = 18;

    public static String format(long time, SimpleDateFormat format) {
        synchronized (format) {
            return format.format(new Date(time));
        }
    }

    /**
     * A past time formatted, e.g. a record time as its year and month.
     */
    public static String pastDate(long time, SimpleDateFormat format) {
        return format(time, format);
    }

    /**
     * Now, formatted.
     */
    public static String pastDate(SimpleDateFormat format) {
        return format(System.currentTimeMillis(), format);
    }

    public static long dateToStamp(String date, SimpleDateFormat format) throws ParseException {
        synchronized (format) {
            return format.parse(date).getTime();
        }
    }

    /**
     * The time of a date text, or 0 when it does not parse.
     */
    public static long getTimeStamp(String date, SimpleDateFormat format) {
        try {
            return dateToStamp(date, format);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getToday() {
        return getToday(DATE_FORMAT_DATE);
    }

    public static String getToday(SimpleDateFormat format) {
        return format(System.currentTimeMillis(), format);
    }

    /**
     * Today cut to the precision of the format, e.g. midnight for yyyy/MM/dd.
     */
    public static long getTodayTime(SimpleDateFormat format) {
        return getTimeStamp(getToday(format), format);
    }

    /**
     * The time the given number of days ago.
     */
    public static long getPastDateOfStamp(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }

    /**
     * Days from today to the given date: 0 today, -1 yesterday, 1 tomorrow. A date that does not
     * parse gives Integer.MIN_VALUE.
     */
    public static int getDayOfDiff(String date, SimpleDateFormat format) {
        long day;
        try {
            day = dateToStamp(date, format);
        } catch (ParseException e) {
            return Integer.MIN_VALUE;
        }
        Calendar target = startOfDay(day);
        Calendar today = startOfDay(System.currentTimeMillis());
        long diff = target.getTimeInMillis() - today.getTimeInMillis();
        // Rounded, so a daylight-saving day of 23 or 25 hours still counts as one day.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    public static boolean isSameDay(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whether a date text in the given format falls in the current month.
     */
    public static boolean isSameMonth(String date, SimpleDateFormat format) {
        return date != null && isSameMonth(getTimeStamp(date, format));
    }

    private static boolean isSameMonth(long time) {
        if (time == 0) return false;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    public static boolean isDaytime() {
        return isDaytime(System.currentTimeMillis());
    }

    public static boolean isDaytime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= DAY_START_HOUR && hour < DAY_END_HOUR;
    }

    /**
     * Whether hour:minute lies in the window startHour:startMinute to endHour:endMinute, both
     * ends included.
     */
    public static boolean isSectionDaytime(int hour, int minute, int startHour, int startMinute, int endHour, int endMinute) {
        int now = hour * 60 + minute;
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        return now >= start && now <= end;
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
