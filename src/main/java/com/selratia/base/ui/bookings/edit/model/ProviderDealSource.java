/*
 * Observes a deal's id and currency either by deal id or through a booking id. Both routes end in
 * queryDeals, which runs DealQuery through the loader, keeps the first row and suppresses
 * consecutive equal results.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;
import android.net.Uri;

import app.bookings.DealInfo;

import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.phonelookup.CallbackAdapter;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class ProviderDealSource implements DealSource {

    public final Context context;

    public final LoaderObservable contentLoader;

    public ProviderDealSource(Context context, LoaderObservable contentLoader) {
        this.context = context;
        this.contentLoader = contentLoader;
    }

    @Override
    public final Observable<DealInfo> loadDeal(long localDealId) {
        // Deal-id route: queries the deal's own URI directly.
        Uri uri = ProviderContract.BookingInsertUri.buildDealUri(localDealId);
        Intrinsics.checkNotNullExpressionValue(uri, "buildDealUri(...)");

        return queryDeals(uri);
    }

    @Override
    public final Observable<DealInfo> loadDeals(long localBookingId) {
        // Booking-id route: the deal is found through the Deal sub-URI of the booking's edit URI.
        Uri bookingUri = ProviderContract.BookingEditUri.buildUri(localBookingId);
        Uri dealContentUri = ProviderContract.BookingInsertUri.CONTENT_URI;
        Uri dealUri = ProviderContract.buildSubUri(bookingUri, Deal.class);
        Intrinsics.checkNotNullExpressionValue(dealUri, "buildDealListUri(...)");

        return queryDeals(dealUri);
    }

    public final Observable<DealInfo> queryDeals(Uri dealUri) {
        DealQuery loaderFactory = new DealQuery(dealUri, this);
        // An empty row list becomes a DealNotFoundException delivered as onError, which terminates
        // the stream. Callers therefore see a missing deal as an error rather than as an empty
        // value.
        return contentLoader.observeLoader(2, true, loaderFactory)
                .map(new CallbackAdapter(20, DealFirstOrThrow.INSTANCE))
                .lift(OperatorDistinctUntilChanged.instance());
    }
}
