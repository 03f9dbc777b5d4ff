/*
 * Bundles the Context and LoaderObservable a loader works with; ProductPricesLoader runs its query
 * against this context.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;

import com.selratia.base.util.LoaderObservable;

public final class ProductsRequestContext {

    public final Context context;

    public final LoaderObservable loaderObservable;

    public ProductsRequestContext(Context context, LoaderObservable loaderObservable) {
        this.context = context;
        this.loaderObservable = loaderObservable;
    }
}
