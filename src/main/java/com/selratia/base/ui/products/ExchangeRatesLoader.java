/*
 * Pairs an untyped observable with an ExchangeRatesFetcherIdProvider. Both are final and set once
 * by the constructor.
 */
package com.selratia.base.ui.products;

import com.selratia.base.ui.products.model.ExchangeRatesFetcherIdProvider;

public final class ExchangeRatesLoader {
    public final Object loaderObservable;
    public final ExchangeRatesFetcherIdProvider fetcherIdProvider;

    public ExchangeRatesLoader(Object loaderObservable, ExchangeRatesFetcherIdProvider fetcherIdProvider) {
        this.loaderObservable = loaderObservable;
        this.fetcherIdProvider = fetcherIdProvider;
    }
}
