/*
 * Builds and runs one of two event pipelines for a created sync, chosen by branch. Branch 0 chains
 * three stages: on_trigger_get_event carries the sync id to JsonReadySubscriber, whose pages go
 * out as on_json_ready_event to SyncDataSubscriber, which publishes trigger_ack to
 * TriggerAckSubscriber. Any other branch registers emitters on start alongside
 * fast_track_sync_data, sync_data and trigger_ack stages. If no error was captured, it then
 * flushes acks, hands the fast track writes to the content provider and resets cached user state.
 */
package app.obnotro;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import app.analytics.GatheringReporter;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.cosmic.dto.FastTrackSyncData;
import com.selratia.base.sync.cosmic.pipeline.PipelineEvent;
import com.selratia.base.util.CachedValues;
import contacts.vcard.VCardImportToggle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.sync.pipeline.EventLane;
import app.sync.pipeline.PipelineDispatcher;
import app.sync2.PendingWrites;
import provider.uris.CurrentUserTable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

public final class SyncPipelineAction extends Lambda implements Function0 {

    /**
     * Zero selects the main page pipeline; every other value selects the permissions and fast
     * track pipeline.
     */
    public final int branch;

    public final SyncDependencies dependencies;

    /**
     * Its id is the sync id that both pipelines run against.
     */
    public final SyncCreationResult result;

