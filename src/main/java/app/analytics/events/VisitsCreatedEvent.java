/*
 * Records a newly created visit, sending its id and whether a note and mentions were included.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class VisitsCreatedEvent extends BaseAnalyticsEvent {
    public final long visitId;
    public final boolean noteAdded;
    public final boolean hasMentions;

    public VisitsCreatedEvent(long visitId, boolean noteAdded, boolean hasMentions) {
        this.visitId = visitId;
        this.noteAdded = noteAdded;
        this.hasMentions = hasMentions;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Key names are sent exactly as written, so "Note added" with a space sits beside
        // snake_case keys. The flags go as JSON booleans and the id as a number.
        metadata.addProperty("Note added", this.noteAdded);
        metadata.addProperty("has_mentions", this.hasMentions);
        metadata.addProperty("visit_id", this.visitId);
    }

    @Override
    public final String name() {
        return "VisitsCreatedVisitSummary";
    }
}
