/*
 * Reads the cost_currency column of one product, addressed by the id given at construction, as a
 * list with one entry per returned row. invoke only null-checks its Context. It builds a
 * one-column projection with no selection and loads through QueryLoader using the dependencies'
 * context.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import cursors.ColumnReader;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Collections;

public final class ProductCostCurrencyFetch extends Lambda implements Function1 {
    private final long productId;
    private final ProductFetcherDependencies dependencies;

    public ProductCostCurrencyFetch(long productId, ProductFetcherDependencies productFetcherDependencies) {
        super(1);
        this.productId = productId;
        this.dependencies = productFetcherDependencies;
    }

    @Override
    public final Object invoke(Object o) {
        // The passed Context is only null-checked; the query runs on dependencies.context.
        Intrinsics.checkNotNullParameter((Context) o, "it");
        Uri uri = ProviderContract.ProductContract.withId(this.productId);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"cost_currency"};
        Collections.addAll(projectionBuilder.columns, columns);
        // The reader names the same column as the projection above, and the two must stay
        // identical for the value to be read.
        ColumnReader columnReader = new ColumnReader("cost_currency", 0);
        // The list passed to the loader stays empty, and the selection adds no conditions beyond
        // the product Uri.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(columnReader)).load(this.dependencies.context);
    }
}
