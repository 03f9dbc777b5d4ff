/*
 * Builds a query loader over the lead URI that yields company_name values as strings, skipping
 * nulls and sorting by company_name. One stateless INSTANCE is shared, and invoke null-checks its
 * Context before returning the loader from QueryLoader.load. The List<String> result matches the
 * input that StringsToFilterItems turns into filter items.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import androidx.loader.content.Loader;
import cursors.SortOrder;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;

public final class CompanyNameLoader extends Lambda<Loader<List<String>>> implements Function1<Context, Loader<List<String>>> {

    public static final CompanyNameLoader INSTANCE = new CompanyNameLoader(1);

    public CompanyNameLoader(int arity) {
        super(arity);
    }

    @Override
    public final Loader<List<String>> invoke(Context o) {
        Context context2 = o;
        Intrinsics.checkNotNullParameter(context2, "context");
        Uri uri = ProviderContract.LeadUris2.CONTENT_URI;
        ArrayList arrayList = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Rows whose company_name is NULL are dropped in the query itself rather than after
        // loading.
        selectionBuilder.add("company_name IS NOT NULL");
        // Unlike the binding-based loaders, rows are read through this SortOrder on company_name
        // instead of a MicroOrm binding. The query's sort string names the same column.
        SortOrder sortOrder = new SortOrder("company_name", 0);
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.build(), selectionBuilder.buildArgs(), "company_name", 9),
                ImmutableList.copyOf(arrayList), new RowListFunction(sortOrder)).load(context2);
    }
}
