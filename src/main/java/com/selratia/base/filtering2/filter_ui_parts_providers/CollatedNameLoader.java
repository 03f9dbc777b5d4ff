/*
 * Builds a query loader for rows of the deal content URI, bound to
 * DealSourceFilterPartsProvider.IdText and sorted by name with SQLite's LOCALIZED collation. One
 * stateless INSTANCE is shared. invoke takes a Context, rejects null with Kotlin's
 * NullPointerException check, and returns what QueryLoader.load produces for that context.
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

public final class CollatedNameLoader extends Lambda<Loader<List<DealSourceFilterPartsProvider.IdText>>> implements Function1<Context, Loader<List<DealSourceFilterPartsProvider.IdText>>> {

    public static final CollatedNameLoader INSTANCE = new CollatedNameLoader(1);

    /**
     * The arity goes to Kotlin's Lambda base; INSTANCE passes 1, matching the single Context
     * parameter of invoke.
     */
    public CollatedNameLoader(int arity) {
        super(arity);
    }

    @Override
    public final Loader<List<DealSourceFilterPartsProvider.IdText>> invoke(Context o) {
        Context context2 = o;
        Intrinsics.checkNotNullParameter(context2, "context");
        Uri uri = ProviderContract.DealUris.CONTENT_URI;
        // Both builders and this list stay empty, so the query adds no projection columns or
        // selection conditions, and QueryLoader gets an empty list as its second argument.
        ArrayList arrayList = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // The IdText binding comes from the shared MicroOrm instance, and RowListFunction wraps it
        // as the loader's row mapper.
        ModelBinding binding = DispatchFunction.newBinding(microOrm, microOrm, DealSourceFilterPartsProvider.IdText.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.build(), selectionBuilder.buildArgs(), "name COLLATE LOCALIZED", 9),
                ImmutableList.copyOf(arrayList), new RowListFunction(binding)).load(context2);
    }
}
