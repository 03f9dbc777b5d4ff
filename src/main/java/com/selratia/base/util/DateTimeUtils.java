/*
 * Static Joda helpers that snap a DateTime to the start of its day, week, quarter or year, or to a
 * whole hour. Others convert a LocalDateTime past daylight-saving gaps, pick a time formatter from
 * the device's 12/24-hour setting, and compare three MutableDateTimes. The last three methods
 * delegate to others.
 */
package com.selratia.base.util;

import android.text.format.DateFormat;

import com.selratia.base.BaseApplication;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDateTime;
import org.joda.time.MutableDateTime;

public final class DateTimeUtils {

    public static DateTime toDateTime(LocalDateTime ldt) {
        // adjusts the local time while it does not exist in the default zone
        for (DateTimeZone zone = DateTimeZone.getDefault(); !zone.isFixed(); ) {
            try {
                // A local time inside a spring-forward gap throws IllegalInstantException, and the
                // loop adds an hour until the time exists. Example: 02:30 in a zone that jumps
                // from 02:00 to 03:00 becomes 03:30. Fixed zones skip the loop entirely.
                ldt.toDateTime(zone);
                break;
            } catch (IllegalInstantException e) {
                ldt = ldt.plusHours(1);
            }
        }
        // Null means the default zone, the same zone the loop checked.
        return ldt.toDateTime((DateTimeZone) null);
    }

    public static DateTime startOfDay(DateTime input) {
        DateTime normalized = input.withTimeAtStartOfDay();
        DateTime.Property dateTimeProperty = normalized.millisOfDay();
        return dateTimeProperty.withMinimumValue();
    }

    public static DateTime startOfQuarter(DateTime dateTime) {

        // Integer division maps a month to the first month of its quarter: months 1-3 give 1 and
        // 4-6 give 4. Example: 8 gives (7/3)*3+1 = 7.
        int firstMonthOfQuarterIndex = (dateTime.getMonthOfYear() - 1) / 3 * 3 + 1;

        // Setting the month through the chronology keeps the day and time, clamping the day if the
        // target month is shorter; the next line moves to day 1 at start of day.
        DateTime firstQuarterDay = dateTime.withMillis(dateTime.getChronology().monthOfYear().set(dateTime.getMillis(), firstMonthOfQuarterIndex));

        return firstQuarterDay.dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
    }

    public static DateTime startOfYear(DateTime dateTime) {
        // Sets day-of-year to 1, then drops the time of day.
        return dateTime.withMillis(dateTime.getChronology().dayOfYear().set(dateTime.getMillis(), 1)
        ).withTimeAtStartOfDay();
    }

    public static DateTime startOfWeek(DateTime dateTime) {
        DateTime.Property property = dateTime.dayOfWeek();
        // In the ISO chronology the minimum day-of-week is Monday, so this moves back to that
        // week's Monday.
        DateTime d = property.withMinimumValue();
        return d.withTimeAtStartOfDay();
    }

    public static DateFormatter createTimeFormatter() {
        // Reads the device setting through the application instance: HHmm for 24-hour, hhmma
        // otherwise.
        final boolean is24HourFormat = DateFormat.is24HourFormat(BaseApplication.instance);
        return DateFormats.getFormatter(is24HourFormat ? DateFormats.DateFormat2.HHmm : DateFormats.DateFormat2.hhmma);
    }

    public static boolean isMismatch(MutableDateTime dueAt, MutableDateTime startsAt, MutableDateTime endsAt) {
        // "Date" here means the same year and month, and "month" means the same year and week
        // number. When start and end both share due's year and month, the result is true if their
        // weekday differs (all three in one week) or their day of month differs (otherwise).
        // Otherwise it is true only when start and end differ in year or month. Example: start day
        // 3, end day 10 of due's month in different weeks gives true.
        if (isSameDate(startsAt, dueAt) && isSameDate(endsAt, dueAt)) {
            if (isSameMonth(startsAt, endsAt) && isSameMonth(endsAt, dueAt)) {
                // Start and end already share due's year and month here, so the weekday decides.
                if (!isSameDate(startsAt, endsAt) || startsAt.getDayOfWeek() != endsAt.getDayOfWeek()) {
                    return true;
                }
            } else if (isSameDate(startsAt, endsAt) && startsAt.getDayOfMonth() == endsAt.getDayOfMonth()) {
                return false;
            } else {
                return true;
            }
        }
        // Also the fall-through when start and end share a weekday in the first branch, where it
        // yields false.
        return !isSameDate(startsAt, endsAt);
    }

    public static boolean isSameDate(MutableDateTime startsAt, MutableDateTime dueAt) {
        // Compares only year and month of year, never the day.
        return startsAt.getYear() == dueAt.getYear() && startsAt.getMonthOfYear() == dueAt.getMonthOfYear();
    }

    public static boolean isSameMonth(MutableDateTime startsAt, MutableDateTime endsAt) {
        // Compares the calendar year and the week of weekyear, not the month.
        return startsAt.getYear() == endsAt.getYear() && startsAt.getWeekOfWeekyear() == endsAt.getWeekOfWeekyear();
    }

    public static DateTime startOfDayTime(DateTime source) {
        DateTime result = source;
        // A nonzero minute rounds up to the next hour; a zero minute only clears seconds and
        // millis. Example: 10:15:42 becomes 11:00:00.000, and 10:00:42 becomes 10:00:00.000.
        if (result.getChronology().minuteOfHour().get(result.getMillis()) != 0) {
            result = result.withMillis(result.getChronology().minuteOfHour().set(result.getMillis(), 0));
            result = result.plusHours(1);
        }
        result = result.withMillis(result.getChronology().secondOfMinute().set(result.getMillis(), 0));
        return result.withMillis(result.getChronology().millisOfSecond().set(result.getMillis(), 0));
    }

    /**
     * The callers' names for startOfDay, startOfDayTime and isMismatch.
     */
    public static DateTime dayStart(DateTime input) {
        return startOfDay(input);
    }

    public static DateTime fromDateTime(DateTime source) {
        return startOfDayTime(source);
    }

    public static boolean isAfter(MutableDateTime dueAt, MutableDateTime startsAt, MutableDateTime endsAt) {
        return isMismatch(dueAt, startsAt, endsAt);
    }
}
