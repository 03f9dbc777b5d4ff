/*
 * Bundles the context, loader source and shared dependencies used when fetching a product. It also
 * defines the unchecked exceptions for a missing product and for a product with no prices.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;

import com.selratia.base.util.LoaderObservable;

public final class ProductFetcher {
    public final ProductFetcherDependencies dependencies;
    public final LoaderObservable loaderObservables;
    public final Context context;

    /**
     * ProductNotFoundCheck throws this when the loaded list has no usable first element.
     */
    public static final class ProductNotFoundException extends RuntimeException {
    }

    /**
     * NonEmptyPricesCheck throws this on an empty price list.
     */
    public static final class ProductPricesNotFoundException extends RuntimeException {
    }

    public ProductFetcher(Context context, LoaderObservable loaderObservables, ProductFetcherDependencies productFetcherDependencies) {
        this.context = context;
        this.loaderObservables = loaderObservables;
        this.dependencies = productFetcherDependencies;
    }
}
