/*
 * Pairs a set of field identifiers with a flag telling whether filtering took place. It compares
 * by both values.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class FilteringResult<FieldIdentifier> {
    public final Set<FieldIdentifier> fields;
    public final boolean isFiltered;

    /**
     * The flag comes first here although the field declarations list the set first; the set must
     * not be null.
     */
    public FilteringResult(boolean isFiltered, Set<? extends FieldIdentifier> fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        this.fields = (Set<FieldIdentifier>) fields;
        this.isFiltered = isFiltered;
    }

    /**
     * Returns the same value as the public field.
     */
    public final boolean isFiltered() {
        return this.isFiltered;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilteringResult)) return false;

        FilteringResult<?> that = (FilteringResult<?>) other;

        if (!Intrinsics.areEqual(fields, that.fields)) return false;
        if (isFiltered != that.isFiltered) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = fields.hashCode();
        // Boolean.hashCode maps true to 1231 and false to 1237 before the two hashes are combined.
        result = 31 * result + Boolean.hashCode(isFiltered);
        return result;
    }

    @Override
    public String toString() {
        return "FilteringResult(fields=" + fields + ", isFiltered=" + isFiltered + ")";
    }
}
