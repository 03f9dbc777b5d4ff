/*
 * Working-list event for undoing changes or deleting a list; kind picks the label passed to
 * BaseWorkingListEvent, and keepChanges is written as the confirmation flag.
 */
package app.analytics.events;

import com.selratia.base.api.model.WorkingList;
import com.google.gson.JsonObject;

public final class WorkingListEvent extends BaseWorkingListEvent {
    public final int kind;
    public final boolean keepChanges;

    public WorkingListEvent(final WorkingList workingList, final boolean keepChanges, final int kind) {
        // Kind 1 gives "Undo Changes"; any other value, including 0, gives "Delete List".
        super(kind == 1 ? "Undo Changes" : "Delete List", workingList, 1);

        this.kind = kind;
        this.keepChanges = keepChanges;
    }

    @Override
    public final void addMetadata(final JsonObject metadata) {
        switch (kind) {
            case 0:
                super.addMetadata(metadata);
                EventMetadata.addConfirmed(metadata, keepChanges);
                break;
            default:
                super.addMetadata(metadata);
                EventMetadata.addConfirmed(metadata, keepChanges);
                break;
        }
    }
}
