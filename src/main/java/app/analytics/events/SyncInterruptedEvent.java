/*
 * Reports an interrupted sync, writing the reason's enum constant name under the reason key.
 */
package app.analytics.events;

import com.selratia.base.api.model.SyncInterruptedException;
import com.google.gson.JsonObject;

public final class SyncInterruptedEvent extends BaseAnalyticsEvent {
    public final SyncInterruptedException.Reason reason;
    public SyncInterruptedEvent(SyncInterruptedException.Reason reason) {
        super();
        this.reason = reason;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // reason must be non-null, because name() is called on it.
        metadata.addProperty("reason", this.reason.name());
    }

    @Override
    public final String name() {
        return "SyncInterrupted";
    }
}
