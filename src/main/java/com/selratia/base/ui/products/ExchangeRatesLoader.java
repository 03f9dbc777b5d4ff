package com.selratia.base.ui.products;

import com.selratia.base.ui.products.model.ExchangeRatesFetcherIdProvider;

public final class ExchangeRatesLoader {
    public final Object m;
    public final ExchangeRatesFetcherIdProvider n;

    public ExchangeRatesLoader(Object m, ExchangeRatesFetcherIdProvider n) {
        this.m = m;
        this.n = n;
    }
}
