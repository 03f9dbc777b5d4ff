/*
 * Reads the currency column across the whole BookingInsertUri collection, with no id and no
 * selection, giving one value per row. invoke only null-checks its Context and loads with the
 * context held in ProductFetcherDependencies.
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

public final class ProductCurrencyFetch extends Lambda implements Function1 {
    private final ProductFetcherDependencies dependencies;

    public ProductCurrencyFetch(ProductFetcherDependencies productFetcherDependencies) {
        super(1);
        this.dependencies = productFetcherDependencies;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Context) o, "it");
        // This uses the collection Uri rather than withId, so the result can hold any number of
        // rows, one currency per row.
        Uri contentUri = ProviderContract.BookingInsertUri.contentUri;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"currency"};
        Collections.addAll(projectionBuilder.columns, columns);
        // The reader's column name must stay in step with the single projected column.
        ColumnReader columnReader = new ColumnReader("currency", 0);
        // The load uses dependencies.context, not the Context passed to invoke.
        return new QueryLoader<>(new QueryParams(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(columnReader)).load(this.dependencies.context);
    }
}
