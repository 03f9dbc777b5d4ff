/*
 * Holds the loader source and the deal-currency id provider used to fetch a product action. It
 * also defines the two action shapes: no action, held as one shared instance, and a currency
 * action that carries a non-null currency string.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductActionFetcher {
    public final LoaderObservable loaderObservables;
    public final DealCurrencyFetcherIdProvider currencyIdProvider;

    public abstract static class ProductAction {

        public static final class ProductActionNone extends ProductAction {
            /**
             * The class has no fields and does not override equals, so this single INSTANCE stands
             * for every no-action result and is matched by identity.
             */
            public static final ProductAction.ProductActionNone INSTANCE = new ProductAction.ProductActionNone();
        }

        public static final class ProductActionCurrency extends ProductAction {
            public final String currency;

            /**
             * A null currency throws at construction, so every ProductActionCurrency holds a
             * currency.
             */
            public ProductActionCurrency(String str) {
                super();
                Intrinsics.checkNotNullParameter(str, "currency");
                this.currency = str;
            }
        }
    }

    public ProductActionFetcher(LoaderObservable loaderObservables, DealCurrencyFetcherIdProvider dealCurrencyFetcherIdProvider) {
        this.loaderObservables = loaderObservables;
        this.currencyIdProvider = dealCurrencyFetcherIdProvider;
    }
}
