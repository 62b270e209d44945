/*
 * Static date and time helpers built on SimpleDateFormat and Date: formatting the current time,
 * parsing and formatting with caller-supplied patterns, and converting durations. Formatters use
 * the default zone, except in currentIsoTimestamp, which forces UTC. parseDate, formatDate and
 * formatMonthYear catch format errors and print the stack trace. They then return null, or the
 * empty string for formatMonthYear, so callers must check the result.
 */
package fr.tallano.ralralix.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtils {
    private final static String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private final static String DISPLAY_YEAR_MONTH_FORMAT = "MMMM yyyy";
    private final static String DISPLAY_DEFAULT_DATE_FORMAT = "dd/MM/yyyy";

    public static String currentDate() {
        return formatCurrentDate(null);
    }

    public static String currentIsoTimestamp() {
        // The pattern's Z already writes a numeric offset, which is +0000 in UTC, and a literal Z
        // is then appended after it, so the text ends in +0000Z.
        final SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.ISO_FORMAT + "Z");

        sdf.setTimeZone(SimpleTimeZone.getTimeZone("UTC"));

        return sdf.format(new Date()) + "Z";
    }

    public static long currentTimeMillis() {
        final Date now = new Date();

        return now.getTime();
    }

    public static long currentEpochMillis() {
        return new Date().getTime();
    }

    public static int secondsToHours(long timeInSeconds) {
        // Rounds to the nearest whole hour: 5400 s is 1.5 h and rounds up to 2.
        return Math.round(timeInSeconds/3600.0f);
    }

    public static int secondsToDays(long timeInSeconds) {
        return Math.round(timeInSeconds/86400.0f);
    }

    public static String formatCurrentDate(String format) {
        if(format == null)
            format = DISPLAY_DEFAULT_DATE_FORMAT;

        final SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(new Date());
    }

    public static String getTimeZoneName() {
        final SimpleDateFormat sdf = new SimpleDateFormat();
        return sdf.getTimeZone().getDisplayName(false, TimeZone.SHORT);
    }

    private static long absoluteDifference(final Date beginDate, final Date endDate) {
        long diffInMillies = Math.abs(beginDate.getTime() - endDate.getTime());
        return diffInMillies;
    }

    public static String formatHourMinute(final long timeInMillis) {
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        final Date date = new Date(timeInMillis);

        return sdf.format(date);
    }

    public static Date parseDate(final String dateString, final String format) {
        // Null text or pattern returns null without parsing; an invalid pattern or unparseable
        // text also yields null.
        if(dateString == null || format == null) return null;

        Date date = null;

        try {
            date = new SimpleDateFormat(format).parse(dateString);
        } catch (ParseException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String formatDate(final Date date, final String format) {
        if(date == null || format == null) return null;

        String formattedDate = null;

        try {
            formattedDate = new SimpleDateFormat(format, Locale.getDefault()).format(date);
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    public static int daysSince(final Date date) {
        // Returns the absolute whole-day gap from now; a null date gives -1 from daysBetween.
        return (int) daysBetween(new Date(), date);
    }

    public static long daysBetween(final Date beginDate, final Date endDate) {
        if(beginDate == null || endDate == null) return -1;

        return Math.round(absoluteDifference(beginDate, endDate) / (1000 * 60 * 60 * 24));
    }

    public static String formatMonthYear(final String monthYearDateString) {
        if(monthYearDateString == null) return "";

        String formattedDate = "";

        try {
            // The input must match the ISO pattern followed by a numeric zone offset such as
            // +0100. The result is the localized month name and year, or empty on any mismatch.
            final Date date = new SimpleDateFormat(DateUtils.ISO_FORMAT + "Z").parse(monthYearDateString);
            formattedDate = new SimpleDateFormat(DISPLAY_YEAR_MONTH_FORMAT, Locale.getDefault()).format(date);
        } catch (ParseException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    public static long addToCurrentTime(int calendarField, int amount) {
        // Starts from the current time in the default zone and lets the calendar carry into larger
        // fields; adding months clamps the day of month to the new month's length.
        final GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.add(calendarField, amount);

        return gregorianCalendar.getTimeInMillis();
    }

    public static long secondsBetween(final long beginTime, final long endTime) {
        // Positive when beginTime is later than endTime, since difference subtracts endTime from
        // beginTime; the division truncates toward zero, so 1999 ms gives 1.
        return difference(beginTime, endTime) / 1000;
    }

    public static long difference(final long beginTime, final long endTime) {
        return beginTime - endTime;
    }

    public static Date toDate(long timestamp) {
        return new Date(timestamp);
    }
}
