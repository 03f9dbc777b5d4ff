/*
 * Reports saving a working list's changes as a new list. The original list's type and identity go
 * in the metadata, and the new list's id goes in the extras.
 */
package app.analytics.events;

import android.os.Bundle;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.google.gson.JsonObject;

public final class ListSavedAsEvent extends EmailSentimentEvent {
    public final WorkingList workingList;
    public final WorkingListIdentifier.ProperWorkingListIdentifier newListIdentifier;

    public ListSavedAsEvent(WorkingList workingList, WorkingListIdentifier.ProperWorkingListIdentifier newListIdentifier) {
        super("List Properties", "Save Changes As");
        this.workingList = workingList;
        this.newListIdentifier = newListIdentifier;
    }

    @Override
    public final void addExtras(Bundle bundle) {
        // Only the new list's id goes into the extras, under "working_list_id_resolver". The
        // original list appears only in the metadata.
        bundle.putLong("working_list_id_resolver", this.newListIdentifier.getId());
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        // Parent metadata is written first, then addWorkingList adds entityType and listId for the
        // original list.
        EventMetadata.addWorkingList(metadata, this.workingList);
    }
}