    public SyncPipelineAction(SyncDependencies dependencies, SyncCreationResult result, int branch) {
        super(0);
        this.branch = branch;
        this.dependencies = dependencies;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.branch) {
                case 0: {
                    SyncEventSubscribers subscribers = this.dependencies.subscribers;
                    SyncCreationResult creationResult = this.result;
                    Bundle bundle = new Bundle();
                    String syncId = creationResult.id;
                    bundle.putString("sync_id", syncId);
                    PipelineDispatcher dispatcher = new PipelineDispatcher();
                    // Errors from this pipeline's stages go to the configured SyncErrorHandler
                    // rather than an ErrorCapture, so this branch does not rethrow them itself.
                    dispatcher.errorHandler = subscribers.cosmicConfig;
                    EventLane triggerLane = new EventLane();
                    triggerLane.dispatcher = dispatcher;
                    JsonReadySubscriber jsonReadySubscriber = subscribers.jsonReadySubscriber;
                    triggerLane.task = jsonReadySubscriber;
                    String[] triggerEvents = {"on_trigger_get_event"};
                    // The loop runs once, for the single trigger event, and registers the fetch
                    // stage with 10 semaphore permits.
                    int i = 0;
                    while (i < 1) {
                        dispatcher.listeners.put(triggerEvents[i], triggerLane);
                        dispatcher.semaphores.put(jsonReadySubscriber, new Semaphore(10));
                        i++;
                    }
                    EventLane jsonReadyLane = new EventLane();
                    jsonReadyLane.dispatcher = dispatcher;
                    SyncDataSubscriber syncDataSubscriber = subscribers.syncDataSubscriber;
                    jsonReadyLane.task = syncDataSubscriber;
                    String jsonReadyEvent = new String[]{"on_json_ready_event"}[0];
                    dispatcher.listeners.put(jsonReadyEvent, jsonReadyLane);
                    // The page storing stage gets only 2 permits, against 1000 for the ack stage
                    // below.
                    dispatcher.semaphores.put(syncDataSubscriber, new Semaphore(2));
                    EventLane ackLane = new EventLane();
                    ackLane.dispatcher = dispatcher;
                    TriggerAckSubscriber triggerAckSubscriber = subscribers.triggerAckSubscriber;
                    ackLane.task = triggerAckSubscriber;
                    String ackEvent = new String[]{"trigger_ack"}[0];
                    dispatcher.listeners.put(ackEvent, ackLane);
                    dispatcher.semaphores.put(triggerAckSubscriber, new Semaphore(1000));
                    // The sync id is the event payload that JsonReadySubscriber.run receives; the
                    // semaphores above are keyed by stage object.
                    dispatcher.dispatchAndStop(new PipelineEvent("on_trigger_get_event", syncId));
                    return Unit.INSTANCE;
                }
                default: {
                    SyncPipelines pipelines = this.dependencies.pipeline;
                    String syncId = this.result.id;
                    Intrinsics.checkNotNullParameter(syncId, "syncId");
                    // Checked before any pipeline object is built, so a cancelled sync builds and
                    // dispatches nothing in this branch.
                    pipelines.syncActiveEnsurer.throwIfCancelled();
                    // One ErrorCapture is shared by the dispatcher and both emitters, and is read
                    // after the run.
                    SyncPipelines.ErrorCapture errors = new SyncPipelines.ErrorCapture();
                    SyncDataStore store = pipelines.store;
                    GatheringReporter interactions = pipelines.interactions;
                    // Created per invocation and flushed below only after an error-free run.
                    SyncPipelines.AckBatcher ackBatcher = new SyncPipelines.AckBatcher(store, interactions);
                    ContentResolver resolver = pipelines.resolver;
                    SyncPipelines.FastTrackAccumulator fastTrack = new SyncPipelines.FastTrackAccumulator(resolver);
                    PipelineDispatcher dispatcher = new PipelineDispatcher();
                    dispatcher.errorHandler = errors;
                    String interactionId = pipelines.syncRunner.interactionId;
                    Intrinsics.checkNotNullExpressionValue(interactionId, "getSyncInteractionId(...)");
                    ObnoTroApi api = pipelines.queue;
                    SyncPipelines.SyncDataEmitter emitter = new SyncPipelines.SyncDataEmitter(syncId, interactionId, api, errors);
                    EventLane startLane = new EventLane();
                    startLane.dispatcher = dispatcher;
                    startLane.task = emitter;
                    String[] startEvents = {"start"};
                    int i = 0;
                    while (i < 1) {
                        dispatcher.listeners.put(startEvents[i], startLane);
                        dispatcher.semaphores.put(emitter, new Semaphore(10));
                        i++;
                    }
                    Intrinsics.checkNotNullExpressionValue(interactionId, "getSyncInteractionId(...)");
                    // A second emitter with the same sync id, interaction id, API and ErrorCapture
                    // is registered for the same start event.
                    SyncPipelines.SyncDataEmitter secondEmitter = new SyncPipelines.SyncDataEmitter(syncId, interactionId, api, errors);
                    EventLane secondStartLane = new EventLane();
                    secondStartLane.dispatcher = dispatcher;
                    secondStartLane.task = secondEmitter;
                    String startEvent = new String[]{"start"}[0];
                    dispatcher.listeners.put(startEvent, secondStartLane);
                    dispatcher.semaphores.put(secondEmitter, new Semaphore(10));
                    EventLane fastTrackLane = new EventLane();
                    fastTrackLane.dispatcher = dispatcher;
                    fastTrackLane.task = fastTrack;
                    String fastTrackEvent = new String[]{"fast_track_sync_data"}[0];
                    dispatcher.listeners.put(fastTrackEvent, fastTrackLane);
                    dispatcher.semaphores.put(fastTrack, new Semaphore(10));
                    EventLane syncDataLane = new EventLane();
                    syncDataLane.dispatcher = dispatcher;
                    syncDataLane.task = ackBatcher;
                    String syncDataEvent = new String[]{"sync_data"}[0];
                    dispatcher.listeners.put(syncDataEvent, syncDataLane);
                    dispatcher.semaphores.put(ackBatcher, new Semaphore(10));
                    EventLane ackLane = new EventLane();
                    ackLane.dispatcher = dispatcher;
                    TriggerAckSubscriber triggerAckSubscriber = pipelines.analytics;
                    ackLane.task = triggerAckSubscriber;
                    String ackEvent = new String[]{"trigger_ack"}[0];
                    dispatcher.listeners.put(ackEvent, ackLane);
                    dispatcher.semaphores.put(triggerAckSubscriber, new Semaphore(1000));
                    dispatcher.dispatchAndStop(new PipelineEvent("start"));
                    // Read only after dispatchAndStop returns; a captured error is rethrown
                    // unchanged and skips the ack flush, the fast track store and the cache
                    // resets.
                    Throwable error = errors.error;
                    if (error != null) {
                        throw error;
                    }
                    ackBatcher.flush();
                    PendingWrites batch = fastTrack.pendingWrites;
                    Map primaryEntries = batch.rows;
                    Map secondaryEntries = batch.ids;
                    List items = batch.acks;
                    // Packs the accumulated rows, ids and acks into one parcelable for the
                    // provider call.
                    FastTrackSyncData data = new FastTrackSyncData(primaryEntries, secondaryEntries, items);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_sync_data", data);
                    Uri baseUri = ProviderContract.BASE_URI;
                    // Calls the provider method fast_sync_queue_store at the base URI with the
                    // bundle and a null arg.
                    fastTrack.resolver.call(baseUri, "fast_sync_queue_store", null, bundle);
                    // Cleared after the store so later reads of account, user and permissions load
                    // fresh values.
                    CachedValues.currentAccount.reset();
                    CachedValues.currentUser.reset();
                    CachedValues.createPermissions.reset();
                    CachedValues.updatePermissions.reset();
                    VCardImportToggle.refresh(pipelines.context);
                    // Notifies observers of the current user table, with no observer excluded and
                    // no network sync requested.
                    resolver.notifyChange(CurrentUserTable.CONTENT_URI, null, false);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable t) {
            // Lets checked exceptions, such as the rethrown captured error, leave invoke, which
            // declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
