/*
 * An immutable snapshot of an edit form's data. It holds the values as first loaded, the values as
 * currently edited, and a flag for conflicting changes. Equality is by value, so two snapshots
 * with equal maps and the same flag compare equal.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class DataState<T> {

    public final Map<T, FieldValue> originalData;
    public final Map<T, FieldValue> currentData;
    public final boolean hasConflictingChanges;

    public DataState(Map<T, ? extends FieldValue> originalData, Map<T, ? extends FieldValue> currentData, boolean hasConflictingChanges) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        // The caller's maps are stored by reference through an unchecked cast, so later changes to
        // those maps show through this snapshot. A null map throws from the checks above.
        this.originalData = (Map) originalData;
        this.currentData = (Map) currentData;
        this.hasConflictingChanges = hasConflictingChanges;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataState)) {
            return false;
        }
        DataState other = (DataState) o;
        if (!Intrinsics.areEqual(originalData, other.originalData)) {
            return false;
        }
        if (!Intrinsics.areEqual(currentData, other.currentData)) {
            return false;
        }
        return hasConflictingChanges == other.hasConflictingChanges;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31*(31*h(original)+h(current))+h(flag). For example, map hashes 1
        // and 2 with the flag false give 31*(31+2)+1237 = 2260.
        int result = originalData.hashCode() * 31;
        result = (currentData.hashCode() + result) * 31;
        return Boolean.hashCode(hasConflictingChanges) + result;
    }

    @Override
    public final String toString() {
        return "DataState(originalData=" + originalData + ", currentData=" + currentData
                + ", hasConflictingChanges=" + hasConflictingChanges + ')';
    }
}
