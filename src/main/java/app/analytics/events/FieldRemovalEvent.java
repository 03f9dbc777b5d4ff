/*
 * Reports a field being removed from, or opened in, a working list. The variant picks the action
 * name passed to the working-list base together with a count of 1. addMetadata then adds the field
 * attributes for the given names after the base metadata.
 */
package app.analytics.events;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class FieldRemovalEvent extends BaseWorkingListEvent {
    // 1 reports a removed field, anything else an opened field.
    public final int variant;
    public final Set fieldNames;

    public FieldRemovalEvent(WorkingList workingList, Set fieldNames, int variant) {
        // Variant 1 gives "Field Removed" and every other value gives "Field Opened". The trailing
        // 1 goes to the base unchanged.
        super(variant == 1 ? "Field Removed" : "Field Opened", workingList, 1);
        this.variant = variant;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        this.fieldNames = fieldNames;
    }

    @Override
    public final void addMetadata(com.google.gson.JsonObject metadata) {
        // Both branches do the same work, so the metadata never depends on variant; only the
        // action name differs.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                super.addMetadata(metadata);
                EventMetadata.addFieldAttributes(metadata, this.fieldNames);
                return;
            default:
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                super.addMetadata(metadata);
                EventMetadata.addFieldAttributes(metadata, this.fieldNames);
                return;
        }
    }
}
