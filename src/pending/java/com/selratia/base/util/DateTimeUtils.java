package com.selratia.base.util;

import android.text.format.DateFormat;

import com.selratia.base.BaseApplication;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDateTime;
import org.joda.time.MutableDateTime;

public final class DateTimeUtils {

    /**
     * Steps the local time forward until it exists in the default zone, such as across a DST gap.
     */
    public static DateTime toDateTime(LocalDateTime ldt) {
        // adjusts the local time while it does not exist in the default zone
        for (DateTimeZone zone = DateTimeZone.getDefault(); !zone.isFixed(); ) {
            try {
                ldt.toDateTime(zone);
                break;
            } catch (IllegalInstantException e) {
                ldt = ldt.s();
            }
        }
        return ldt.toDateTime((DateTimeZone) null);
    }

    public static DateTime startOfDay(DateTime input) {
        DateTime normalized = input.O();
        DateTime.Property dateTimeProperty = new DateTime.Property(normalized, normalized.getChronology().x());
        return dateTimeProperty.g();
    }

    public static DateTime startOfQuarter(DateTime dateTime) {

        // Month index of the quarter's first month, e.g. August (8): (8-1)/3*3+1 = 7, July.
        int firstMonthOfQuarterIndex = (dateTime.getMonthOfYear() - 1) / 3 * 3 + 1;

        DateTime firstQuarterDay = dateTime.withMillis(dateTime.getChronology().C().I(firstMonthOfQuarterIndex, dateTime.getMillis()));

        return firstQuarterDay.z().g().O();
    }

    public static DateTime startOfYear(DateTime dateTime) {
        return dateTime.withMillis(dateTime.getChronology().g().I(1, dateTime.getMillis())
        ).O();
    }

    public static DateTime startOfWeek(DateTime dateTime) {
        DateTime.Property property = new DateTime.Property(dateTime, dateTime.getChronology().h());
        DateTime d = property.g();
        return d.O();
    }

    public static DateFormatter createTimeFormatter() {
        final boolean is24HourFormat = DateFormat.is24HourFormat(BaseApplication.instance);
        return DateFormats.getFormatter(is24HourFormat ? DateFormats.DateFormat2.HHmm : DateFormats.DateFormat2.hhmma);
    }

    /**
     * Returns true when the start and end do not share a date, or, when both match the due date,
     * when their months or other fields differ.
     */
    public static boolean isMismatch(MutableDateTime dueAt, MutableDateTime startsAt, MutableDateTime endsAt) {
        if (isSameDate(startsAt, dueAt) && isSameDate(endsAt, dueAt)) {
            if (isSameMonth(startsAt, endsAt) && isSameMonth(endsAt, dueAt)) {
                if (!isSameDate(startsAt, endsAt) || startsAt.n() != endsAt.n()) {
                    return true;
                }
            } else if (isSameDate(startsAt, endsAt) && startsAt.m() == endsAt.m()) {
                return false;
            } else {
                return true;
            }
        }
        return !isSameDate(startsAt, endsAt);
    }

    /**
     * Compares only the fields read by t() and month, so it does not compare full instants.
     */
    public static boolean isSameDate(MutableDateTime startsAt, MutableDateTime dueAt) {
        return startsAt.t() == dueAt.t() && startsAt.getMonthOfYear() == dueAt.getMonthOfYear();
    }

    public static boolean isSameMonth(MutableDateTime startsAt, MutableDateTime endsAt) {
        return startsAt.t() == endsAt.t() && startsAt.s() == endsAt.s();
    }

    /**
     * If the first field read is nonzero, zeroes it and calls F(1) before zeroing the other two
     * fields.
     */
    public static DateTime startOfDayTime(DateTime source) {
        DateTime result = source;
        if (result.getChronology().A().c(result.getMillis()) != 0) {
            result = result.withMillis(result.getChronology().A().I(0, result.getMillis()));
            result = result.F(1);
        }
        result = result.withMillis(result.getChronology().F().I(0, result.getMillis()));
        return result.withMillis(result.getChronology().y().I(0, result.getMillis()));
    }
}
