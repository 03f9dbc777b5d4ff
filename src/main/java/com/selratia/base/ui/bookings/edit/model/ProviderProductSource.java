/*
 * Observes a booking's products by running ProductQuery through the injected LoaderObservable and
 * dropping consecutive equal lists.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;

import app.bookings.ProductInfo;

import com.selratia.base.util.LoaderObservable;

import java.util.List;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class ProviderProductSource implements ProductSource {
    public final Context context;

    public final LoaderObservable contentLoader;

    public ProviderProductSource(Context context, LoaderObservable contentLoader) {
        this.context = context;
        this.contentLoader = contentLoader;
    }

    @Override
    public final Observable<List<ProductInfo>> loadProducts(long localBookingId) {
        ProductQuery loaderFactory = new ProductQuery(localBookingId, this);
        // Unlike the booking and deal sources, there is no first-or-throw step here. A booking
        // without products simply emits an empty list.
        return contentLoader.observeLoader(4, true, loaderFactory).lift(OperatorDistinctUntilChanged.instance());
    }
}
