/*
 * Pipeline stage for the on_trigger_get_event event. Given a sync id, it pulls main sync pages
 * through MainJsonFetcher, which uses this object's API, cancellation token and interaction id.
 * Each page is republished as an on_json_ready_event carrying the SyncData.
 */
package app.obnotro;

import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncCancellationToken;
import com.selratia.base.sync.cosmic.pipeline.PipelineEvent;
import com.selratia.base.util.PendingCounter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import app.sync.pipeline.EventLane;
import app.sync.pipeline.PipelineDispatcher;
import app.sync2.SyncData;

import java.util.Iterator;

public final class JsonReadySubscriber extends EventLane.Stage<String> {

    public final ObnoTroApi api;

    public final SyncCancellationToken syncActiveEnsurer;

    /**
     * Consulted after each dispatched page; a busy result stops further page fetches.
     */
    public final PendingCounter instantSyncManager;

    public final PjSyncRunner.SyncInteractionId syncInteractionState;

    public JsonReadySubscriber(ObnoTroApi obnoTroApi, SyncCancellationToken syncActiveEnsurer, PendingCounter instantSyncManager, PjSyncRunner.SyncInteractionId syncInteractionId) {
        Intrinsics.checkNotNullParameter(syncActiveEnsurer, "syncActiveEnsurer");
        Intrinsics.checkNotNullParameter(instantSyncManager, "instantSyncManager");
        this.api = obnoTroApi;
        this.syncActiveEnsurer = syncActiveEnsurer;
        this.instantSyncManager = instantSyncManager;
        this.syncInteractionState = syncInteractionId;
    }

    @Override
    public final void run(EventLane.PipelineListener publisher, String syncId) {
        Intrinsics.checkNotNullParameter(publisher, "publisher");
        Intrinsics.checkNotNullParameter(syncId, "syncId");
        // Pages are fetched until the server has no more data.
        Iterator iterator = SequencesKt.generateSequence(new MainJsonFetcher(this, syncId)).iterator();
        while (iterator.hasNext()) {
            SyncData syncData = (SyncData) iterator.next();
            ((PipelineDispatcher) publisher).dispatch(new PipelineEvent("on_json_ready_event", syncData));
            // The check runs after dispatch, so the page just fetched is always published; a null
            // page from the fetcher ends the sequence before this point, since generateSequence
            // stops at the first null.
            if (this.instantSyncManager.isBusy()) {
                break;
            }
        }
    }
}
