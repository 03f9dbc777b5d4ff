/*
 * Reports a working list being opened, passing "List Opened" and a count of 2 to the working-list
 * base. It then adds the view-mode label of the list's data source as "representation".
 */
package app.analytics.events;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;
import app.working.representation.ListDataSource;

public final class ListOpenedEvent extends BaseWorkingListEvent {
    public final ListDataSource representation;

    public ListOpenedEvent(WorkingList workingList, ListDataSource listDataSource) {
        super("List Opened", workingList, 2);
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(listDataSource, "representation");
        this.representation = listDataSource;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        super.addMetadata(metadata);
        metadata.addProperty("representation", EventMetadata.viewModeLabel(this.representation));
    }
}
