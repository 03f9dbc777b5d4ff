/*
 * Turns the rows behind the CustomFields2 content URI into ContactCustomField objects;
 * FetcherProvider uses INSTANCE for kind 1 and shares the resulting stream.
 */
package com.selratia.base.customfields;


import android.content.Context;
import android.net.Uri;

import com.selratia.base.api.model.ContactCustomField;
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

/**
 * Loads ContactCustomField rows ordered by position. The empty list and empty selection mean all rows
 * are read, with no extra items.
 */
public final class ChoicesLoaderFactory extends Lambda implements Function1 {
    /**
     * One instance serves every call, since invoke keeps no state between runs.
     */
    public static final ChoicesLoaderFactory INSTANCE = new ChoicesLoaderFactory(1);

    public ChoicesLoaderFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // The Context is the only input; passing any other type fails this cast with
        // ClassCastException.
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.CustomFields2.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        // Both builders stay as constructed, so the projection and selection passed on are
        // whatever an untouched builder yields.
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // This mapper binds cursor columns to ContactCustomField through ModelRegistry's MicroOrm
        // adapters and is handed to RowListFunction.
        CursorMapper binding = new CursorMapper(microOrm, ContactCustomField.class);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "position", 9), ImmutableList.copyOf(list), new RowListFunction(binding)).load(context);
    }
}
