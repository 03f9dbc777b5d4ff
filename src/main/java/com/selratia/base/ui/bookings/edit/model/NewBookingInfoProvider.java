/*
 * Produces the default booking info for a new booking. The first date loaded for the given id is
 * combined with the latest time zone, and each pair becomes a zero-value BookingInfo. Its start is
 * the next midnight and its end is the first day of the month after the start. combineLatest
 * re-runs the factory whenever either the date or the zone emits, and a result equal to the one
 * before it is dropped before subscribers see it.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;

import app.bookings.BookingInfo;

import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.ui.bookings.edit.MoneyValue;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function2;

import java.math.BigDecimal;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class NewBookingInfoProvider implements BookingInfoWithZoneSource {
    public final Context context;
    public final LoaderObservable dataProvider;

    public NewBookingInfoProvider(Context context, LoaderObservable dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;
    }

    @Override
    public final Observable<BookingInfo> loadBookingInfoWithZone(long id, Observable<DateTimeZone> zonesObservable) {
        // The factory below treats a null value from this stream as today's midnight in the zone.
        Observable<DateTime> dates = this.dataProvider.observeLoader(1, true, new EndDateQuery(id, this)).map(new CallbackAdapter(22, FirstDateTime.INSTANCE));

        // Builds the initial booking info from the loaded date and the time zone
        final class BookingInfoFactory extends Lambda implements Function2 {
            public BookingInfoFactory() {
                super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                DateTime time = (DateTime) o;
                DateTimeZone zone = (DateTimeZone) o1;
                // A zone is required in both branches: with no date it throws here, otherwise
                // checkNotNull below throws.
                if (time == null) {
                    if (zone == null) {
                        throw new NullPointerException("Zone must not be null");
                    }
                    time = new DateTime(zone).withTimeAtStartOfDay();
                }
                Intrinsics.checkNotNull(zone);
                DateTime start = time.withZone(zone);
                // If the start is not on an exact day boundary, it is moved forward
                // by one unit first, so the start never lies before the loaded time.
                if (start.getChronology().millisOfDay().get(start.getMillis()) != 0) {
                    start = start.plusDays(1).withTimeAtStartOfDay();
                }
                DateTime shifted = start.withMillis(start.getChronology().months().add(start.getMillis(), 1));
                // Example: a start on day 15 at midnight is shifted to day 15 of the next month,
                // then set to day 1 of that month, so the end is the first of the month after the
                // start.
                DateTime end = shifted.withMillis(shifted.getChronology().dayOfMonth().set(shifted.getMillis(), 1));
                BigDecimal decimal = BigDecimal.ZERO;
                MoneyValue value = new MoneyValue(decimal);
                return new BookingInfo(value, start, end);
            }
        }
        BookingInfoFactory toBookingInfo = new BookingInfoFactory();
        return Observable.combineLatest(dates, zonesObservable, new CallbackAdapter(21, toBookingInfo)).lift(OperatorDistinctUntilChanged.instance());
    }
}
