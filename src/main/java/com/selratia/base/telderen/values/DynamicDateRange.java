/*
 * Defines named relative date windows (days, weeks, months, quarters, years and a few others),
 * each building a fresh Guava Range of Joda DateTime from the clock at call time in the JVM
 * default zone. Most constants call current, last or next, which all feed getRange(fieldType,
 * amount): the field type picks the period and amount shifts it by whole periods. Quarters and the
 * three-month window use their own month arithmetic. Constants cross Android parcels as their
 * ordinal, and each reports a fixed name through getDynamicFilterValueName.
 */
package com.selratia.base.telderen.values;

import android.os.Parcel;
import android.os.Parcelable;

import com.selratia.base.util.kotlin.BaseParcelable;
import com.google.common.collect.Range;

import app.filters.dates.NamedDynamicFilterValue;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationFieldType;

public enum DynamicDateRange implements NamedDynamicFilterValue, BaseParcelable {

    TODAY("today") {
        @Override
        public Range<DateTime> getRange() {
            // millisOfDay's minimum is midnight and its range unit is one day, so this yields
            // [today 00:00, tomorrow 00:00).
            return current(DateTimeFieldType.millisOfDay());
        }
    },
    TOMORROW("tomorrow") {
        @Override
        public Range<DateTime> getRange() {
            return next(DateTimeFieldType.millisOfDay());
        }
    },
    YESTERDAY("yesterday") {
        @Override
        public Range<DateTime> getRange() {
            return last(DateTimeFieldType.millisOfDay());
        }
    },
    THIS_WEEK("this_week") {
        @Override
        public Range<DateTime> getRange() {
            // In the ISO chronology dayOfWeek's minimum is Monday, so on a Wednesday this is
            // [Monday 00:00, next Monday 00:00).
            return current(DateTimeFieldType.dayOfWeek());
        }
    },
    LAST_WEEK("last_week") {
        @Override
        public Range<DateTime> getRange() {
            return last(DateTimeFieldType.dayOfWeek());
        }
    },
    NEXT_WEEK("next_week") {
        @Override
        public Range<DateTime> getRange() {
            return next(DateTimeFieldType.dayOfWeek());
        }
    },
    THIS_MONTH("this_month") {
        @Override
        public Range<DateTime> getRange() {
            return current(DateTimeFieldType.dayOfMonth());
        }
    },
    LAST_MONTH("last_month") {
        @Override
        public Range<DateTime> getRange() {
            return last(DateTimeFieldType.dayOfMonth());
        }
    },
    NEXT_MONTH("next_month") {
        @Override
        public Range<DateTime> getRange() {
            return next(DateTimeFieldType.dayOfMonth());
        }
    },
    THIS_QUARTER("this_quarter") {
        @Override
        public Range<DateTime> getRange() {
            // Quarters are not a Joda field, so they use the month-based arithmetic in getQuarter.
            return getQuarter(0);
        }
    },
    LAST_QUARTER("last_quarter") {
        @Override
        public Range<DateTime> getRange() {
            return getQuarter(-1);
        }
    },
    LAST_THREE_MONTHS("last_three_months") {
        @Override
        public Range<DateTime> getRange() {
            // Not a calendar quarter: the current month plus the two before it, as computed in
            // lastThreeMonths.
            return lastThreeMonths();
        }
    },
    NEXT_QUARTER("next_quarter") {
        @Override
        public Range<DateTime> getRange() {
            return getQuarter(1);
        }
    },
    THIS_YEAR("this_year") {
        @Override
        public Range<DateTime> getRange() {
            return current(DateTimeFieldType.dayOfYear());
        }
    },
    LAST_YEAR("last_year") {
        @Override
        public Range<DateTime> getRange() {
            return last(DateTimeFieldType.dayOfYear());
        }
    },
    NEXT_YEAR("next_year") {
        @Override
        public Range<DateTime> getRange() {
            return next(DateTimeFieldType.dayOfYear());
        }
    },
    NEXT_SEVEN_DAYS("next_7_days") {
        @Override
        public Range<DateTime> getRange() {
            // Seven whole days counting today: [today 00:00, today plus 7 days 00:00).
            return Range.closedOpen(today(), today().plusDays(7).withTimeAtStartOfDay());
        }
    },
    PAST("past") {
        @Override
        public Range<DateTime> getRange() {
            // Ends, exclusive, at the instant of the call and has no lower bound.
            return Range.lessThan(new DateTime());
        }
    };

    /**
     * The int written by writeToParcel is used as an index into values(), so the declaration order
     * of the constants is the parcel format; an out-of-range int throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final Parcelable.Creator<DynamicDateRange> CREATOR = new Parcelable.Creator<DynamicDateRange>() {
        @Override
        public DynamicDateRange createFromParcel(final Parcel in) {
            return DynamicDateRange.values()[in.readInt()];
        }

        @Override
        public DynamicDateRange[] newArray(final int size) {
            return new DynamicDateRange[size];
        }
    };

    /**
     * Filter-value name returned by getDynamicFilterValueName, separate from the constant's Java
     * name and ordinal.
     */
    private final String mName;

