/*
 * Builds a query loader over product rows whose deleted_flag is 0. It reads only
 * product_template_id and products_order_id, orders by product_template_id and binds rows to
 * ProductOrderInfo. One stateless INSTANCE serves every call after the Context null check. Its
 * List<ProductOrderInfo> result is the input that NamesGroupedById groups by order id.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import app.adapters.DispatchFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import androidx.loader.content.Loader;
import binding.ModelBinding;
import org.chalup.microorm.MicroOrm;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;

public final class ProductTemplateLoader extends Lambda<Loader<List<ProductFilterPartsProvider.ProductOrderInfo>>> implements Function1<Context, Loader<List<ProductFilterPartsProvider.ProductOrderInfo>>> {

    public static final ProductTemplateLoader INSTANCE = new ProductTemplateLoader(1);

    public ProductTemplateLoader(int arity) {
        super(arity);
    }

    @Override
    public final Loader<List<ProductFilterPartsProvider.ProductOrderInfo>> invoke(Context o) {
        Context context2 = o;
        Intrinsics.checkNotNullParameter(context2, "context");
        Uri uri = ProviderContract.ProductContract.CONTENT_URI;
        ArrayList arrayList = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Only the template id and order id columns are requested.
        String[] projection = {"product_template_id", "products_order_id"};
        Collections.addAll(projectionBuilder.columns, projection);
        // deleted_flag is compared with 0 through a bound argument rather than a literal in the
        // SQL.
        selectionBuilder.add("deleted_flag=?", new Integer[]{0});
        MicroOrm microOrm = ModelRegistry.adapters;
        ModelBinding binding = DispatchFunction.newBinding(microOrm, microOrm, ProductFilterPartsProvider.ProductOrderInfo.class);
        // Rows are requested sorted by template id, and NamesGroupedById keeps row order inside
        // each group it builds.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.build(), selectionBuilder.buildArgs(), "product_template_id", 9),
                ImmutableList.copyOf(arrayList), new RowListFunction(binding)).load(context2);
    }
}
