/*
 * Loads product form rows from the Uri given at construction and maps each row to
 * ProductFormState.ProductData. invoke builds query parameters with an empty selection and a
 * projection of every column the ORM knows for ProductData. It then runs a QueryLoader with the
 * fetcher's context. The Context passed to invoke only feeds the list built on the first line.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class EngageProductFetch extends Lambda implements Function1 {
    public final Uri uri;
    public final ProductFetcher fetcher;

    public EngageProductFetch(Uri uri, ProductFetcher productFetcher) {
        super(1);
        this.uri = uri;
        this.fetcher = productFetcher;
    }

    @Override
    public final Object invoke(Object o) {
        // The Context argument is used only to build this list; the load below uses the fetcher's
        // context instead.
        ArrayList createList = EngageValueFunction.createList((Context) o, "it");
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(ProductFormState.ProductData.class);
        // The ORM projection is copied before it is added, so the builder never holds the array
        // that getProjection returned.
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        CursorMapper mapper = new CursorMapper(microOrm, ProductFormState.ProductData.class);
        String[] projection = projectionBuilder.build();
        // No conditions are added to the selection builder, so the query filters nothing beyond
        // what the Uri itself addresses.
        String selection = selectionBuilder.getSelection();
        String[] selectionArgs = selectionBuilder.getSelectionArgs();
        Uri uri = this.uri;
        QueryParams queryParams = new QueryParams(uri, projection, selection, selectionArgs, null, 9);
        ImmutableList immutableList = ImmutableList.copyOf(createList);
        RowListFunction mapping = new RowListFunction(mapper);
        // load runs on this.fetcher.context, and RowListFunction applies the mapper to the rows
        // that come back.
        return new QueryLoader<>(queryParams, immutableList, mapping).load(this.fetcher.context);
    }
}
