package com.dratemex.shopclientsba.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers in the device's time zone: relative and display texts, and day arithmetic where
 * removeTime brings a date to midnight so days can be compared.
 */
public class DateUtils {

    private static final String FORMAT_SHORT = "dd MMM yyyy";
    private static final String FORMAT_FULL = "dd MMM yyyy, hh:mm a";
    private static final String FORMAT_TIME = "hh:mm a";

    /**
     * For example "5 minutes ago" or "in 2 days", relative to now.
     */
    public static String getRelativeDate(long millis) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String getRelativeDate(Date date) {
        return date != null ? getRelativeDate(date.getTime()) : "";
    }

    /**
     * Midnight of the given day of the current month; 1 is the first day.
     */
    public static Date getDateOfMonth(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return removeTime(calendar.getTime());
    }

    /**
     * For example "05 Mar 2019".
     */
    public static String getBeautifulDateShort(Date date) {
        return date != null ? new SimpleDateFormat(FORMAT_SHORT, Locale.getDefault()).format(date) : "";
    }

    /**
     * For example "05 Mar 2019, 04:30 PM".
     */
    public static String getBeautifulDateFull(Date date) {
        return date != null ? new SimpleDateFormat(FORMAT_FULL, Locale.getDefault()).format(date) : "";
    }

    /**
     * Midnight of the given day. month is zero-based, as date pickers give it.
     */
    public static Date makeDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTime();
    }

    /**
     * The same day at 00:00:00.000.
     */
    public static Date removeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Now plus the given number of days, time of day kept.
     */
    public static Date getxDaysinFuture(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * Now minus the given number of days, time of day kept.
     */
    public static Date getxDaysinPast(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTime();
    }

    /**
     * The time of day of an epoch-millisecond value, for example "04:30 PM". Declares
     * ParseException because MyCalendarAdapter catches it.
     */
    public static String getTime(long millis) throws ParseException {
        return new SimpleDateFormat(FORMAT_TIME, Locale.getDefault()).format(new Date(millis));
    }
}
