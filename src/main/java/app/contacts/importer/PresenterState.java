/*
 * Immutable pair of filter text and selected ids, compared by value; EMPTY is a blank filter with
 * no selection.
 */
package app.contacts.importer;

import app.agenda.Builders;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class PresenterState {
    public static final PresenterState EMPTY = new PresenterState("", EmptySet.INSTANCE);
    public final String filter;
    /**
     * Holds the caller's set reference; no copy is made here.
     */
    public final Set<Long> selectedIds;

    public PresenterState(String str, Set set) {
        // Both arguments are rejected when null, so every state has a filter and a set.
        Intrinsics.checkNotNullParameter(set, "selectedIds");
        Intrinsics.checkNotNullParameter(str, "filter");
        this.selectedIds = set;
        this.filter = str;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals by combining both fields: the filter hash plus 31 times the set hash.
        return this.filter.hashCode() + (this.selectedIds.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Builders.appendWithSuffix(new StringBuilder("PresenterState(selectedIds=").append(this.selectedIds).append(", filter="), this.filter, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresenterState)) {
            return false;
        }
        PresenterState presenterState2 = (PresenterState) obj;
        // Set equality ignores order, so {1, 2} and {2, 1} with the same filter compare equal.
        if (!Intrinsics.areEqual(this.selectedIds, presenterState2.selectedIds)) {
            return false;
        }
        return Intrinsics.areEqual(this.filter, presenterState2.filter);
    }
}
