/*
 * Logs a working list rename. It sends the list's name as previousName alongside the new name
 * given by the caller.
 */
package app.analytics.events;

import com.selratia.base.api.model.WorkingList;
import com.google.gson.JsonObject;

public final class ListRenamedEvent extends BaseWorkingListEvent {
    public final WorkingList workingList2;
    public final String newName;

    public ListRenamedEvent(WorkingList workingList, String newName) {
        // The third argument is passed to the parent as 1, where RepresentationChangedEvent passes
        // 2.
        super("List Renamed", workingList, 1);
        this.workingList2 = workingList;
        this.newName = newName;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        super.addMetadata(metadata);
        // previousName is read from the list when the metadata is built, not when the event is
        // constructed.
        metadata.addProperty("previousName", this.workingList2.getName());
        metadata.addProperty("newName", this.newName);
    }
}
