/*
 * Formats two instants as an abbreviated-month date range with Android's DateUtils, using each
 * instant's local date in the clock's zone.
 */
package app.timeformat;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class DateRangeFormatter implements FormatterFactory.RangeFormatter {
    public final ZoneClock clock;

    public DateRangeFormatter(ZoneClock clock) {
        Intrinsics.checkNotNullParameter(clock, "localeAdapter");
        this.clock = clock;
    }

    /**
     * Joda reads the null zone as the JVM default, so each local date's midnight comes from that
     * zone. The end moves to the next midnight, which Android treats as closing the previous day,
     * so equal dates show as a single day.
     */
    @Override
    public final String format(Instant instant, Instant instant2, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Whole days: from the start of the first day up to the start of the day after the second
        String formatDateRange = DateUtils.formatDateRange(
                context,
                this.clock.localDateTimeAt(instant).toLocalDate().toDateTimeAtStartOfDay(null).getMillis(),
                this.clock.localDateTimeAt(instant2).toLocalDate().toDateTimeAtStartOfDay(null).plusDays(1).getMillis(),
                DateUtils.FORMAT_ABBREV_MONTH);
        Intrinsics.checkNotNullExpressionValue(formatDateRange, "formatDateRange(...)");
        return formatDateRange;
    }
}
