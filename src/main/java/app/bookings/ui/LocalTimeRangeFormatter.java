/*
 * Formats a start and end DateTime as range text by passing their instants and the stored Android
 * context to a DateRangeFormatter created on first use.
 */
package app.bookings.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.Context;

import org.joda.time.DateTime;

import app.timeformat.DateRangeFormatter;
import app.timeformat.FormatterFactory;
import app.timeformat.ZoneClock;

public final class LocalTimeRangeFormatter implements TimeRangeFormatter {
    public final Context context;
    /**
     * Kotlin's lazy builds the formatter once, at the first format call, and reuses it afterwards.
     */
    public final Lazy formatter = LazyKt.lazy(DefaultFormatter.INSTANCE);

    public LocalTimeRangeFormatter(Context context) {
        this.context = context;
    }

    @Override // app.bookings.ui.TimeRangeFormatter
    public final String format(DateTime dateTimeStart, DateTime dateTimeEnd) {
        Object value = this.formatter.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        // Only the instants are passed, so the zones carried by the two DateTime values do not
        // reach the formatter.
        String str = ((FormatterFactory.RangeFormatter) value).format(dateTimeStart.toInstant(), dateTimeEnd.toInstant(), this.context);
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }

    /**
     * Factory for the lazy field; builds the formatter with the default zone clock.
     */
    public static final class DefaultFormatter extends Lambda implements Function0 {
        public static final DefaultFormatter INSTANCE = new DefaultFormatter(0);

        public DefaultFormatter(int arity) {
            super(arity);
        }

        @Override // Function0
        public final Object invoke() {
            ZoneClock clock = ZoneClock.DEFAULT;
            return new DateRangeFormatter(clock);
        }
    }
}
