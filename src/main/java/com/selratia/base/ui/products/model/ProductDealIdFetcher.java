/*
 * Holds the loader source and context for looking up a product's deal, and defines
 * DealNotFoundException, an unchecked exception with no message or fields.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;

import com.selratia.base.util.LoaderObservable;

public final class ProductDealIdFetcher {
    public final LoaderObservable loaderObservables;
    public final Context context;

    public static final class DealNotFoundException extends RuntimeException {
    }

    public ProductDealIdFetcher(LoaderObservable loaderObservables, Context context) {
        this.loaderObservables = loaderObservables;
        this.context = context;
    }
}
