/*
 * Loader function that, given a Context, reads product price rows whose product_local_id is the
 * local id of any product captured at construction and binds each row to
 * ProductTemplatesRepository.ProductPricesInfo through the shared MicroOrm adapters. The selection
 * is built as a literal IN list instead of bound arguments, and the query runs with the context
 * passed to invoke.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.Product;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import app.adapters.DispatchFunction;
import binding.ModelBinding;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.google.common.base.Function;
import com.google.common.base.Functions;
import loaders.QueryLoader;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import com.google.common.base.Joiner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ProductsByLocalIdQuery extends Lambda implements Function1 {
    /**
     * Products whose local ids form the IN list; the list is read on each invoke.
     */
    public final List<Product> $products;

    public ProductsByLocalIdQuery(List<Product> list) {
        super(1);
        this.$products = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Context it = (Context) obj;
        Intrinsics.checkNotNullParameter(it, "context");
        Uri contentUri = ProviderContract.ProductPriceContract.CONTENT_URI;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        List<Product> products = this.$products;
        // A null product list fails here with NullPointerException.
        Intrinsics.checkNotNullExpressionValue(products, "$products");
        Iterable<Product> list = products;
        // Presized to the list's size when it is a Collection, else to 10.
        ArrayList productLocalIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Product product2 : list) {
            productLocalIds.add(Long.valueOf(product2.localId));
        }
        Joiner joinerHelper = Joiner.on(",");
        Function toStringFunction = Functions.toStringFunction();
        // Local ids are inlined as decimal text joined by commas: ids 3 and 8 give
        // "product_local_id IN (3,8)", and an empty product list gives "product_local_id IN ()".
        selectionBuilder.where("product_local_id IN (" + joinerHelper.join(com.google.common.collect.Collections2.transform(productLocalIds, toStringFunction)) + ")");
        MicroOrm microOrm = ModelRegistry.adapters;
        // Binding that maps each cursor row onto a ProductPricesInfo.
        ModelBinding newBinding = DispatchFunction.newBinding(microOrm, microOrm, ProductTemplatesRepository.ProductPricesInfo.class);
        // Runs with the context passed to invoke, unlike ProductDealIdQuery.
        return new QueryLoader<>(new QueryParams(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(newBinding)).load(it);
    }
}
