/*
 * Each constant describes one way to render an instant as text: an optional SimpleDateFormat
 * pattern, whether the locale's short time is appended, and an optional string or plurals resource
 * that wraps the result. format needs the adapter to be a ZoneClock and takes the locale from the
 * resources. The *_AGO constants compute a count back from now and pass it as both quantity and
 * argument. The others build a combined pattern, format it in the clock's zone, and insert it into
 * the resource when one is set.
 */
package app.timeformat;

import android.content.res.Resources;

import com.selratia.base.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.joda.time.Instant;

/**
 * The texts an instant is shown as: a date pattern, the locale's short time, or both, optionally
 * put into a string resource; the *_AGO ones count the time back from now.
 */
public enum DatePattern implements TimeTextFormatter {
    HOUR_MINUTE(null, true, 0),
    HOUR_MINUTE_AMPM_DROPPED(null, true, 0),
    WEEK_DAY_SHORT_HOUR_MINUTE("EEE", true, 0),
    WEEK_DAY_LONG("EEEE", false, 0),
    WEEK_DAY_LONG_HOUR_MINUTE("EEEE", true, 0),
    LAST_WEEK_DAY_LONG("EEEE", false, R.string.date_last_week_day),
    LAST_WEEK_DAY_LONG_HOUR_MINUTE("EEEE", true, R.string.date_last_week_day),
    MONTH_NAME("LLLL", false, 0),
    MONTH_NAME_MONTH_DAY("MMMM d", false, 0),
    MONTH_NAME_SHORT_MONTH_DAY("MMM d", false, 0),
    MONTH_NAME_MONTH_DAY_HOUR_MINUTE("MMMM d", true, 0),
    MONTH_NAME_MONTH_DAY_WEEK_DAY_HOUR_MINUTE("MMMM d, EEEE", true, 0),
    YEAR_MONTH_NAME("LLLL yyyy", false, 0),
    YEAR_MONTH_NAME_MONTH_DAY("MMMM d, yyyy", false, 0),
    YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE("MMMM d, yyyy", true, 0),
    ON_DAY_MONTH_YEAR_AT_TIME("MMMM d, yyyy", true, R.string.date_on_day_at_time),
    TODAY(null, false, R.string.date_today),
    YESTERDAY(null, false, R.string.date_yesterday),
    TOMORROW(null, false, R.string.date_tomorrow),
    TODAY_HOUR_MINUTE(null, true, R.string.date_today_at),
    YESTERDAY_HOUR_MINUTE(null, true, R.string.date_yesterday_at),
    TOMORROW_HOUR_MINUTE(null, true, R.string.date_tomorrow_at),
    DUE_AT_HOUR_MINUTE(null, true, R.string.date_due_at),
    JUST_NOW(null, false, R.string.just_now),
    JUST_NOW_LOWERCASE(null, false, R.string.date_just_now_lowercase),
    STARTS_NOW(null, false, R.string.date_starts_now),
    DUE_NOW(null, false, R.string.date_due_now),
    SENDING_NOW(null, false, R.string.date_sending_now),
    MINUTES_AGO(null, false, R.plurals.date_minutes_ago),
    HOURS_AGO(null, false, R.plurals.date_hours_ago),
    DAYS_AGO(null, false, R.plurals.date_days_ago);

    public final String datePattern;
    /**
     * 0 means no resource: the formatted pattern is returned as is.
     */
    public final int textRes;
    public final boolean withTime;

    DatePattern(String datePattern, boolean withTime, int textRes) {
        this.datePattern = datePattern;
        this.withTime = withTime;
        this.textRes = textRes;
    }

    @Override
    public final String format(Instant instant, FormatterFactory.DateAdapter dateAdapter, Resources resources) {
        ZoneClock clock = (ZoneClock) dateAdapter;
        Locale locale = resources.getConfiguration().locale;
        // Positive for past instants; a future instant makes the minute and hour counts negative.
        long elapsed = DateTimeUtils.currentTimeMillis() - instant.getMillis();
        switch (this) {
            case MINUTES_AGO:
                // Integer division truncates, so 119 999 ms gives 1 minute.
                int minutes = (int) (elapsed / 60000L);
                return resources.getQuantityString(this.textRes, minutes, minutes);
            case HOURS_AGO:
                int hours = (int) (elapsed / 3600000L);
                return resources.getQuantityString(this.textRes, hours, hours);
            case DAYS_AGO:
                // Counts calendar days in the clock's zone, not 24-hour periods: 23:50 yesterday
                // to 00:10 today is 1 day.
                int days = Days.daysBetween(clock.localDateTimeAt(instant).toLocalDate(), clock.localNow().toLocalDate()).getDays();
                return resources.getQuantityString(this.textRes, days, days);
            case ON_DAY_MONTH_YEAR_AT_TIME:
                // Fills two placeholders, the date alone and the short time alone, instead of one
                // combined pattern.
                return resources.getString(this.textRes, formatWith(this.datePattern, instant, clock, locale), formatWith(timePattern(locale), instant, clock, locale));
            default:
                break;
        }
        String pattern = this.datePattern;
        if (this.withTime) {
            String time = timePattern(locale);
            if (this == HOUR_MINUTE_AMPM_DROPPED) {
                // Drops the am/pm letter a together with any ordinary, no-break or narrow no-break
                // spaces around it, so "h:mm a" becomes "h:mm".
                time = time.replaceAll("[\\s\\u00a0\\u202f]*a[\\s\\u00a0\\u202f]*", "");
            }
            // E.g. "EEE" plus "h:mm a" gives "EEE, h:mm a"; with no date pattern the time pattern
            // is used alone.
            pattern = pattern == null ? time : pattern + ", " + time;
        }
        // Only pure-text constants such as TODAY or JUST_NOW get here; their resource is returned
        // without arguments.
        if (pattern == null) {
            return resources.getString(this.textRes);
        }
        String text = formatWith(pattern, instant, clock, locale);
        // With a resource set, the formatted text is its single argument, e.g. the time inside the
        // today-at string.
        return this.textRes == 0 ? text : resources.getString(this.textRes, text);
    }

    private static String timePattern(Locale locale) {
        return ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, locale)).toPattern();
    }

    private static String formatWith(String pattern, Instant instant, ZoneClock clock, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        // Formats in the clock's zone rather than the device default.
        format.setTimeZone(clock.zone.toTimeZone());
        return format.format(new Date(instant.getMillis()));
    }
}
