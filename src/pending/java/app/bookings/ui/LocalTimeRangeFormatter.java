package app.bookings.ui;

import android.content.Context;

import org.joda.time.DateTime;

import app.timeformat.DateRangeFormatter;
import app.timeformat.FormatterFactory;
import app.timeformat.ZoneClock;

/**
 * Formats a booking's start and end as one range string with the date range formatter built on the
 * default zone clock.
 */
public final class LocalTimeRangeFormatter implements TimeRangeFormatter {
    public final Context context;
    /**
     * The range formatter is built from DefaultFormatter on first use.
     */
    public final ru.k_2 formatter = ru.e_2.b(DefaultFormatter.INSTANCE);

    public LocalTimeRangeFormatter(Context context) {
        this.context = context;
    }

    @Override // app.bookings.ui.TimeRangeFormatter
    public final String format(DateTime dateTimeStart, DateTime dateTimeEnd) {
        Object value = this.formatter.getValue();
        fv.k_2.e(value, "getValue(...)");
        // Both ends are converted with i() before formatting.
        String str = ((FormatterFactory.RangeFormatter) value).format(dateTimeStart.i(), dateTimeEnd.i(), this.context);
        fv.k_2.e(str, "format(...)");
        return str;
    }

    public static final class DefaultFormatter extends fv.l_2 implements ev.a_2 {
        public static final DefaultFormatter INSTANCE = new DefaultFormatter(0);

        public DefaultFormatter(int arity) {
            super(arity);
        }

        @Override // ev.a_2
        public final Object invoke() {
            ZoneClock clock = ZoneClock.DEFAULT;
            return new DateRangeFormatter(clock);
        }
    }
}
