/*
 * Singleton function that, given a Context, loads the ids of items flagged deleted. It reads from
 * the items URI variant that includes deleted rows and collects the id column into a List of Long.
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

public final class DeletedIdsQuery extends Lambda<Loader<List<Long>>> implements Function1<Context, Loader<List<Long>>> {
    /**
     * Shared stateless instance; the constructor only passes the arity on to Lambda.
     */
    public static final DeletedIdsQuery INSTANCE = new DeletedIdsQuery(1);

    @Override
    public final Loader<List<Long>> invoke(Context o) {
        Context context = o;
        Intrinsics.checkNotNullParameter(context, "context");
        // Only rows with deleted_flag=1 are wanted, so this reads URI_WITH_DELETED; the flag value
        // is passed as a bound argument.
        Uri uri = ProviderContract.Items.URI_WITH_DELETED;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        // Only the id column is projected, and RowListFunction then reads it through the SortOrder
        // on the same column.
        String[] columns = {"id"};
        Collections.addAll(projection.columns, columns);
        selection.where("deleted_flag=?", new Integer[]{1});
        SortOrder column = new SortOrder("id", 2);
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(),
                selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(column)).load(context);
    }

    public DeletedIdsQuery(int arity) {
        super(arity);
    }
}
