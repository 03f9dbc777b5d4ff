/*
 * Reads the currency column for the id given at construction, from the BookingInsertUri contract
 * Uri built with that id. Unlike the neighbouring fetch functions, it loads with the Context
 * passed to invoke, which must not be null.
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

public final class ProductCurrencyByIdFetch extends Lambda implements Function1 {
    private final long productId;

    public ProductCurrencyByIdFetch(long productId) {
        super(1);
        this.productId = productId;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        // The id goes into BookingInsertUri.withId, so the row read is whatever that contract
        // addresses for this id.
        Uri uri = ProviderContract.BookingInsertUri.withId(this.productId);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"currency"};
        Collections.addAll(projectionBuilder.columns, columns);
        // The reader's column name must match the single projected column above.
        ColumnReader columnReader = new ColumnReader("currency", 0);
        // No context is stored in this class, so the invoked context drives the load, and the list
        // passed to the loader stays empty.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(columnReader)).load(context);
    }
}
