/*
 * Value object for a working list's filter, sort and projection strings, any of which may be null.
 * equals and hashCode compare all three fields, so equal definitions can be used as map keys.
 */
package com.selratia.base.api.model;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class WorkingListDefinition {
    public final String filter;
    public final String sort;
    public final String projection;

    public WorkingListDefinition(final String filter, final String sort, final String projection) {
        this.filter = filter;
        this.sort = sort;
        this.projection = projection;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkingListDefinition)) {
            return false;
        }
        final String OtherFilter = ((WorkingListDefinition) other).filter;
        // Intrinsics.areEqual treats two nulls as equal, so definitions whose filters are both
        // null still match; all three fields must match for true.
        if (Intrinsics.areEqual(filter, OtherFilter)) {
            if (Intrinsics.areEqual(sort, ((WorkingListDefinition) other).sort)) {
                if (Intrinsics.areEqual(projection, ((WorkingListDefinition) other).projection)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null projection or filter hashes as 0, matching equals, which accepts nulls.
        return (projection == null ? 0 : projection.hashCode()) + Builders.hashObject(sort, (filter == null ? 0 : filter.hashCode()) * 31, 31);
    }

    @Override
    public String toString() {
        // Writes the filter and sort values, then passes the projection and the closing
        // parenthesis to Builders.appendClosing.
        return Builders.appendClosing(new StringBuilder("WorkingListDefinition(filter=").append(filter).append(", sort=").append(sort).append(", projection="), projection, ')');
    }
}
