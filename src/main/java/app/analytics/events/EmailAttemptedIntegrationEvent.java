/*
 * Reports an attempt to integrate email, recording where the attempt came from. The event name is
 * taken from the shared EventName enum.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class EmailAttemptedIntegrationEvent extends BaseAnalyticsEvent {
    public final String attemptSource;

    public EmailAttemptedIntegrationEvent(String attemptSource) {
        this.attemptSource = attemptSource;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // attemptSource must be non-null, because toString is called on it before it is added.
        metadata.addProperty("Attempt Source", this.attemptSource.toString());
    }

    @Override
    public final String name() {
        return AnalyticsEvent.EventName.EmailAttemptedIntegration.name();
    }
}
