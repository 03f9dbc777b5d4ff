/*
 * Holds the three string parts of a hybrid request: filter, sort and projection. The constructor
 * accepts any values without checks. The equals method compares all three fields with
 * Intrinsics.areEqual, in that order.
 */
package app.hybrid;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class HybridDefinition {
    public final String filter;
    public final String sort;
    public final String projection;

    public HybridDefinition(String filter, String sort, String projection) {
        this.filter = filter;
        this.sort = sort;
        this.projection = projection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HybridDefinition)) {
            return false;
        } else {
            HybridDefinition definition = (HybridDefinition) other;
            if (!Intrinsics.areEqual(this.filter, definition.filter)) {
                return false;
            } else if (!Intrinsics.areEqual(sort, definition.sort)) {
                return false;
            } else {
                return Intrinsics.areEqual(projection, definition.projection);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The filter hash times 31 is combined with sort through Builders.hashObject, and the
        // projection hash is added, so definitions that are equal field by field hash alike.
        int result = Builders.hashObject(sort, this.filter.hashCode() * 31, 31);
        return projection.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "HybridDefinition(filter=" + this.filter + ", sort=" + sort + ", projection=" + projection + ')';
    }
}
