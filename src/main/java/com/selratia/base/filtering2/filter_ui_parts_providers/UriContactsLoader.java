/*
 * Builds a Loader that reads user rows from the URI given at construction and maps each row to a
 * UserInfo object. The projection and the row mapping both use the MicroOrm adapters from
 * ModelRegistry. The query goes to QueryLoader, whose load call creates the Loader for the given
 * context.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.RowListFunction;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class UriContactsLoader extends Lambda implements Function1 {
    public final Uri uri;

    public UriContactsLoader(Uri uri) {
        super(1);
        this.uri = uri;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // The list returned here is copied into the ImmutableList passed as QueryLoader's second
        // argument.
        ArrayList list = EngageValueFunction.checkNotNullAndNewList(context, "context");
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm adapters = ModelRegistry.adapters;
        String[] columns = adapters.getProjection(UsersFilterUiPartsProvider.UserInfo.class);
        // The projection array is copied before being added, which leaves the adapters' array as
        // returned.
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        MultiCallback rowConverter = new MultiCallback(adapters, UsersFilterUiPartsProvider.UserInfo.class);
        String[] projectionColumns = projection.build();
        String selection = selectionBuilder.getSelection();
        String[] selectionArgs = selectionBuilder.getSelectionArgs();
        Uri uri = this.uri;
        // The string passed here is "name COLLATE LOCALIZED", where the other loaders pass a bare
        // column name.
        QueryParams querySpec = new QueryParams(uri, projectionColumns, selection, selectionArgs, "name COLLATE LOCALIZED", 9);
        com.google.common.collect.ImmutableList defaultProjection = com.google.common.collect.ImmutableList.copyOf(list);
        RowListFunction rowConverters = new RowListFunction(rowConverter);
        return new QueryLoader<>(querySpec, defaultProjection, rowConverters).load(context);
    }
}
