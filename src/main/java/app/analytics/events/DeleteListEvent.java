/*
 * Records a Working Center "Delete List" interaction for an entity type. It adds the affected
 * list's info under a listId key and whether the deletion was confirmed.
 */
package app.analytics.events;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;
import com.google.gson.JsonObject;

public final class DeleteListEvent extends ContextualEntityEvent {
    public final boolean confirmed;
    public final BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo;

    public DeleteListEvent(EntityType entityType, BaseIxtaBexDialogHandlerFragment.WorkingListInfo workingListInfo, boolean confirmed) {
        super(entityType, "Delete List");
        this.workingListInfo = workingListInfo;
        this.confirmed = confirmed;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // The parent (variant 0) runs first, so the entity-type metadata precedes the list info
        // and the confirmation flag.
        super.addMetadata(metadata);
        EventMetadata.addWorkingListInfo(metadata, this.workingListInfo, "listId");
        EventMetadata.addConfirmed(metadata, this.confirmed);
    }
}
