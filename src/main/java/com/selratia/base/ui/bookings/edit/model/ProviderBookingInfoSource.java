/*
 * Observes one booking's editable fields by running BookingQuery through the injected
 * LoaderObservable. The row list is reduced to its first booking, converted to BookingInfo, and
 * consecutive repeats are dropped.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;

import app.bookings.BookingInfo;

import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.util.LoaderObservable;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class ProviderBookingInfoSource implements BookingInfoSource {

    public final Context context;

    public final LoaderObservable contentLoader;

    public ProviderBookingInfoSource(Context context, LoaderObservable contentLoader) {
        this.context = context;
        this.contentLoader = contentLoader;
    }

    @Override
    public final Observable<BookingInfo> loadBookingInfo(long localId) {
        BookingQuery loaderFactory = new BookingQuery(localId, this);

        // If the query returns no rows, the exception from BookingFirstOrThrow surfaces as onError
        // and ends this stream.
        return contentLoader.observeLoader(1, true, loaderFactory)
                .map(new CallbackAdapter(18, BookingFirstOrThrow.INSTANCE))
                .map(new CallbackAdapter(19, BookingInfoMapper.INSTANCE))
                .lift(OperatorDistinctUntilChanged.instance());
    }
}
