/*
 * Loads the custom field definitions from their content URI and maps each row to a
 * CustomFieldDefinition. FetcherProvider uses INSTANCE for kind 0, the one stream it does not
 * share.
 */
package com.selratia.base.customfields;


import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.CustomFieldDefinition;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import loaders.QueryLoader;

import mapping.CursorMapper;

import org.chalup.microorm.MicroOrm;

import account.QueryParams;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class ListOptionsLoaderFactory extends Lambda implements Function1 {
    /**
     * A shared stateless instance; arity 1 makes it a one-argument Kotlin function over the
     * Context.
     */
    public static final ListOptionsLoaderFactory INSTANCE = new ListOptionsLoaderFactory(1);

    public ListOptionsLoaderFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        // A null Context is rejected here, with the parameter name "context".
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.CustomFieldDefinitions.CONTENT_URI;
        // Always empty, so ImmutableList.copyOf below yields an empty list.
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        CursorMapper binding = new CursorMapper(microOrm, CustomFieldDefinition.class);
        // All four loader factories pass the same "position" and 9 arguments, so the four lists
        // are read alike apart from their URI and row type.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "position", 9), ImmutableList.copyOf(list), new RowListFunction(binding)).load(context);
    }
}
