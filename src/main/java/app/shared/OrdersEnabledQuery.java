/*
 * Builds the loader that reads the enabled column of the orders preferences table for
 * OrdersEnabledSourceImpl; a fresh loader is created on each call.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.net.Uri;

import account.QueryParams;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import loaders.QueryLoader;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import cursors.SortOrder;

import java.util.ArrayList;
import java.util.Collections;

public final class OrdersEnabledQuery extends Lambda implements Function1 {
    public final OrdersEnabledSourceImpl owner;

    public OrdersEnabledQuery(OrdersEnabledSourceImpl ordersEnabledSourceImpl) {
        super(1);
        this.owner = ordersEnabledSourceImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "it");
        Uri uri = ProviderContract.OrdersPreferencesTable.CONTENT_URI;
        ArrayList list = new ArrayList<>();
        // No condition is added before selection() and selectionArgs() are read below.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] projectedColumns = {"enabled"};
        // Only the enabled column is projected, the same column given to SortOrder below.
        Collections.addAll(projectionBuilder.columns, projectedColumns);
        // The list wrapped in ImmutableList is always empty here, and createLoader uses the
        // Context held by the owning OrdersEnabledSourceImpl.
        return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(new SortOrder("enabled", 3))).createLoader(this.owner.context);
    }
}
