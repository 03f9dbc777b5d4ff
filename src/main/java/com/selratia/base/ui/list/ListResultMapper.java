/*
 * Turns the final items for one filter state into the ListState the screen shows: offline, empty
 * or ready. The connectivity source, the empty-screen config and the placeholder switch come from
 * the data source and spec given at construction.
 */
package com.selratia.base.ui.list;

import com.selratia.base.util.ConnectivityMonitor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.deals.stages.ServiceAdapter;
import app.almetec.QuadeNex;
import app.hybrid2.OperationLocality;

import java.util.Collection;
import java.util.List;

public final class ListResultMapper extends Lambda<ListState> implements Function1<List<ListItem>, ListState> {

    public final ListDataSource dataSource;
    public final QuadeNex quadeNex;
    public final ListSpec listSpec;

    public ListResultMapper(
        final ListDataSource dataSource,
        final QuadeNex quadeNex,
        final ListSpec listSpec) {
        super(1);
        this.dataSource = dataSource;
        this.quadeNex = quadeNex;
        this.listSpec = listSpec;
    }

    @Override
    public ListState invoke(final List<ListItem> cards) {
        final ListDataSource dataSource = this.dataSource;
        // The delegate is cast to ConnectivityMonitor, so it must be one whenever the check runs.
        // Because && stops early, the check runs only for filters that cannot be evaluated
        // locally.
        final ServiceAdapter permissions = dataSource.permissions;
        final QuadeNex quadeNex = this.quadeNex;
        // For a ready list, an enabled name filter controller puts a placeholder first: three
        // cards become a four-item list with the placeholder at index 0.
        final ListSpec listSpec = this.listSpec;

        // Offline wins even when items exist; an empty list becomes the empty screen built for
        // this spec; otherwise the items are ready.
        // A filter that only the server can evaluate needs the network (as PipelinePresenter checks).
        return !OperationLocality.isEvaluableLocally(quadeNex.filter, quadeNex.filterableModel) && !((ConnectivityMonitor) permissions.delegate).isConnected()
            ? ListState.OfflineState.INSTANCE
            : cards.isEmpty()
            ? new ListState.EmptyState(listSpec.emptyScreenDataBuilder.createConfig(quadeNex))
            : dataSource.listSpec.emptyScreenData.isEnabled()
            ? new ListState.ReadyState(
                    CollectionsKt.plus((Collection) CollectionsKt.listOf(ListItem.Placeholder.INSTANCE), (Iterable) cards),
                    quadeNex.fallbackData)
            : new ListState.ReadyState(cards, quadeNex.fallbackData);
    }
}
