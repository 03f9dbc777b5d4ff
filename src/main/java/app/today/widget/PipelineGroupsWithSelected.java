/*
 * Value pairing the list of pipeline groups on offer with the one selected; both must be non-null.
 * Equality and hash cover both fields.
 */
package app.today.widget;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PipelineGroupsWithSelected {
    public final List<PipelineGroup> group;
    public final PipelineGroup selected;

    public PipelineGroupsWithSelected(List<? extends PipelineGroup> group, PipelineGroup selected) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(selected, "selected");
        // The caller's list is cast, not copied, so later changes to it show through this object
        // and its hash.
        this.group = (List<PipelineGroup>) group;
        this.selected = selected;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PipelineGroupsWithSelected)) {
            return false;
        }
        PipelineGroupsWithSelected that = (PipelineGroupsWithSelected) other;
        if (!Intrinsics.areEqual(this.group, that.group)) {
            return false;
        }
        return Intrinsics.areEqual(this.selected, that.selected);
    }

    public final int hashCode() {
        // Example: a list hash of 2 and a selected hash of 5 give 2*31 + 5 = 67.
        int hash = this.group.hashCode() * 31;
        return this.selected.hashCode() + hash;
    }

    public final String toString() {
        return "PipelineGroupsWithSelected(group=" + this.group + ", selected=" + this.selected + ")";
    }
}
