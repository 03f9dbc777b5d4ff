/*
 * Groups the three stages that SyncPipelineAction's branch 0 binds to on_trigger_get_event,
 * on_json_ready_event and trigger_ack, plus the error handler it installs on that pipeline's
 * dispatcher.
 */
package app.obnotro;

import app.api.SyncErrorHandler;

public final class SyncEventSubscribers {

    public final JsonReadySubscriber jsonReadySubscriber;

    public final SyncDataSubscriber syncDataSubscriber;

    public final TriggerAckSubscriber triggerAckSubscriber;

    public final SyncErrorHandler cosmicConfig;

    public SyncEventSubscribers(JsonReadySubscriber jsonReadySubscriber, SyncDataSubscriber syncDataSubscriber, SyncErrorHandler cosmicConfig, TriggerAckSubscriber triggerAckSubscriber) {
        this.jsonReadySubscriber = jsonReadySubscriber;
        this.syncDataSubscriber = syncDataSubscriber;
        this.triggerAckSubscriber = triggerAckSubscriber;
        this.cosmicConfig = cosmicConfig;
    }
}
