/*
 * Tells the week view which days to highlight by checking each local day against a list of time
 * intervals. A day is the span from local midnight to the next midnight in the device's default
 * zone. A day is highlighted when an interval overlaps it, when an empty interval begins at its
 * start, or when a null entry is present and the current instant falls inside it. The scan stops
 * early once an interval starts at or after the day's end, so the list is expected in ascending
 * start order.
 */
package app.agenda;

import com.selratia.base.widget.WeekView;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.MutableDateTime;
import org.joda.time.base.BaseInterval;

public final class HighlightedDays implements WeekView.DayPredicate {
    public static final AppointmentPeriodsFunction EMPTY_BOUNDS = new AppointmentPeriodsFunction(0);
    /**
     * Starts as an empty immutable list, which highlights no day.
     */
    public List<Interval> intervals;

    public HighlightedDays() {
        intervals = ImmutableList.of();
    }

    public static class Bounds {
        @org.chalup.microorm.annotations.Column("start_at")
        public org.joda.time.Instant startAt;
        @org.chalup.microorm.annotations.Column("end_at")
        public org.joda.time.Instant endAt;
    }

    @Override
    public final boolean isHighlighted(MutableDateTime mutableDateTime) {
        LocalDate date = mutableDateTime.toInstant().toDateTime().toLocalDate();
        DateTimeZone zone = DateTimeZone.getDefault();
        BaseInterval day = new Interval(date.toDateTimeAtStartOfDay(zone), date.plusDays(1).toDateTimeAtStartOfDay(zone));
        for (BaseInterval interval : this.intervals) {
            long dayStart = day.getStartMillis();
            long dayEnd = day.getEndMillis();
            if (interval == null) {
                // a missing interval stands for the current instant
                long now = System.currentTimeMillis();
                if (dayStart < now && now < dayEnd) {
                    return true;
                }
                continue;
            } else if (dayStart < interval.getEndMillis() && interval.getStartMillis() < dayEnd) {
                return true;
            }
            // an empty interval starting exactly at the day's start
            if (interval.getStartMillis() == day.getStartMillis() && org.joda.time.field.FieldUtils.safeSubtract(interval.getEndMillis(), interval.getStartMillis()) == 0L) {
                return true;
            }
            // Later intervals in a start-sorted list begin even later, so none of them can overlap
            // this day.
            if (interval.getStartMillis() >= day.getEndMillis()) {
                break;
            }
        }
        return false;
    }
}
