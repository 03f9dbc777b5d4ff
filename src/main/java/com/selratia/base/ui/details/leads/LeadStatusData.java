/*
 * Immutable lead-status row that the ORM maps through Column annotations: an id, a name, and the
 * is_new and is_unqualified flags. Equality, hashing and toString cover all four fields.
 */
package com.selratia.base.ui.details.leads;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class LeadStatusData {
    /**
     * These column names decide both the projection LeadStatusLoader requests and how each cursor
     * row maps back. Renaming one without the provider column breaks loading.
     */
    @org.chalup.microorm.annotations.Column("id")
    private final long statusId;
    @org.chalup.microorm.annotations.Column("name")
    private final String statusName;
    @org.chalup.microorm.annotations.Column("is_new")
    private final boolean isNew;
    @org.chalup.microorm.annotations.Column("is_unqualified")
    private final boolean isUnqualified;

    /**
     * x sets isNew and y sets isUnqualified, in that order. A null name fails the check below.
     */
    public LeadStatusData(long statusId, String statusName, boolean x, boolean y) {
        Intrinsics.checkNotNullParameter(statusName, "name");
        this.statusId = statusId;
        this.statusName = statusName;
        this.isNew = x;
        this.isUnqualified = y;
    }

    public final long getStatusId() {
        return this.statusId;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final boolean isNew() {
        return this.isNew;
    }

    public final boolean isUnqualified() {
        return this.isUnqualified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadStatusData)) {
            return false;
        }
        LeadStatusData leadStatusData = (LeadStatusData) obj;
        if (this.statusId != leadStatusData.statusId) {
            return false;
        }
        String name = this.statusName;
        String otherName = leadStatusData.statusName;
        if (!Intrinsics.areEqual(name, otherName)) {
            return false;
        }
        if (this.isNew != leadStatusData.isNew) {
            return false;
        }
        return this.isUnqualified == leadStatusData.isUnqualified;
    }

    @Override
    public final int hashCode() {
        // Starts from statusId's Long hash times 31, folds in name and then isNew through
        // Builders, and adds isUnqualified's Boolean hash unscaled (1231 for true, 1237 for
        // false).
        return Boolean.hashCode(this.isUnqualified) + Builders.hashBoolean(Builders.hashObject(this.statusName, Long.hashCode(this.statusId) * 31, 31), 31, this.isNew);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LeadStatusData(id=");
        sb.append(this.statusId);
        sb.append(", name=");
        sb.append(this.statusName);
        sb.append(", isNew=");
        sb.append(this.isNew);
        sb.append(", isUnqualified=");
        return app.agenda.Builders.appendWithSuffix(sb, this.isUnqualified, ')');
    }
}
