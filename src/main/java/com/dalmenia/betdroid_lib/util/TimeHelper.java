/*
 * Compares a date's year and day-of-year with those of today or tomorrow, using the default
 * calendar and time zone.
 */
package com.dalmenia.betdroid_lib.util;

import java.util.Calendar;
import java.util.Date;

/** Calendar-day checks in the default time zone. */
public class TimeHelper {

    public static boolean isToday(Date date) {
        return isSameDay(date, Calendar.getInstance());
    }

    public static boolean isTomorrow(Date date) {
        Calendar tomorrow = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over the year end: on Dec 31, tomorrow becomes Jan 1 of the
        // next year, and isSameDay matches on both fields.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(date, tomorrow);
    }

    private static boolean isSameDay(Date date, Calendar day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
