/*
 * Builds and runs the loader query for deals at a given URI. It reads only the _id and currency
 * columns of rows whose deleted_flag is 0 and maps each row with ValueMapper(24).
 * ProviderDealSource creates one of these per query, and DealFirstOrThrow then keeps the first
 * result.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.handlers.ValueMapper;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

public final class DealQuery extends Lambda implements Function1 {
    public final Uri $dealUri;
    public final ProviderDealSource this$0;

    public DealQuery(Uri uri, ProviderDealSource providerDealSource) {
        super(1);
        this.$dealUri = uri;
        this.this$0 = providerDealSource;
    }

    @Override
    public final Object invoke(Object o) {
        ArrayList list = EngageValueFunction.createList((Context) o, "it");
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"_id", "currency"};
        Collections.addAll(projectionBuilder.columns, columns);
        // Binding 0 to the placeholder excludes every row flagged as deleted. A deleted deal
        // therefore yields an empty list and a DealNotFoundException downstream.
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        ValueMapper valueMapper = new ValueMapper(24);
        String[] projection = projectionBuilder.build();
        String selection = selectionBuilder.getSelection();
        String[] selectionArgs = selectionBuilder.getSelectionArgs();
        Uri uri = this.$dealUri;
        QueryParams queryParams = new QueryParams(uri, projection, selection, selectionArgs, null, 9);
        // The query runs with the owning source's context, not with the Context argument.
        return new QueryLoader<>(queryParams, ImmutableList.copyOf(list), new RowListFunction(valueMapper)).load(this.this$0.context);
    }
}
