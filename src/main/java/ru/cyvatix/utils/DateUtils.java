/*
 * Every format is built fresh, by serverFormat or inside each call, since SimpleDateFormat is not
 * thread-safe; parsing runs in the device's time zone and gives local midnights. The date shift
 * checks compare such a midnight with today's GMT-11 date, also turned into a local midnight, so
 * both sides are whole days in one zone.
 */
package ru.cyvatix.utils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the search form. The server format is yyyy-MM-dd. The date shift line is the GMT-11
 * time zone: a day is over for every flight only once it is over there.
 */
public class DateUtils {

    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    @Nullable
    public static Date getDateFromServerFormat(@Nullable String date) {
        if (date == null) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient and stops at the end of the pattern, so "2024-13-01"
            // reads as 2025-01-01 and "2024-05-10T12:00" reads as 2024-05-10.
            return serverFormat().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date written in the pattern; null when it does not match.
     */
    @Nullable
    public static Date parseDateString(String date, String pattern) {
        try {
            // Locale.US keeps digits and English names fixed on any device.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String convertDateToServerFormat(Date date) {
        return serverFormat().format(date);
    }

    /**
     * Today's date at the date shift line, as a local midnight.
     */
    public static Date getCurrentDateInGMTMinus11Timezone() {
        SimpleDateFormat format = serverFormat();
        format.setTimeZone(TimeZone.getTimeZone("GMT-11"));
        // Example: at 02:00 UTC on 11 May it is 15:00 on 10 May at GMT-11, so the result is 10
        // May's local midnight in any device zone.
        return getDateFromServerFormat(format.format(new Date()));
    }

    /**
     * Today at the date shift line, in the server format: the earliest date a search may take.
     */
    public static String getSearchFormTodayDate() {
        return convertDateToServerFormat(getCurrentDateInGMTMinus11Timezone());
    }

    /**
     * Whether the day is already over at the date shift line. An unreadable date counts as over.
     */
    public static boolean isDateBeforeDateShiftLine(@Nullable String date) {
        Date day = getDateFromServerFormat(date);
        // If today at the line is 10 May, "2024-05-10" is not over and "2024-05-09" is.
        return day == null || day.before(getCurrentDateInGMTMinus11Timezone());
    }

    /**
     * The same for a day held as a local midnight.
     */
    public static boolean isDateBeforeDateShiftLine(Calendar day) {
        return day.getTime().before(getCurrentDateInGMTMinus11Timezone());
    }

    /**
     * Whether the date is the day before today on this device.
     */
    public static boolean isYesterday(@Nullable String date) {
        Calendar yesterday = startOfToday();
        yesterday.add(Calendar.DATE, -1);
        // The string must match the server format exactly; null gives false, as equals(null) does.
        return convertDateToServerFormat(yesterday.getTime()).equals(date);
    }

    /**
     * Compares whole days: 2024-05-10 is before 2024-05-11 and not before itself.
     */
    public static boolean isFirstDateBeforeSecondDateWithDayAccuracy(String firstDate, String secondDate) {
        Date first = getDateFromServerFormat(firstDate);
        Date second = getDateFromServerFormat(secondDate);
        // Either date being unreadable gives false.
        return first != null && second != null && first.before(second);
    }

    /**
     * The next given day of the week after today (a Calendar.DAY_OF_WEEK value), plus the given
     * days, in the server format. On a Friday, (Calendar.TUESDAY, 14) gives the Tuesday after
     * next week's.
     */
    public static String getNextWeekdaysPlusDays(int dayOfWeek, int days) {
        Calendar calendar = startOfToday();
        do {
            // The do-while moves at least one day, so asking for today's weekday gives next
            // week's. dayOfWeek must be 1 to 7, the range of Calendar's days, or no day matches
            // and the loop never ends.
            calendar.add(Calendar.DATE, 1);
        } while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek);
        calendar.add(Calendar.DATE, days);
        return convertDateToServerFormat(calendar.getTime());
    }

    /**
     * Rewrites a date from one pattern to another, e.g. "850312" in "yyMMdd" to "12.03.1985" in
     * "dd.MM.yyyy"; a two-digit year is read as SimpleDateFormat does (within 80 years before and
     * 20 after today). Null when the date does not fit the first pattern.
     */
    @Nullable
    public static String convertDateFromToWithoutDot(String date, String fromPattern, String toPattern) {
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.US).parse(date);
            return new SimpleDateFormat(toPattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rewrites a date from one pattern to another, e.g. "2024-03-12" in "yyyy-MM-dd" to "12.03" in
     * "dd.MM". A date that does not fit the first pattern is given back as it is.
     */
    public static String convertDateFromTo(String date, String fromPattern, String toPattern) {
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.US).parse(date);
            // Formatting in the device locale translates month and day names, such as MMMM; only
            // the parsing stays in Locale.US.
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A date in server format (yyyy-MM-dd) rewritten to the pattern, as {@link #convertDateFromTo} does.
     */
    public static String convertDateFromServerFormatTo(String date, String toPattern) {
        return convertDateFromTo(date, SERVER_DATE_FORMAT, toPattern);
    }

    public static String parseDateToString(SimpleDateFormat format, Date date) {
        return format.format(date);
    }

    private static Calendar startOfToday() {
        // Device time zone and the current instant; the fields below cut it back to this morning's
        // local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static SimpleDateFormat serverFormat() {
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
    }
}
