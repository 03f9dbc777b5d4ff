/*
 * Builds a loader for the ids of deal-relation rows whose deal_id is one of the given deal ids,
 * and returns them as a list through a RowListFunction keyed on the id column.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers;

import android.content.Context;
import android.net.Uri;

import query.QueryBuilder;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import cursors.SortOrder;
import loaders.QueryLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DealIdsQuery extends Lambda implements Function1 {
    /**
     * The list is held by reference, not copied, so changes made to it before invoke runs change
     * the query.
     */
    public final List<Long> dealIds;

    public DealIdsQuery(List<Long> dealIds) {
        super(1);
        this.dealIds = dealIds;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri contentUri = ProviderContract.DealRelations.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        // QueryBuilder puts the URI, projection and where clause into one object, where the
        // sibling queries build QueryParams by hand.
        QueryBuilder queryBuilder = new QueryBuilder(contentUri);
        queryBuilder.projection("id");
        queryBuilder.whereIn("deal_id", (Collection) dealIds);
        SortOrder column = new SortOrder("id", 2);
        return new QueryLoader<>(queryBuilder.build(), ImmutableList.copyOf(list), new RowListFunction(column)).load(context);
    }
}