    /**
     * Sets fieldType to its minimum, shifts by amount units of the field's range duration (days
     * for millisOfDay, weeks for dayOfWeek, months for dayOfMonth, years for dayOfYear), then
     * spans one such unit from midnight. Example: dayOfMonth with amount -1 while in month 5 gives
     * [month 4 day 1 00:00, month 5 day 1 00:00).
     */
    private static Range<DateTime> getRange(final DateTimeFieldType fieldType, final int amount) {
        final DateTime start = new DateTime().property(fieldType).withMinimumValue().withFieldAdded(fieldType.getRangeDurationType(), amount);
        // Needed because only fieldType was reset; for dayOfWeek, dayOfMonth and dayOfYear the
        // current time of day would otherwise remain.
        final DateTime startDateTime = start.withTimeAtStartOfDay();
        // Snapping to start of day again puts the end on the first valid instant of that day even
        // where midnight falls in a DST gap.
        final DateTime endDateTime = startDateTime.withFieldAdded(fieldType.getRangeDurationType(), 1).withTimeAtStartOfDay();
        return Range.closedOpen(startDateTime, endDateTime);
    }

    DynamicDateRange(final String name) {
        mName = name;
    }

    private static Range<DateTime> current(final DateTimeFieldType fieldType) {
        return getRange(fieldType, 0);
    }

    /**
     * Moves to day 1 of the current month, steps back (month - 1) % 3 months to the quarter's
     * first month, then shifts by 3 * amount months and spans three months. Example: in month 5,
     * (5 - 1) % 3 = 1 so the quarter starts in month 4; amount -1 gives [month 1 day 1, month 4
     * day 1), and from month 2 amount -1 reaches month 10 of the prior year.
     */
    private static Range<DateTime> getQuarter(final int amount) {
        final DateTime now = new DateTime();
        final DateTime start = now.property(DateTimeFieldType.dayOfMonth()).withMinimumValue();
        final int monthOfYear = start.get(DateTimeFieldType.monthOfYear());
        final DateTime currentQuarterStart = start.withFieldAdded(DurationFieldType.months(), -((monthOfYear - 1) % 3)).property(DateTimeFieldType.dayOfMonth()).withMinimumValue();
        // Day is reset to 1 after the shift so the start is always the first day of a month at
        // midnight.
        final DateTime startDateTime = currentQuarterStart.withTimeAtStartOfDay().withFieldAdded(DurationFieldType.months(), (3 * amount)).property(DateTimeFieldType.dayOfMonth()).withMinimumValue().withTimeAtStartOfDay();
        final DateTime endDateTime = startDateTime.withFieldAdded(DurationFieldType.months(), 3).withTimeAtStartOfDay();
        return Range.closedOpen(startDateTime, endDateTime);
    }

    private static Range<DateTime> last(final DateTimeFieldType fieldType) {
        return getRange(fieldType, -1);
    }

    /**
     * Anchors on the last day of the current month, steps back two months and resets to day 1, so
     * in month 5 the range is [month 3 day 1, month 6 day 1): three calendar months including the
     * current one.
     */
    private static Range<DateTime> lastThreeMonths() {
        final DateTime now = new DateTime().dayOfMonth().withMaximumValue().withTimeAtStartOfDay();
        final DateTime threeMonthsAgo = now.withFieldAdded(DateTimeFieldType.monthOfYear().getDurationType(), -2);
        // Setting day 1 also discards any clamping from the month subtraction, such as day 30 of
        // month 4 becoming the last day of month 2.
        final DateTime startDate = threeMonthsAgo.withMillis(threeMonthsAgo.getChronology().dayOfMonth().set(threeMonthsAgo.getMillis(), 1)).withTimeAtStartOfDay();
        // The exclusive end is the day after the current month's last day, which is the next
        // month's first midnight.
        return Range.closedOpen(startDate, now.plusDays(1).withTimeAtStartOfDay());
    }

    private static Range<DateTime> next(final DateTimeFieldType fieldType) {
        return getRange(fieldType, 1);
    }

    /**
     * Start of the current day in the default zone, which is later than 00:00 on a day whose
     * midnight falls in a DST gap.
     */
    private static DateTime today() {
        final DateTime now = new DateTime();
        return now.withTimeAtStartOfDay();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each constant overrides this; the result is recomputed from the clock on every call, so two
     * calls can differ across a period boundary.
     */
    public abstract Range<DateTime> getRange();

    @Override
    public String getDynamicFilterValueName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written; CREATOR maps it back through values().
        dest.writeInt(ordinal());
    }
}
