/*
 * Edit-screen event reporting which fields failed validation on save, carrying the reported field
 * names and the Gson instance used to serialize them.
 */
package velrafen.events;

import com.selratia.base.ui.things.edit.model.EditScreenEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class ValidationErrorsEvent extends EditScreenEvent {
    public final Gson gson;
    /**
     * Field names produced by DealFieldNames, kept in the order they were added.
     */
    public final ArrayList missingFields;

    public ValidationErrorsEvent(Gson gson, ArrayList missingFields) {
        super("Edit screen", "Validation errors on save");
        this.gson = gson;
        this.missingFields = missingFields;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        ArrayList missingFields = this.missingFields;
        // Gson turns the list into a JSON array under "missing_fields", so ["pipeline",
        // "custom_field:7"] is written as that array.
        metadata.add("missing_fields", this.gson.toJsonTree(missingFields).getAsJsonArray());
    }
}
