/*
 * Loads ProductTemplatePrice rows through the content provider. The URI supplied at construction
 * is narrowed with ProviderContract.forEntity for the price entity, and the projection is
 * MicroOrm's full column list for that class. No filter or sort order is applied, and each row is
 * bound through a MultiCallback for ProductTemplatePrice.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class ProductPricesLoader extends Lambda implements Function1 {

    public final Uri uri;
    public final ProductsRequestContext requestContext;

    public ProductPricesLoader(Uri uri, ProductsRequestContext productsRequestContext) {
        super(1);
        this.uri = uri;
        this.requestContext = productsRequestContext;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The Context argument is only checked for null; the query itself runs against the context
        // held in requestContext.
        Intrinsics.checkNotNullParameter((Context) obj, "it");
        Uri contentUri = ProviderContract.ProductTemplatePricesUri.CONTENT_URI;
        Uri uri = ProviderContract.forEntity(this.uri, ProductTemplatePrice.class);
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        String[] projection = microOrm.getProjection(ProductTemplatePrice.class);
        // A full-length copy of MicroOrm's projection; addAll then appends its elements to the
        // builder's column collection.
        String[] columns = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, columns);
        MultiCallback multiCallback = new MultiCallback(microOrm, ProductTemplatePrice.class);
        // No selection is added, so the builder's empty selection and arguments pass through,
        // together with a null sort order.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), ImmutableList.of(multiCallback)).load(this.requestContext.context);
    }
}
