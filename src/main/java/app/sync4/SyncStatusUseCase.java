/*
 * Turns the records for one resource into a stream of sync statuses. Records from the source are
 * mapped first. Each mapped value passes through a side effect built from this use case, the
 * resource table and the local id. It is then switch-mapped through SyncStatusMapper, so only the
 * stream for the latest record stays subscribed.
 */
package app.sync4;

import app.analytics.GatheringReporter;
import app.engage.SyncPostObserver;
import app.reactive.CompositeAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.database2.DispatchAdapter;
import fragments.FragmentInjector;

public final class SyncStatusUseCase implements RecordLoaderFactory {

    public final RecordLoader source;

    public final SyncPostObserver syncPostObserver;

    public final GatheringReporter interactions;

    public final FragmentInjector helper;

    public SyncStatusUseCase(RecordLoader source,
                             SyncPostObserver syncPostObserver,
                             GatheringReporter interactions,
                             FragmentInjector helper) {
        // Only these two dependencies are null-checked; source and helper are stored as given.
        Intrinsics.checkNotNullParameter(syncPostObserver, "syncPostObserver");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.source = source;
        this.syncPostObserver = syncPostObserver;
        this.interactions = interactions;
        this.helper = helper;
    }

    @Override
    public final rx.Observable getRecord(long localId, String resourceTable) {
        rx.Observable records = source.getRecord(localId, resourceTable);
        SyncStatusFunction syncStatusFunction = SyncStatusFunction.INSTANCE;
        rx.Observable statuses = records
                .map(new DispatchAdapter(10))
                .doOnNext(new CompositeAdapter(19, new SyncErrorsMapper(this, resourceTable, localId))::callAction)
                .switchMap(new CompositeAdapter(20, new SyncStatusMapper(this)));
        return statuses;
    }
}
