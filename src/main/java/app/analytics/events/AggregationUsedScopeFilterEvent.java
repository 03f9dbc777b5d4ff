/*
 * Records which kind of record a scope filter was applied to and on which screen. Each choice's
 * display label goes into the event metadata under a fixed key. Both enum values must be set by
 * the time metadata is built, because their labels are read directly.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class AggregationUsedScopeFilterEvent extends BaseAnalyticsEvent {
    public final ObjectType objectType;
    public final FilterSource filterSource;

    public AggregationUsedScopeFilterEvent(ObjectType objectType, FilterSource filterSource) {
        this.objectType = objectType;
        this.filterSource = filterSource;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Metadata carries the human-readable label, not the enum constant name; for example
        // CONTACT_PERSON is written as "Person Contact".
        metadata.addProperty("Object Type", this.objectType.label);
        metadata.addProperty("Filtered at", this.filterSource.label);
    }

    @Override
    public final String name() {
        return "AggregationUsedScopeFilter";
    }

    public enum FilterSource {
        ACTIVITY_FEED("Activity Feed"),
        NOTES_TAB("Notes Tab"),
        APPOINTMENTS_TAB("Appointments Tab"),
        TASKS_TAB("Tasks Tab"),
        COMMUNICATION_TAB("Communication Tab");

        public final String label;

        FilterSource(String label) {
            this.label = label;
        }
    }

    public enum ObjectType {
        DEAL("Deal"),
        CONTACT_PERSON("Person Contact"),
        CONTACT_COMPANY("Company Contact");

        public final String label;

        ObjectType(String label) {
            this.label = label;
        }
    }
}
