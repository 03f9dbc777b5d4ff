/*
 * Builds an analytics event for creating or editing a lead: name() joins "Lead" with the action's
 * display name, and addMetadata records the changed field names under "fields".
 */
package lead;

import app.analytics.events.BaseAnalyticsEvent;

import com.selratia.base.util.gson.ApiGsonProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.enums.EnumEntriesKt;

/**
 * Analytics event for a lead edit or create; the event name is "Lead" followed by the action name,
 * e.g. "GalsaRa".
 */
public final class LeadAction extends BaseAnalyticsEvent {

    public enum LeadActionType {
        EDIT("Edit"),
        CREATE("Create");

        private final String actionName;
        private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        LeadActionType(String actionName) {
            this.actionName = actionName;
        }

        public final String getActionName() {
            return actionName;
        }
    }

    public final LeadActionType action;
    public final Set<String> fieldNames;

    public LeadAction(LeadActionType action, Set<String> fieldNames) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.fieldNames = fieldNames;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // Gson first turns the set into a JSON array string, so "fields" holds one string such as
        // ["name","phone"] rather than a nested JSON array.
        metadata.addProperty("fields", ApiGsonProvider.gson.toJson(fieldNames));
    }

    @Override
    public final String name() {
        // EDIT gives "LeadEdit" and CREATE gives "LeadCreate".
        return "Lead" + action.getActionName();
    }
}
