package app.timeformat;

import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.joda.time.Instant;
import org.joda.time.LocalDate;

/**
 * Where an instant lies as seen from now: the first five by the time between them, the others by
 * local calendar day in the rule's clock. Formatters try their buckets in order, so a bucket only
 * has to hold for the instants that the ones before it let through.
 */
public enum DateBucket {
    PAST,
    MINUTE,
    FIVE_MINUTES,
    HOUR,
    DAY,
    TODAY,
    YESTERDAY,
    TOMORROW,
    PAST_SIX_DAYS,
    NEXT_SIX_DAYS,
    THIS_MONTH,
    THIS_YEAR,
    INFINITY;

    private static final long MINUTE_MILLIS = 60000L;

    public final boolean matches(Instant instant, FormatterFactory.DateAdapter dateAdapter) {
        long distance = Math.abs(instant.getMillis() - DateTimeUtils.currentTimeMillis());
        ZoneClock clock = (ZoneClock) dateAdapter;
        LocalDate today = clock.localNow().toLocalDate();
        LocalDate day = clock.localDateTimeAt(instant).toLocalDate();
        int days = Days.daysBetween(today, day).getDays();
        switch (this) {
            case PAST:
                return instant.getMillis() < DateTimeUtils.currentTimeMillis();
            case MINUTE:
                return distance < MINUTE_MILLIS;
            case FIVE_MINUTES:
                return distance < 5 * MINUTE_MILLIS;
            case HOUR:
                return distance < 60 * MINUTE_MILLIS;
            case DAY:
                return distance < 24 * 60 * MINUTE_MILLIS;
            case TODAY:
                return days == 0;
            case YESTERDAY:
                return days == -1;
            case TOMORROW:
                return days == 1;
            case PAST_SIX_DAYS:
                return days < 0 && days >= -6;
            case NEXT_SIX_DAYS:
                return days > 0 && days <= 6;
            case THIS_MONTH:
                return day.getYear() == today.getYear() && day.getMonthOfYear() == today.getMonthOfYear();
            case THIS_YEAR:
                return day.getYear() == today.getYear();
            default:
                return true;
        }
    }
}
