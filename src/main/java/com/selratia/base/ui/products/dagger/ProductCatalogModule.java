/*
 * Builds the objects the product catalog screen needs from one fragment: a templates fetcher-id
 * provider, a deal-currency fetcher-id provider and a LoaderObservable whose loader manager comes
 * from that fragment. Each provider method makes a new instance on every call, and nothing is
 * cached here.
 */
package com.selratia.base.ui.products.dagger;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.selratia.base.ui.products.model.DealCurrencyFetcherIdProvider;
import com.selratia.base.ui.products.model.ProductTemplatesFetcherIdsProvider;
import com.selratia.base.util.LoaderObservable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.loader.app.LoaderManager;

public final class ProductCatalogModule {
    private final Fragment fragment;

    public ProductCatalogModule(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    public final ProductTemplatesFetcherIdsProvider provideProductTemplatesFetcherIdsProvider() {
        // The argument 0 is passed through unchanged, and ProductTemplatesFetcherIdProvider
        // decides what it means.
        return new ProductTemplatesFetcherIdsProvider(0);
    }

    public final LoaderObservable providerLoaderObservables(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Supplies the fragment's loader manager lazily.
        final class LoaderManagerSupplier extends Lambda implements Function0 {
            public LoaderManagerSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The fragment's loader manager is looked up each time LoaderObservable invokes
                // the supplier, not when providerLoaderObservables runs.
                LoaderManager loaderManager = ProductCatalogModule.this.fragment.getLoaderManager();
                Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
                return loaderManager;
            }
        }
        return new LoaderObservable(context, new LoaderManagerSupplier());
    }

    public final DealCurrencyFetcherIdProvider providesDealCurrencyFetcherIdProvider() {
        // This module passes 2, while ProductModule passes 8 to the same constructor, so each
        // screen gets its own provider value.
        return new DealCurrencyFetcherIdProvider(2);
    }
}
