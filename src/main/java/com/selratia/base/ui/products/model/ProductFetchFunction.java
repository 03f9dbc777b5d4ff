/*
 * Loads the prices of one product. invoke derives a ProductPrice Uri from the Uri given at
 * construction, projects every column the ORM knows for ProductPrice, and maps each row to a
 * ProductPrice through QueryLoader. The query has no selection and runs on the fetcher's context,
 * not on the Context passed in.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import account.QueryParams;

import com.selratia.base.api.model.ProductPrice;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import mapping.CursorMapper;
import org.chalup.microorm.MicroOrm;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ProductFetchFunction extends Lambda implements Function1 {
    public final Uri uri;
    public final ProductFetcher fetcher;

    public ProductFetchFunction(Uri uri, ProductFetcher productFetcher) {
        super(1);
        this.uri = uri;
        this.fetcher = productFetcher;
    }

    @Override
    public final Object invoke(Object o) {
        // The passed Context is only null-checked; the load below uses this.fetcher.context.
        Intrinsics.checkNotNullParameter((Context) o, "it");
        Uri pricesUri = ProviderContract.ProductPricesContract.contentUri;
        // entityUri combines the stored Uri with the ProductPrice type, and this is the Uri the
        // query targets.
        Uri uri = ProviderContract.entityUri(this.uri, ProductPrice.class);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] columns = microOrm.getProjection(ProductPrice.class);
        // The projection is copied so the builder does not hold the ORM's own array.
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projectionBuilder.columns, columnsCopy);
        CursorMapper mapper = new CursorMapper(microOrm, ProductPrice.class);
        // An empty ImmutableList and an empty selection go to the loader, and RowListFunction
        // applies the ProductPrice mapper to each row.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(mapper)).load(this.fetcher.context);
    }
}
