/*
 * Singleton function that, given a Context, builds a loader over the companies provider. It keeps
 * rows that have a parent company and are not flagged deleted, and turns each row into a String
 * through a RowListFunction keyed on the alias_company_title column.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import account.QueryParams;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import cursors.SortOrder;
import loaders.QueryLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;

public final class CompanyAliasQuery extends Lambda<Loader<List<String>>> implements Function1<Context, Loader<List<String>>> {
    public static final CompanyAliasQuery INSTANCE = new CompanyAliasQuery(1);

    @Override
    public final Loader<List<String>> invoke(Context o) {
        Context context = o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri contentUri = ProviderContract.Companies.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // Both conditions go into one SelectionBuilder, and the deleted_flag value travels as a
        // bound argument rather than being written into the clause.
        selection.where("parent_company_id IS NOT NULL");
        selection.where("deleted_flag=?", new Integer[]{0});
        // The SortOrder names the column whose values RowListFunction collects, so the loader
        // emits a List of String.
        SortOrder column = new SortOrder("alias_company_title", 0);
        return new QueryLoader<>(new QueryParams(contentUri, projection.build(), selection.getSelection(),
                selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(column)).load(context);
    }

    public CompanyAliasQuery(int arity) {
        super(arity);
    }
}
