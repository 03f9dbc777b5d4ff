/*
 * Singleton function that, given a Context, builds a loader over the ISO code provider. It reads
 * only the iso column, adds no where clause, and emits the values as a List of String.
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
import java.util.Collections;

public final class IsoCodeQuery extends Lambda<Loader<List<String>>> implements Function1<Context, Loader<List<String>>> {
    /**
     * Stateless shared instance; arity 1 matches its single Context parameter.
     */
    public static final IsoCodeQuery INSTANCE = new IsoCodeQuery(1);

    @Override
    public final Loader<List<String>> invoke(Context o) {
        Context context = o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri contentUri = ProviderContract.IsoCodes.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // The projection and the SortOrder name the same column, the one RowListFunction collects
        // into the list.
        String[] columns = {"iso"};
        Collections.addAll(projection.columns, columns);
        SortOrder column = new SortOrder("iso", 0);
        // The SelectionBuilder gets no where clause, so no filtering condition is sent.
        return new QueryLoader<>(new QueryParams(contentUri, projection.build(), selection.getSelection(),
                selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(column)).load(context);
    }

    public IsoCodeQuery(int arity) {
        super(arity);
    }
}
