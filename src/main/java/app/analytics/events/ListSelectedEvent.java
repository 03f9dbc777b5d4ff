/*
 * Reports switching lists for an entity type. The contextual base gets the entity type and "List
 * Selected". addMetadata then records the previous list and the clicked list as working-list info
 * under "previousList" and "selectedList".
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.ixtabex.view.BaseIxtaBexDialogHandlerFragment;

public final class ListSelectedEvent extends ContextualEntityEvent {
    public final WorkingList clickedList;
    public final WorkingList previousList;

    public ListSelectedEvent(EntityType context, WorkingList clickedList, WorkingList previousList) {
        super(context, "List Selected");
        Intrinsics.checkNotNullParameter(context, "entityType");
        Intrinsics.checkNotNullParameter(clickedList, "clickedList");
        this.clickedList = clickedList;
        // previousList is not checked and may be null, unlike clickedList.
        this.previousList = previousList;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        super.addMetadata(metadata);

        WorkingList workingList = previousList;

        // A null previous list passes null info, so EventMetadata.addWorkingListInfo decides what,
        // if anything, appears under "previousList".
        EventMetadata.addWorkingListInfo(metadata, workingList != null ? new BaseIxtaBexDialogHandlerFragment.WorkingListInfo(workingList) : null, "previousList");
        EventMetadata.addWorkingListInfo(metadata, new BaseIxtaBexDialogHandlerFragment.WorkingListInfo(clickedList), "selectedList");
    }
}
