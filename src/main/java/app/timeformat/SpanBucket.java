package app.timeformat;

import org.joda.time.Instant;

/**
 * What kind of span a start and end make in the rule's clock: a timed span on one local day or
 * across midnight, an all-day span of one day or several, or anything.
 */
public enum SpanBucket {
    WITH_START_END_NO_MIDNIGHT_CROSSING,
    WITH_START_END_MIDNIGHT_CROSSING,
    ALL_DAY,
    MULTI_ALL_DAY,
    INFINITY;

    public final boolean inRange(Instant start, Instant end, boolean allDay, ZoneClock clock) {
        boolean sameDay = clock.localDateTimeAt(start).toLocalDate().equals(clock.localDateTimeAt(end).toLocalDate());
        switch (this) {
            case WITH_START_END_NO_MIDNIGHT_CROSSING:
                return !allDay && sameDay;
            case WITH_START_END_MIDNIGHT_CROSSING:
                return !allDay && !sameDay;
            case ALL_DAY:
                return allDay && sameDay;
            case MULTI_ALL_DAY:
                return allDay && !sameDay;
            default:
                return true;
        }
    }
}
