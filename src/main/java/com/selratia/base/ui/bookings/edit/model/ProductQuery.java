/*
 * Builds and runs the product query for one booking. It reads every ORM-mapped Product column from
 * the booking's Product sub-URI, converts each cursor row into a Product, and then passes each
 * Product through ValueMapper(23). ProviderProductSource emits the resulting list as the booking's
 * products.
 */
package com.selratia.base.ui.bookings.edit.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import app.sync4.CrossProcessSyncStorage;

public final class ProductQuery extends Lambda implements Function1 {
    public final long $localBookingId;
    public final ProviderProductSource this$0;

    public ProductQuery(long localBookingId, ProviderProductSource providerProductSource) {
        super(1);
        this.$localBookingId = localBookingId;
        this.this$0 = providerProductSource;
    }

    @Override
    public final Object invoke(Object o) {
        // The Context is only null-checked; the load uses the owning source's context.
        Intrinsics.checkNotNullParameter((Context) o, "it");
        Uri uri = ProviderContract.BookingEditUri.buildUri(this.$localBookingId);
        Uri uri2 = ProviderContract.ProductContract.productUri;
        // This is the same booking edit URI that ContentProviderBookingWriter updates, with the
        // Product path added.
        Uri uri3 = ProviderContract.buildSubUri(uri, Product.class);
        ArrayList businessVariant = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // The projection is the full ORM column set for Product, so every column that
        // MultiCallback maps is present.
        String[] projection = microOrm.getProjection(Product.class);
        String[] projectionCopy = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projectionCopy);
        MultiCallback multiCallback = new MultiCallback(microOrm, Product.class);
        // No selection is added, so the URI alone limits the rows.
        QueryParams queryParams = new QueryParams(uri3, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);
        ImmutableList extraArgs = ImmutableList.copyOf(businessVariant);
        RowListFunction rowsMapper = new RowListFunction(multiCallback);
        // Lists.transform returns a lazy view. Copying it into a new ArrayList runs the mapper
        // exactly once per row at load time and detaches the result from the row list.
        ValueMapper valueMapper = new ValueMapper(23);
        // Rows are mapped to Product first, then each one through ValueMapper(23).
        return new QueryLoader<>(queryParams, extraArgs, new CrossProcessSyncStorage(rowsMapper, (com.google.common.base.Function<List, List>) rows -> new ArrayList<>(Lists.transform(rows, valueMapper)))).load(this.this$0.context);
    }
}
