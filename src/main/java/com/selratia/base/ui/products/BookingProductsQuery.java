/*
 * Loads the products of one deal that are not yet attached to a booking and maps each row to a
 * Product. The query is built only when the function is invoked. It runs through a QueryLoader
 * using the context of the DatabaseProductSource that created it, so each invocation runs the
 * query again.
 */
package com.selratia.base.ui.products;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;

import account.QueryParams;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class BookingProductsQuery extends Lambda implements Function1 {
    /**
     * Local id of the deal whose child product URI is queried.
     */
    public final long localId;
    public final DatabaseProductSource productSource;

    public BookingProductsQuery(final long localId, final DatabaseProductSource productSource) {
        super(1);
        this.localId = localId;
        this.productSource = productSource;
    }

    @Override
    public Object invoke(final Object loaderContext) {
        final Uri uri = ProviderContract.childUri(ProviderContract.Deals.uriForId(localId), Product.class);
        final ArrayList<Object> viewColumns = new ArrayList<>();
        SelectionBuilder sb = new SelectionBuilder();
        ProjectionBuilder pb = new ProjectionBuilder();

        // Keeps only rows with no booking_id, meaning products not yet scheduled on a booking.
        sb.where("booking_id IS NULL");

        return new QueryLoader<>(
                new QueryParams(
                        uri,
                        pb.build(),
                        sb.selection(),
                        sb.selectionArgs(),
                        null,
                        9
                ),
                ImmutableList.copyOf(viewColumns),
                new RowListFunction(new mapping.CursorMapper(ModelRegistry.adapters, Product.class))
        ).load(productSource.context);
    }
}
