/*
 * Builds the analytics event sent when a contact is edited or created. The event name comes from
 * the chosen EditMode's label, and addMetadata attaches the set of touched field names under
 * "fields".
 */
package com.selratia.base.ui.things.contactedit.model;

import app.analytics.events.BaseAnalyticsEvent;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.util.gson.ApiGsonProvider;
import com.google.gson.JsonObject;

import java.util.Set;

public final class ContactActionAnalyticsEvent extends BaseAnalyticsEvent {
    public final EditMode action;
    public final Set<String> fields;

    public ContactActionAnalyticsEvent(EditMode action, Set<String> fields) {
        super();
        // action is required because name() dereferences it; fields is stored without a null
        // check.
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.fields = fields;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // The whole set is serialized into a single JSON string value, not a nested JSON array.
        metadata.addProperty("fields", ApiGsonProvider.gson.toJson(this.fields));
    }

    @Override
    public final String name() {
        // Gives "ContactEdit" for EDIT and "ContactCreate" for CREATE.
        return "Contact" + this.action.getActionName();
    }

    public enum EditMode {
        EDIT("Edit"),
        CREATE("Create");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String actionName;

        EditMode(String actionName) {
            this.actionName = actionName;
        }

        public final String getActionName() {
            return this.actionName;
        }
    }
}
