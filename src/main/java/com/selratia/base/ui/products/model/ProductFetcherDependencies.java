/*
 * Holds a Context and a LoaderObservable for the fetch functions. Its two constructors take the
 * same values in opposite order and set the same fields, so either argument order gives the same
 * field values.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;

import com.selratia.base.util.LoaderObservable;

public final class ProductFetcherDependencies {
    public final LoaderObservable loaderObservables;
    public final Context context;

    public ProductFetcherDependencies(Context context, LoaderObservable loaderObservables) {
        this.context = context;
        this.loaderObservables = loaderObservables;
    }

    public ProductFetcherDependencies(LoaderObservable loaderObservables, Context context) {
        this.loaderObservables = loaderObservables;
        this.context = context;
    }
}
