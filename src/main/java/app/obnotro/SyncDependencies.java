/*
 * Bundles the collaborators of one sync run, each set once at construction. SyncPipelineAction
 * uses subscribers in its branch 0 to build the main page pipeline, and pipeline in its other
 * branch for the permissions and fast track pipeline.
 */
package app.obnotro;

import com.selratia.base.notifications.SyncTracer;
import com.selratia.base.sync.PjSyncRunner;
import com.selratia.base.sync.SyncCreationRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds everything one sync run needs; only ackinator and obnoTroObserver are null checked.
 */
public final class SyncDependencies {

    public final AckSender ackSender;

    public final SyncCreationRequest syncRequest;

    public final ObnoTroApi api;

    /**
     * Stages and error handler for the branch 0 pipeline.
     */
    public final SyncEventSubscribers subscribers;

    /**
     * Source of the cancellation token, store, resolver, API and ack stage for the other branch.
     */
    public final SyncPipelines pipeline;

    /**
     * Carries the interaction id sent in request headers.
     */
    public final PjSyncRunner.SyncInteractionId syncInteraction;

    public final ObnoTroObserver obnoTroObserver;

    public final SyncTracer tracer;

    public SyncDependencies(AckSender ackinator, SyncCreationRequest syncCreationRequest, ObnoTroApi obnoTroApi, SyncEventSubscribers subscribers, SyncPipelines pipeline, PjSyncRunner.SyncInteractionId syncInteractionId, ObnoTroObserver obnoTroObserver, SyncTracer syncTracer) {
        Intrinsics.checkNotNullParameter(ackinator, "ackinator");
        Intrinsics.checkNotNullParameter(obnoTroObserver, "obnoTroObserver");
        this.ackSender = ackinator;
        this.syncRequest = syncCreationRequest;
        this.api = obnoTroApi;
        this.subscribers = subscribers;
        this.pipeline = pipeline;
        this.syncInteraction = syncInteractionId;
        this.obnoTroObserver = obnoTroObserver;
        this.tracer = syncTracer;
    }
}
