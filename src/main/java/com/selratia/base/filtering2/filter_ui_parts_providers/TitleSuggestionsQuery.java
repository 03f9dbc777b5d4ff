/*
 * Loads the title column of every non-deleted row under the titles URI that has a title, sorted by
 * title, for a non-null Context. The rows pass through a RowListFunction built on
 * SortOrder("title", 0).
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import account.QueryParams;
import kotlin.jvm.functions.Function1;
import loaders.QueryLoader;
import cursors.SortOrder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import query.ProjectionBuilder;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;

public final class TitleSuggestionsQuery extends Lambda implements Function1 {
    public static final TitleSuggestionsQuery INSTANCE = new TitleSuggestionsQuery(1);

    public TitleSuggestionsQuery(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.TitleUris.uri;
        ArrayList arrayList = new ArrayList();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] strArr = {"title"};
        Collections.addAll(projectionBuilder.columns, strArr);
        // Rows with a null title are excluded, so every loaded row carries a title. deleted_flag
        // is matched through a bound argument of 0.
        selectionBuilder.add("title IS NOT NULL");
        selectionBuilder.add("deleted_flag=?", new Integer[]{0});
        // The extra URI list is empty, and the query itself orders rows by the title column.
        return new QueryLoader(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.build(), selectionBuilder.args(), "title", 9), ImmutableList.copyOf(arrayList), new RowListFunction(new SortOrder("title", 0))).load(context);
    }
}
