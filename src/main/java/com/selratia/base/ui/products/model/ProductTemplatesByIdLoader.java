/*
 * Loads the price rows that belong to a fixed list of catalog products. It collects each product's
 * local id and writes the ids into an IN condition on product_template_local_id against the
 * product template prices URI. Each returned row binds to ProductTemplatePriceInfo, the type
 * PriceInfoGroupingMapper groups by template id.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import app.adapters.DispatchFunction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import loaders.QueryLoader;
import binding.ModelBinding;
import org.chalup.microorm.MicroOrm;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.google.common.base.Joiner;

public final class ProductTemplatesByIdLoader extends Lambda implements Function1 {
    public final List<CatalogProduct> productTemplates;

    public ProductTemplatesByIdLoader(List<CatalogProduct> list) {
        super(1);
        this.productTemplates = list;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.ProductTemplatePricesUri.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        List<CatalogProduct> productTemplates = this.productTemplates;
        // Throws if the list given at construction was null.
        Intrinsics.checkNotNullExpressionValue(productTemplates, "$productTemplates");
        Iterable<CatalogProduct> iterable = (Iterable) productTemplates;
        // Sizes the id list to the product count when the input is a Collection, otherwise to 10.
        ArrayList localIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CatalogProduct productTemplate : iterable) {
            localIds.add(Long.valueOf(productTemplate.localId));
        }
        Joiner joiner = Joiner.on(",");
        com.google.common.base.Function idTransformFunction = com.google.common.base.Functions.toStringFunction();
        // The ids go into the SQL text itself, joined with commas and with no selection arguments.
        // Local ids 3 and 7 give "product_template_local_id IN (3,7)". An empty product list
        // leaves nothing between the parentheses, and a product listed twice puts its id in twice,
        // which IN treats as one match.
        selectionBuilder.where("product_template_local_id IN (" + joiner.join(Collections2.transform(localIds, idTransformFunction)) + ")");
        MicroOrm microOrm = ModelRegistry.adapters;
        ModelBinding multiCallback = DispatchFunction.newBinding(microOrm, microOrm, ProductTemplatesModel.ProductTemplatePriceInfo.class);
        // No sort order is given, so rows come back in the provider's order.
        QueryParams queryParams = new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null, 9);
        return new QueryLoader<>(queryParams, ImmutableList.copyOf(list), ImmutableList.of(multiCallback)).load(context);
    }
}
