/*
 * Builds the products tab's objects from a fragment and a DealIdProvider given at construction.
 * The deal id provider is the same instance on every call. The deal value, discount, exchange rate
 * and products fetcher-id providers are each built fresh with the argument 0. The LoaderObservable
 * takes its loader manager from the fragment whenever it invokes its supplier, and the templates
 * repository is exposed under its provider interface.
 */
package com.selratia.base.ui.products.dagger;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.products.model.DealIdProvider;
import com.selratia.base.ui.products.model.DealValueFetcherIdProvider;
import com.selratia.base.ui.products.model.DiscountFetcherIdProvider;
import com.selratia.base.ui.products.model.ExchangeRatesFetcherIdProvider;
import com.selratia.base.ui.products.model.ProductTemplatesProvider;
import com.selratia.base.ui.products.model.ProductTemplatesRepository;
import com.selratia.base.ui.products.model.ProductsFetcherIdProvider;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.loader.app.LoaderManager;

public final class ProductsTabModule {
    private final DealIdProvider dealIdProvider;
    private final Fragment fragment;

    /**
     * Both arguments are required, so a null fails here at construction rather than later in a
     * provider call.
     */
    public ProductsTabModule(Fragment fragment, DealIdProvider dealIdProvider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(dealIdProvider, "dealIdProvider");
        this.fragment = fragment;
        this.dealIdProvider = dealIdProvider;
    }

    public final DealIdProvider providesDealIdProvider() {
        // This returns the instance given to the constructor, so every consumer shares one deal id
        // source.
        return this.dealIdProvider;
    }

    public final DealValueFetcherIdProvider providesDealValueFetcherIdProvider() {
        // Each of the four fetcher-id providers in this module gets 0, unlike the deal-currency
        // providers in the other modules.
        return new DealValueFetcherIdProvider(0);
    }

    public final DiscountFetcherIdProvider providesDiscountFetcherIdProvider() {
        return new DiscountFetcherIdProvider(0);
    }

    public final ExchangeRatesFetcherIdProvider providesExchangeRatesFetcherIdProvider() {
        return new ExchangeRatesFetcherIdProvider(0);
    }

    public final LoaderObservable providesLoaderObservable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Supplies the fragment's loader manager lazily.
        final class LoaderManagerSupplier extends Lambda implements Function0 {
            public LoaderManagerSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The lookup happens on each supplier call, so it always uses the fragment's
                // loader manager at that moment.
                LoaderManager loaderManager = ProductsTabModule.this.fragment.getLoaderManager();
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        }
        return new LoaderObservable(context, new LoaderManagerSupplier());
    }

    public final ProductTemplatesProvider providesProductsFetcher(ProductTemplatesRepository productFetcher) {
        Intrinsics.checkNotNullParameter(productFetcher, "productFetcher");
        // The repository itself is returned, typed as ProductTemplatesProvider; it is neither
        // wrapped nor copied.
        return productFetcher;
    }

    public final ProductsFetcherIdProvider providesProductsFetcherIdProvider() {
        return new ProductsFetcherIdProvider(0);
    }
}
