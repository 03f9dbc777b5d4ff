/*
 * Builds a Loader for the title values of contacts that are not organisations, are not flagged
 * deleted and have a title. The query is assembled with the projection and selection builders and
 * passed to QueryLoader. QueryLoader's load call returns the Loader for the given context.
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

public final class OrganisationTitlesLoader extends Lambda<Loader<List<String>>> implements Function1<Context, Loader<List<String>>> {
    public static final OrganisationTitlesLoader INSTANCE = new OrganisationTitlesLoader(1);

    @Override // Function1
    public final Loader<List<String>> invoke(Context obj) {
        Context context = obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.ContactUris.uri;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {"title"};
        Collections.addAll(projection.columns, columns);
        // Here is_organisation must be 0, the opposite of OrganisationNamesLoader.
        selectionBuilder.where("is_organisation=?", new String[]{"0"});
        selectionBuilder.where("deleted_flag=?", new String[]{"0"});
        // A clause with no arguments that keeps rows with a null title out of the result.
        selectionBuilder.where("title IS NOT NULL");
        SortOrder sortOrder = new SortOrder("title", 0);
        // An empty list goes in as QueryLoader's second argument. Rows are mapped by a
        // RowListFunction built from the title SortOrder.
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "title", 9),
                com.google.common.collect.ImmutableList.copyOf(list), new RowListFunction(sortOrder)).load(context);
    }

    public OrganisationTitlesLoader(int i) {
        super(i);
    }
}
