/*
 * Builds a query loader for product templates whose deleted_flag is 0. It reads only the id and
 * name columns, sorts by name with localized collation and binds rows to ProductTemplateInfo.
 * Unlike the other loaders, it gives QueryLoader a list of two extra URIs: the products content
 * URI and the product template related contract URI. Its List<ProductTemplateInfo> result is the
 * input type NamedPairsToFilterItems consumes.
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

public final class NameAndIdUnionLoader extends Lambda<Loader<List<ProductFilterPartsProvider.ProductTemplateInfo>>> implements Function1<Context, Loader<List<ProductFilterPartsProvider.ProductTemplateInfo>>> {

    public static final NameAndIdUnionLoader INSTANCE = new NameAndIdUnionLoader(1);

    public NameAndIdUnionLoader(int arity) {
        super(arity);
    }

    @Override
    public final Loader<List<ProductFilterPartsProvider.ProductTemplateInfo>> invoke(Context o) {
        Context context2 = o;
        Intrinsics.checkNotNullParameter(context2, "context");
        Uri uri = ProviderContract.ProductTemplatesUri.ALL_URI;
        ArrayList arrayList = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] projection = {"id", "name"};
        Collections.addAll(projectionBuilder.columns, projection);
        // Only rows with deleted_flag equal to 0 are returned. The 0 is passed as a selection
        // argument rather than written into the SQL.
        selectionBuilder.add("deleted_flag=?", new Integer[]{0});
        MicroOrm microOrm = ModelRegistry.adapters;
        ModelBinding binding = DispatchFunction.newBinding(microOrm, microOrm, ProductFilterPartsProvider.ProductTemplateInfo.class);
        String[] columns = projectionBuilder.build();
        String selection = selectionBuilder.build();
        String[] selectionArgs = selectionBuilder.buildArgs();
        QueryParams queryParams = new QueryParams(uri, columns, selection, selectionArgs, "name COLLATE LOCALIZED", 9);
        // This starts from the empty list, so the final list holds exactly the two URIs added
        // below.
        ImmutableList notifyUris = ImmutableList.copyOf(arrayList);
        RowListFunction mapper = new RowListFunction(binding);
        // Also reload when products or the related contract change.
        Uri productsUri = ProviderContract.ProductContract.CONTENT_URI;
        // Guava builders keep insertion order, giving [products URI, related contract URI], and
        // each build returns an immutable list.
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        builder.addAll(notifyUris);
        builder.add(productsUri);
        ImmutableList withProducts = builder.build();
        Uri relatedUri = ProviderContract.ProductTemplateRelatedContract.CONTENT_URI;
        ImmutableList.Builder builder2 = new ImmutableList.Builder<>();
        builder2.addAll(withProducts);
        builder2.add(relatedUri);
        ImmutableList allNotifyUris = builder2.build();
        // invoke has already rejected a null Context, and the returned loader is whatever
        // QueryLoader.load makes for that context.
        return new QueryLoader<>(queryParams, allNotifyUris, mapper).load(context2);
    }
}
