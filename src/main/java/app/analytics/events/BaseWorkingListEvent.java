/*
 * Reports actions on a working list, choosing the event category from a variant code. The
 * one-argument constructor fixes variant 0 for saving a migrated list. Variant 0 also puts the
 * list's local id into the extras and tags metadata with the list's entity type. Other variants
 * add the full working-list metadata after the parent's fields.
 */
package app.analytics.events;

import android.os.Bundle;

import com.selratia.base.api.model.WorkingList;
import com.google.gson.JsonObject;

public class BaseWorkingListEvent extends EmailSentimentEvent {
    public final WorkingList workingList;
    // 0: save migrated list, 2: list category, otherwise: list properties category
    public final int variant;

    public BaseWorkingListEvent(WorkingList workingList) {
        super("List Properties", "Save Migrated List");
        this.variant = 0;
        this.workingList = workingList;
    }

    public BaseWorkingListEvent(String interaction, WorkingList workingList, int variant) {
        // Variant 2 yields category "List" and any other value yields "List Properties". Passing 0
        // here also triggers the id extra and the entity-type metadata below.
        super(variant == 2 ? "List" : "List Properties", interaction);
        this.variant = variant;
        this.workingList = workingList;
    }

    @Override
    public void addExtras(Bundle extras) {
        switch (this.variant) {
            case 0:
                // Only variant 0 carries the list's local id, under the key
                // working_list_id_resolver; other variants add no extras.
                extras.putLong("working_list_id_resolver", this.workingList.localId);
                return;
            default:
                return;
        }
    }

    @Override
    public void addMetadata(JsonObject metadata) {
        switch (this.variant) {
            case 0:
                // Each branch calls the parent first so its fields come before the list-specific
                // ones. Variant 0 records only the entity type, while 1 and all other values
                // record the whole list.
                super.addMetadata(metadata);
                EventMetadata.addEntityType(metadata, this.workingList.getEntityType());
                return;
            case 1:
                super.addMetadata(metadata);
                EventMetadata.addWorkingList(metadata, this.workingList);
                return;
            default:
                super.addMetadata(metadata);
                EventMetadata.addWorkingList(metadata, this.workingList);
                return;
        }
    }
}
