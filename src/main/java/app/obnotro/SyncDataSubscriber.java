/*
 * Pipeline stage for on_json_ready_event. It stores one main sync page under the database write
 * lock. When that store reports true, it announces the page on ObnoTroObserver and publishes
 * trigger_ack so acks get sent. Empty pages are only reported to analytics.
 */
package app.obnotro;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import app.lambdas.DispatchLambda;
import com.selratia.base.api.model.SyncInterruptedException;
import com.selratia.base.provider.DatabaseManager;
import com.selratia.base.sync.SyncCancellationToken;
import com.selratia.base.sync.cosmic.pipeline.PipelineEvent;
import com.selratia.base.util.PendingCounter;
import kotlin.jvm.internal.Intrinsics;
import app.sync.pipeline.EventLane;
import app.sync.pipeline.PipelineDispatcher;
import app.sync2.SyncData;
import app.sync2.SyncDataKey;

public final class SyncDataSubscriber extends EventLane.Stage<SyncData> {

    /**
     * Checked at the start of each page so a cancelled sync throws before any write.
     */
    public final SyncCancellationToken syncActiveEnsurer;

    public final PendingCounter instantSyncManager;

    /**
     * Receives one DataReceived for each page whose write returns true.
     */
    public final ObnoTroObserver obnoTroObserver;

    public final GatheringReporter interactions;

    public final SyncDataStore syncStore;

    public final DatabaseManager databaseManager;

    public SyncDataSubscriber(SyncCancellationToken syncActiveEnsurer, PendingCounter instantSyncManager, ObnoTroObserver obnoTroObserver, GatheringReporter interactions, SyncDataStore syncStore, DatabaseManager databaseManager) {
        Intrinsics.checkNotNullParameter(syncActiveEnsurer, "syncActiveEnsurer");
        Intrinsics.checkNotNullParameter(instantSyncManager, "instantSyncManager");
        Intrinsics.checkNotNullParameter(obnoTroObserver, "obnoTroObserver");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(databaseManager, "databaseManager");
        this.syncActiveEnsurer = syncActiveEnsurer;
        this.instantSyncManager = instantSyncManager;
        this.obnoTroObserver = obnoTroObserver;
        this.interactions = interactions;
        this.syncStore = syncStore;
        this.databaseManager = databaseManager;
    }

    @Override
    public final void run(EventLane.PipelineListener publisher, SyncData syncData) throws SyncInterruptedException {
        Intrinsics.checkNotNullParameter(publisher, "publisher");
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        this.syncActiveEnsurer.throwIfCancelled();
        // An empty page skips the write, the events and the pause below.
        if (syncData.size() == 0) {
            this.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.EMPTY_MAIN_SYNC_PAGE, null, null));
        } else {
            // The lambda's result is unboxed to boolean, so it must be a non-null Boolean; false
            // means no event and no ack trigger.
            if ((Boolean) this.databaseManager.executeWithWriteLock(new DispatchLambda(6, this, syncData))) {
                // DataReceived is emitted before trigger_ack, so observers see the page before the
                // ack stage is triggered.
                this.obnoTroObserver.events.onNext(new ObnoTroObserver.Event.DataReceived(new SyncDataKey(syncData)));
                ((PipelineDispatcher) publisher).dispatch(new PipelineEvent("trigger_ack"));
            }
            // Short pause after each page; an interrupt only ends the pause early.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
        }
    }
}
