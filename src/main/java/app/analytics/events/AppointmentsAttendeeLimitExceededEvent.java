/*
 * Reports an appointment whose attendee count went over a limit, recording the count and whether
 * it happened while creating or editing.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class AppointmentsAttendeeLimitExceededEvent extends BaseAnalyticsEvent {
    public final int attendeeCount;
    public final boolean isCreation;

    public AppointmentsAttendeeLimitExceededEvent(int attendeeCount, boolean isCreation) {
        this.attendeeCount = attendeeCount;
        this.isCreation = isCreation;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        metadata.addProperty("Attendees", this.attendeeCount);
        // The boolean becomes a word: true gives "create" and false gives "edit".
        metadata.addProperty("Action", this.isCreation ? "create" : "edit");
    }

    @Override
    public final String name() {
        return "AppointmentsAttendeeLimitExceeded";
    }
}
