/*
 * Records a received sync trigger and the action taken for it, writing the optional trigger UUID
 * and the action's enum name.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;
import app.notifications2.SyncTriggerHandler;

public final class SyncTriggerReceivedEvent extends BaseAnalyticsEvent {

    public final String triggerUuid;
    public final SyncTriggerHandler.Action performedAction;

    /**
     *
     * @param triggerUuid - nullable
     * @param action that was performed for the received trigger
     */
    public SyncTriggerReceivedEvent(String triggerUuid, SyncTriggerHandler.Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.triggerUuid = triggerUuid;
        this.performedAction = action;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // A null UUID is written as JSON null, so the key is always present.
        metadata.addProperty("trigger_uuid", triggerUuid);
        metadata.addProperty("performed_action", performedAction.name());
    }

    @Override
    public final String name() {
        return "SyncTriggerReceived";
    }
}
