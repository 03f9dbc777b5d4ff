/*
 * Reports duplicating a working list under "List Properties"/"Duplicate". The source list goes
 * into the metadata, and the id of the new copy goes into the extras bundle under
 * "working_list_id_resolver".
 */
package app.analytics.events;

import android.os.Bundle;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;

import kotlin.jvm.internal.Intrinsics;

public final class ListDuplicatedEvent extends EmailSentimentEvent {
    public final WorkingList workingList;
    public final WorkingListIdentifier.ProperWorkingListIdentifier duplicatedListId;

    public ListDuplicatedEvent(WorkingList workingList, WorkingListIdentifier.ProperWorkingListIdentifier duplicatedListIdentifier) {
        super("List Properties", "Duplicate");
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(duplicatedListIdentifier, "duplicatedListIdentifier");
        this.workingList = workingList;
        this.duplicatedListId = duplicatedListIdentifier;
    }

    @Override
    public final void addExtras(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "extras");

        bundle.putLong("working_list_id_resolver", this.duplicatedListId.getId());
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        // The parent's metadata is written before the source list is added.
        super.addMetadata(metadata);
        EventMetadata.addWorkingList(metadata, this.workingList);
    }
}
