/*
 * Records an update to an existing visit under a fixed event name, sending its id and whether it
 * has mentions. Unlike the created event, it carries no note flag.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class VisitsUpdatedEvent extends BaseAnalyticsEvent {
    public final long visitId;
    public final boolean hasMentions;

    public VisitsUpdatedEvent(long visitId, boolean hasMentions) {
        this.visitId = visitId;
        this.hasMentions = hasMentions;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("has_mentions", this.hasMentions);
        metadata.addProperty("visit_id", this.visitId);
    }

    @Override
    public final String name() {
        return "VisitsUpdatedVisitSummary";
    }
}
