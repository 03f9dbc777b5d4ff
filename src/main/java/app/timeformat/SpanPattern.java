/*
 * Each constant describes how to render a start–end pair: an optional first line formatted from
 * the start, then either a fixed resource text or a start part and an end part. Each part is built
 * from an optional date pattern plus the locale's short time. format uses the resource when
 * textRes is nonzero, and otherwise joins the two formatted parts with an en dash. A first line,
 * if there is one, is put in front with a newline. All formatting uses the ZoneClock's zone and
 * the resources' locale.
 */
package app.timeformat;

import android.content.res.Resources;

import com.selratia.base.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.Instant;

/**
 * The texts a start and end are shown as: an optional first line with the start's date, then
 * either the all-day text or the start and the end, each a date pattern, the locale's short time,
 * or both.
 */
public enum SpanPattern {
    /**
     * Arguments in order: first-line pattern, start pattern, start with time, end pattern, end
     * with time, text resource (0 for none).
     */
    HOUR_MINUTE__HOUR_MINUTE(null, null, true, null, true, 0),
    HOUR_MINUTE__MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE(null, null, true, "MMM d, EEE", true, 0),
    MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE__HOUR_MINUTE(null, "MMM d, EEE", true, null, true, 0),
    MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE__MONTH_MONTH_DAY_WEEK_DAY_HOUR_MINUTE(null, "MMM d, EEE", true, "MMM d, EEE", true, 0),
    ALL_DAY(null, null, false, null, false, R.string.appointment_time_all_day),
    MULTI_ALL_DAY(null, "MMM d", false, "MMM d", false, 0),
    YEAR_MONTH_NAME_MONTH_DAY__YEAR_MONTH_NAME_MONTH_DAY(null, "MMMM d, yyyy", false, "MMMM d, yyyy", false, 0),
    YEAR_MONTH_MONTH_DAY__NEW_LINE__HOUR_MINUTE__HOUR_MINUTE("MMM d, yyyy", null, true, null, true, 0),
    YEAR_MONTH_MONTH_DAY_HOUR_MINUTE__YEAR_MONTH_MONTH_DAY_HOUR_MINUTE(null, "MMM d, yyyy", true, "MMM d, yyyy", true, 0),
    YEAR_MONTH_MONTH_DAY__NEW_LINE__ALL_DAY("MMM d, yyyy", null, false, null, false, R.string.appointment_time_all_day),
    YEAR_MONTH_MONTH_DAY__YEAR_MONTH_MONTH_DAY(null, "MMM d, yyyy", false, "MMM d, yyyy", false, 0);

    public final String endPattern;
    public final boolean endWithTime;
    public final String firstLinePattern;
    public final String startPattern;
    public final boolean startWithTime;
    public final int textRes;

    SpanPattern(String firstLinePattern, String startPattern, boolean startWithTime, String endPattern, boolean endWithTime, int textRes) {
        this.firstLinePattern = firstLinePattern;
        this.startPattern = startPattern;
        this.startWithTime = startWithTime;
        this.endPattern = endPattern;
        this.endWithTime = endWithTime;
        this.textRes = textRes;
    }

    public final String format(Instant start, Instant end, ZoneClock clock, Resources resources) {
        Locale locale = resources.getConfiguration().locale;
        String text;
        if (this.textRes != 0) {
            // The start and end patterns are not used here, which is why constants with a resource
            // leave them null.
            text = resources.getString(this.textRes);
        } else {
            // E.g. HOUR_MINUTE__HOUR_MINUTE with the short pattern "h:mm a" yields "9:00 AM –
            // 10:30 AM".
            text = formatWith(pattern(this.startPattern, this.startWithTime, locale), start, clock, locale)
                    + " \u2013 " + formatWith(pattern(this.endPattern, this.endWithTime, locale), end, clock, locale);
        }
        if (this.firstLinePattern == null) {
            return text;
        }
        // The first line is always formatted from start, giving a date line above the time range
        // or the all-day text.
        return formatWith(this.firstLinePattern, start, clock, locale) + "\n" + text;
    }

    /**
     * Every constant with textRes 0 gives each side a date pattern or the time, so for them this
     * never returns null.
     */
    private static String pattern(String datePattern, boolean withTime, Locale locale) {
        if (!withTime) {
            return datePattern;
        }
        String time = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, locale)).toPattern();
        return datePattern == null ? time : datePattern + ", " + time;
    }

    private static String formatWith(String pattern, Instant instant, ZoneClock clock, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(clock.zone.toTimeZone());
        return format.format(new Date(instant.getMillis()));
    }
}
