/*
 * Reports sorting a working list by passing "Sorting Applied" and a count of 1 to the base.
 * addMetadata then adds the sorted attributes and the direction as "asc" or "desc".
 */
package app.analytics.events;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.telderen.Attribute;

import kotlin.jvm.internal.Intrinsics;
import filters.ListItemEntry;
import kotlin.NoWhenBranchMatchedException;

import java.util.Set;

public final class SortingAppliedEvent extends BaseWorkingListEvent {
    public final Set<Attribute> attributes;
    public final ListItemEntry.SortDirection sortOrder;

    public SortingAppliedEvent(WorkingList workingList, Set<Attribute> set, ListItemEntry.SortDirection sortDirection) {
        super("Sorting Applied", workingList, 1);
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // A null direction is rejected here, so the switch in addMetadata never receives null.
        Intrinsics.checkNotNullParameter(sortDirection, "sortOrder");
        this.attributes = set;
        this.sortOrder = sortDirection;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");

        super.addMetadata(metadata);
        EventMetadata.addFieldAttributes(metadata, this.attributes);
        String str;
        // Any direction other than ASCENDING or DESCENDING throws NoWhenBranchMatchedException.
        switch (sortOrder) {
            case ASCENDING:
                str = "asc";
                break;
            case DESCENDING:
                str = "desc";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        metadata.addProperty("sortOrder", str);
    }
}
