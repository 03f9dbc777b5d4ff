/*
 * Immutable snapshot of contact list data: the loaded device contacts, the ids of the selected
 * ones and the current filter text. The constructor rejects null for all three, which lets
 * hashCode call into each field without checks. copy builds a new state from an existing one with
 * chosen values replaced.
 */
package app.quamelix.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class DataState {
    public final List<AndroidContact> androidContacts;
    public final Set<Long> selectedIds;
    public final String filter;

    public DataState(List<AndroidContact> androidContacts, Set<Long> selectedIds, String filter) {
        Intrinsics.checkNotNullParameter(androidContacts, "androidContacts");
        Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.androidContacts = androidContacts;
        this.selectedIds = selectedIds;
        this.filter = filter;
    }

    // Bits of mask pick which values are taken over from the given state.
    public static DataState copy(DataState dataState,  Set selectedIds, String filter, int mask) {
        // The list is always taken from dataState, and no mask bit replaces it. For example, mask
        // 4 with a new id set uses the new ids and keeps the old filter, and mask 6 gives a state
        // equal to dataState.
        List<AndroidContact> androidContacts = dataState.androidContacts;

        // When bit 2 is clear, the passed selectedIds is used; it must be non-null, or the check
        // below throws.
        if ((mask & 2) != 0) {
            selectedIds = dataState.selectedIds;
        }

        if ((mask & 4) != 0) {
            filter = dataState.filter;
        }

        dataState.getClass();
        Intrinsics.checkNotNullParameter(androidContacts, "androidContacts");
        Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
        Intrinsics.checkNotNullParameter(filter, "filter");
        return new DataState(androidContacts, selectedIds, filter);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DataState)) {
            return false;
        } else {
            DataState state = (DataState)other;
            // List equality depends on element order, while Set equality does not.
            if (!Intrinsics.areEqual(this.androidContacts, state.androidContacts)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedIds, state.selectedIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.filter, state.filter)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        return (this.androidContacts.hashCode() * 31 + this.selectedIds.hashCode()) * 31 + this.filter.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DataState(androidContacts=");
        builder.append(this.androidContacts);
        builder.append(", selectedIds=");
        builder.append(this.selectedIds);
        builder.append(", filter=");
        builder.append(this.filter);
        builder.append(')');
        return builder.toString();
    }
}
