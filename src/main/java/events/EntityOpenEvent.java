/*
 * Analytics event named EntityOpened; its metadata carries a single field, the record kind in
 * lower case.
 */
package events;

import app.analytics.events.BaseAnalyticsEvent;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * A record's details screen was opened, with the kind of record: reported once per opening.
 */
public final class EntityOpenEvent extends BaseAnalyticsEvent {
    public final Entity entity;

    public enum Entity {
        DEAL,
        LEAD,
        CONTACT_COMPANY,
        CONTACT_PERSON
    }

    public EntityOpenEvent(Entity entity) {
        // A null entity is rejected here, so addMetadata can call name() on it.
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.entity = entity;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // Locale.ROOT keeps the lower-casing the same on every device locale. For example,
        // CONTACT_PERSON becomes contact_person.
        metadata.addProperty("entity", this.entity.name().toLowerCase(java.util.Locale.ROOT));
    }

    @Override
    public final String name() {
        return "EntityOpened";
    }
}
