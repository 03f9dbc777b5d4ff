package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.google.common.collect.v2_2;
import loaders.QueryLoader;
import app.onboarding.MultiCallback;
import query.QuerySpec;
import selection.ProjectionBuilder;
import selection.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Loads users from the given uri, sorted by name with localized collation.
 */
public final class UriContactsLoader extends fv.l_2 implements ev.l_2 {
    public final Uri uri;

    public UriContactsLoader(Uri uri) {
        super(1);
        this.uri = uri;
    }

    @Override // ev.l_2
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        // Checks the context is not null and returns an empty list, used below as the default
        // projection.
        ArrayList list = EngageValueFunction.checkNotNullAndNewList(context, "context");
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        mw.j_2 adapters = DatabaseTypeAdapters.adapters;
        // Projection columns come from the adapters for UserInfo, so the converter below matches
        // them.
        String[] columns = adapters.b(UsersFilterUiPartsProvider.UserInfo.class);
        String[] columnsCopy = Arrays.copyOf(columns, columns.length);
        Collections.addAll(projection.columns, columnsCopy);
        MultiCallback rowConverter = new MultiCallback(adapters, UsersFilterUiPartsProvider.UserInfo.class);
        String[] projectionColumns = projection.build();
        String selection = selectionBuilder.getSelection();
        String[] selectionArgs = selectionBuilder.getSelectionArgs();
        Uri uri = this.uri;
        QuerySpec querySpec = new QuerySpec(uri, projectionColumns, selection, selectionArgs, "name COLLATE LOCALIZED", 9);
        com.google.common.collect.i1_2 defaultProjection = com.google.common.collect.i1_2.p(list);
        v2_2 rowConverters = new v2_2(rowConverter);
        return new QueryLoader<>(querySpec, defaultProjection, rowConverters).load(context);
    }
}
