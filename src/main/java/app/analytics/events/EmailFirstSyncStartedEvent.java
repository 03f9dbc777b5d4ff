/*
 * Marks the start of the first email sync. It stores the server type as metadata and takes its
 * name from the shared EventName enum.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class EmailFirstSyncStartedEvent extends BaseAnalyticsEvent {
    public final String serverType;

    public EmailFirstSyncStartedEvent(String serverType) {
        this.serverType = serverType;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // A null server type is written as a JSON null rather than being skipped.
        metadata.addProperty("Server Type", this.serverType);
    }

    @Override
    public final String name() {
        return AnalyticsEvent.EventName.EmailFirstSyncStarted.name();
    }
}
