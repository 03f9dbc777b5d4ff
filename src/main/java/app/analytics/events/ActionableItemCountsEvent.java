/*
 * Records how long a recount of actionable items took and which kind of item was counted, as an
 * analytics event named ActionableItemCountsRecalculated.
 */
package app.analytics.events;

import contacts.loader.ItemType;

import com.google.gson.JsonObject;

import kotlin.NoWhenBranchMatchedException;

public final class ActionableItemCountsEvent extends BaseAnalyticsEvent {
    public final ItemType source;
    public final long duration;

    public ActionableItemCountsEvent(final ItemType source, final long duration) {
        this.source = source;
        this.duration = duration;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        final String sourceName;

        // Each known ItemType maps to a fixed snake_case label, e.g. OVERDUE_TASK gives
        // "overdue_tasks"; any other value throws NoWhenBranchMatchedException, and a null source
        // throws NullPointerException at the switch.
        switch (source) {
            case UNREAD_EMAIL:
                sourceName = "unread_emails";
                break;
            case UNREAD_MESSAGE:
                sourceName = "unread_messages";
                break;
            case OVERDUE_TASK:
                sourceName = "overdue_tasks";
                break;
            case MISSED_CALLS:
                sourceName = "missed_calls";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        metadata.addProperty("source", sourceName);
        // The duration is written as a JSON number, not a string, so 250 appears as "duration":
        // 250.
        metadata.addProperty("duration", duration);
    }

    @Override
    public final String name() {
        return "ActionableItemCountsRecalculated";
    }
}
