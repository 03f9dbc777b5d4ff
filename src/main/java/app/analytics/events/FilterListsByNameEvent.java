/*
 * Logs a Working Center filtering of lists by name. The typed search term is appended as "term"
 * after the parent's entity-type metadata.
 */
package app.analytics.events;

import com.selratia.base.api.model.EntityType;
import com.google.gson.JsonObject;

public final class FilterListsByNameEvent extends ContextualEntityEvent {
    public final String searchTerm;

    public FilterListsByNameEvent(EntityType entityType, String searchTerm) {
        super(entityType, "Filter Lists By Name");
        this.searchTerm = searchTerm;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        metadata.addProperty("term", this.searchTerm);
    }
}
