/*
 * Loader function that, for a fixed product id, queries the deals nested under that product's URI
 * with only the _id column projected and a RowListFunction built from an _id sort order, returning
 * the loaded result.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import loaders.QueryLoader;
import cursors.SortOrder;
import account.QueryParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;

public final class ProductDealIdQuery extends Lambda implements Function1 {
    /**
     * Server id of the product whose deals are queried.
     */
    public final long $this_withId;
    /**
     * Fetcher whose stored context runs the query.
     */
    public final ProductDealIdFetcher $this_with;

    public ProductDealIdQuery(long j, ProductDealIdFetcher productDealIdFetcher) {
        super(1);
        this.$this_withId = j;
        this.$this_with = productDealIdFetcher;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The passed Context is only null-checked; the query itself uses the fetcher's context
        // below.
        Intrinsics.checkNotNullParameter((Context) obj, "it");
        Uri withId = ProviderContract.ProductContract.withId(this.$this_withId);
        Uri uri = ProviderContract.BookingInsertUri.CONTENT_URI;
        // Deal URI derived from the product URI, so only deals belonging to this product are
        // returned.
        Uri dealsUri = ProviderContract.uriForClass(withId, Deal.class);
        ArrayList arrayList = new ArrayList();
        // No where clause is added, so every deal under that URI is matched.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"_id"};
        Collections.addAll(projectionBuilder.columns, columns);
        SortOrder sortOrder = new SortOrder("_id", 2);
        QueryLoader queryLoader = new QueryLoader<>(new QueryParams(dealsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(sortOrder));
        Context context = this.$this_with.context;
        return queryLoader.load(context);
    }
}
