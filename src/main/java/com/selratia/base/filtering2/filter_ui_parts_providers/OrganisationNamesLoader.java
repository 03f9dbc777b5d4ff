/*
 * Builds a Loader that reads, as a list of strings, the names of contacts flagged as organisations
 * and not marked deleted. The query parameters are assembled with the projection and selection
 * builders. They are then handed to QueryLoader, whose load call creates the Loader for the given
 * context.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.RowListFunction;
import cursors.SortOrder;
import loaders.QueryLoader;
import androidx.loader.content.Loader;
import account.QueryParams;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;

public final class OrganisationNamesLoader extends Lambda<Loader<List<String>>> implements Function1<Context, Loader<List<String>>> {
    public static final OrganisationNamesLoader INSTANCE = new OrganisationNamesLoader(1);

    @Override // Function1
    public final Loader<List<String>> invoke(Context obj) {
        Context context = obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.ContactUris.uri;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {"name"};
        Collections.addAll(projection.columns, columns);
        // Selects organisation rows (is_organisation=1) whose deleted_flag is 0. Each clause
        // carries its own bound string argument.
        selectionBuilder.where("is_organisation=?", new String[]{"1"});
        selectionBuilder.where("deleted_flag=?", new String[]{"0"});
        SortOrder sortOrder = new SortOrder("name", 0);
        // The empty list is copied into an ImmutableList for QueryLoader's second argument. Rows
        // are mapped through a RowListFunction built from the name SortOrder.
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "name", 9),
                com.google.common.collect.ImmutableList.copyOf(list), new RowListFunction(sortOrder)).load(context);
    }

    public OrganisationNamesLoader(int i) {
        super(i);
    }
}
