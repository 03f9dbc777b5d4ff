/*
 * Builds a loader for the permissions of one product, using the permissions Uri derived from that
 * product's contract Uri. Unlike the other fetch functions here, it returns the CursorQueryLoader
 * itself rather than calling load. Its row function passes the cursor through unchanged.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.selratia.base.ui.products.model.ProductPermissionsMapper;
import loaders.CursorQueryLoader;

import java.util.ArrayList;

public final class ProductPermissionsByIdFetch extends Lambda implements Function1 {
    private final long productId;
    private final ProductPermissionsFetcher permissionsDependencies;

    public ProductPermissionsByIdFetch(long productId, ProductPermissionsFetcher productPermissionsFetcher) {
        super(1);
        this.productId = productId;
        this.permissionsDependencies = productPermissionsFetcher;
    }

    @Override
    public final Object invoke(Object o) {
        // The passed Context is only null-checked; the loader is built with the permissions
        // fetcher's context.
        Intrinsics.checkNotNullParameter((Context) o, "it");
        // The product's own Uri is built first, and its permissions Uri is then derived from it.
        Uri uri = PermissionsUris.permissionsUriFor(ProviderContract.ProductContract.withId(this.productId));
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Context context = this.permissionsDependencies.context;
        // No projection columns and no selection are set, so the query leaves both to what empty
        // builders produce.
        return new CursorQueryLoader<>(context, new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list),
                cursor -> cursor); // the presenter maps the cursor (ProductPermissionsMapper)
    }
}
