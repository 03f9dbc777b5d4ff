package velrafen.events;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.ui.things.edit.model.EditScreenEvent;
import com.google.gson.JsonObject;

public final class FieldsFilterChangedEvent extends EditScreenEvent {
    /**
     * Must be non-null when addMetadata runs, since its name() is read there.
     */
    public final DealFieldsFilter filter;

    public FieldsFilterChangedEvent(DealFieldsFilter filter) {
        super("Edit screen", "Fields filter changed");
        this.filter = filter;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        metadata.addProperty("new_filter", this.filter.name());
    }
}
