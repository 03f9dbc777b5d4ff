/*
 * Each value from the hybrid smart lists feature check becomes a data set mode. Connectivity is
 * read once for each of those values and is not itself observed. Going online or offline therefore
 * changes the mode only when the feature check emits again.
 */
package app.dataset;

import app.almetec.QuadeNex;
import app.almetec.SourceHolder;
import app.engage.SyncCheck;
import app.features.BooleanMetadataStorer.Feature2;
import com.selratia.base.util.ConnectivityMonitor;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

/**
 * Picks the data set mode of a list: hybrid while the hybrid smart lists feature is on and the
 * device is online, local otherwise.
 */
public final class GenericListDataSourceController implements QuadeNexResolver {

    public final SourceHolder sourceHolder;

    public final SyncCheck analytics;

    public final ConnectivityMonitor connectivityMonitor;

    public GenericListDataSourceController(SourceHolder sourceHolder, SyncCheck analytics, ConnectivityMonitor connectivityMonitor) {
        // sourceHolder is not checked here, so it may be null.
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(connectivityMonitor, "connectivityMonitor");
        this.sourceHolder = sourceHolder;
        this.analytics = analytics;
        this.connectivityMonitor = connectivityMonitor;
    }

    @Override
    public final Observable<DataSetMode> resolveMode(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        // A null or false value counts as off. For example, true while offline gives LOCAL. Only
        // the null check uses the spec, so every spec gets the same mode.
        return this.analytics.check(Feature2.HYBRID_SMART_LISTS).map(enabled ->
                Boolean.TRUE.equals(enabled) && this.connectivityMonitor.isConnected() ? DataSetMode.HYBRID : DataSetMode.LOCAL);
    }
}
