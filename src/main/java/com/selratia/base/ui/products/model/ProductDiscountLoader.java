/*
 * Loads the discount column of product order rows that belong to the data source's deal and have
 * no booking, newest first, each mapped to a BigDecimal. It builds a URI scoped to the deal's
 * local id, a one-column projection and a selection, then returns what the query loader yields for
 * the given Context.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.ProductsOrder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

public final class ProductDiscountLoader extends Lambda implements Function1 {

    public final CachedFetcher dataSource;

    public ProductDiscountLoader(final CachedFetcher dataSource) {
        super(1);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // The fetcher's other value must be a DealIdProvider, or the cast throws
        // ClassCastException.
        Uri forDeal = ProviderContract.BookingInsertUri.forDeal(((DealIdProvider) dataSource.other).dealLocalId);
        Uri contentUri = ProviderContract.ProductsOrderContract.CONTENT_URI;
        Uri uri = ProviderContract.uriFor(forDeal, ProductsOrder.class);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] columns = {"discount"};
        Collections.addAll(projectionBuilder.columns, columns);
        // Keeps only rows not yet tied to a booking.
        selectionBuilder.where("booking_id IS NULL");
        MicroOrm microOrm = ModelRegistry.adapters;
        // Reads each row's discount column as a BigDecimal, so the result is a list of discounts
        // rather than whole order rows.
        com.google.common.base.Function discountMapper = microOrm.getColumn("discount").as(BigDecimal.class);
        // The order updated_at DESC puts the most recently updated rows first.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), "updated_at DESC", 9), ImmutableList.copyOf(list), new RowListFunction(discountMapper)).load(context);
    }
}
