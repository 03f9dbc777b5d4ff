/*
 * Default, do-nothing implementation of three list hooks. Items pass through unchanged, the set of
 * add buttons is empty, handleFab ignores its argument, and the list view uses identity
 * sectioning. The three static fields are separate, stateless instances with identical behaviour.
 */
package app.list.filters;

import fab.AddAction;
import app.almetec.QuadeNex;
import com.selratia.base.ui.list.IdentitySectioning;
import com.selratia.base.ui.list.SectionMapper;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

import java.util.List;
import java.util.Set;

public final class EmptyListConfig implements ListConfig, ListItemsTransformer, ListViewProvider {

    public static final EmptyListConfig emptyFabs = new EmptyListConfig();
    public static final EmptyListConfig emptyItems = new EmptyListConfig();
    public static final EmptyListConfig emptyViews = new EmptyListConfig();

    @Override
    public Observable transform(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Emits the same list once and completes, so downstream sees the items exactly as given,
        // including an empty list.
        return ScalarSynchronousObservable.create(items);
    }

    @Override
    public void handleFab(AddAction fab) {
        Intrinsics.checkNotNullParameter(fab, "fab");
    }

    @Override
    public Set getFabs() {
        return EmptySet.INSTANCE;
    }

    @Override
    public SectionMapper createListView(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        return IdentitySectioning.INSTANCE;
    }
}
