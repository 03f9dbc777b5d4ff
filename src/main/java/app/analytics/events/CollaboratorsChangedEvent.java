/*
 * Carries the result of a collaborator change and writes it as snake_case metadata: the scenario,
 * the counts of users added and removed, and whether the current user was added or removed.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class CollaboratorsChangedEvent extends BaseAnalyticsEvent {
    public final ChangeEvent scenario;
    public final int usersAdded;
    public final int usersRemoved;
    public final boolean currentUserAdded;
    public final boolean currentUserRemoved;

    public CollaboratorsChangedEvent(ChangeEvent changeEvent, int usersAdded, int usersRemoved, boolean currentUserAdded, boolean currentUserRemoved) {
        this.scenario = changeEvent;
        this.usersAdded = usersAdded;
        this.usersRemoved = usersRemoved;
        this.currentUserAdded = currentUserAdded;
        this.currentUserRemoved = currentUserRemoved;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Lowercasing uses the default locale, unlike PageEntrySourceEvent, which fixes Locale.US.
        // The counts are sent as JSON numbers and the flags as JSON booleans.
        metadata.addProperty("scenario", this.scenario.name().toLowerCase());
        metadata.addProperty("users_added", this.usersAdded);
        metadata.addProperty("users_removed", this.usersRemoved);
        metadata.addProperty("current_user_added", this.currentUserAdded);
        metadata.addProperty("current_user_removed", this.currentUserRemoved);
    }

    @Override
    public final String name() {
        return "collaborators_changed";
    }
}
